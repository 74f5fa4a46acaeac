/*
 * Wraps an inflated item_general_ratioview tree and exposes its FrameLayout root, a RatioImageView
 * and a tag ImageView as typed fields. Callers either inflate the layout through inflate, which
 * ends in bind, or pass an existing root straight to bind. bind looks up both children and builds
 * the holder only when both are found.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.R;

/**
 * View binding for item_general_ratioview: an image in a ratio with a tag icon.
 */
public final class ItemGeneralRatioviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final ImageView tagIV;

  private ItemGeneralRatioviewBinding(@NonNull FrameLayout rootView,
      @NonNull RatioImageView imageView, @NonNull ImageView tagIV) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tagIV = tagIV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralRatioviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so parent only supplies layout parameters. When
    // attachToParent is true the view is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_general_ratioview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralRatioviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // child. For example, with imageView present but tagIV absent, the exception names R.id.tagIV.
    missingId: {
      id = R.id.imageView;
      RatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.tagIV;
      ImageView tagIV = ViewBindings.findChildViewById(rootView, id);
      if (tagIV == null) {
        break missingId;
      }
      // This cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemGeneralRatioviewBinding((FrameLayout) rootView, imageView, tagIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
