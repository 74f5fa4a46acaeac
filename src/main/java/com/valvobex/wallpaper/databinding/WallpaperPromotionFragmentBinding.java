/*
 * Binds the promotion screen layout without data binding: it finds a background image and a
 * call-to-action image under a RelativeLayout root and keeps them in final fields. Both inflate
 * overloads end in bind, which looks up each view by id. If either view is absent, bind throws a
 * NullPointerException that names the missing resource.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

public final class WallpaperPromotionFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIV;

  @NonNull
  public final ImageView promotionCta;

  public WallpaperPromotionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgIV, @NonNull ImageView promotionCta) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.promotionCta = promotionCta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperPromotionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperPromotionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterward, so bind always receives the
    // layout's own root; attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.wallpaper_promotion_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperPromotionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the id names the first view
    // that was missing.
    missingId: {
      id = R.id.bgIV;
      ImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.promotionCta;
      ImageView promotionCta = ViewBindings.findChildViewById(rootView, id);
      if (promotionCta == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new WallpaperPromotionFragmentBinding((RelativeLayout) rootView, bgIV, promotionCta);
    }
    // Converts the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
