/*
 * Holds the views of the item_chose_bg_album layout, whose root is a RatioLinearLayout containing
 * an AppCompatImageView. inflate always inflates without attaching and adds the root to the parent
 * itself when asked. It then calls bind, which looks the child up by id and throws a
 * NullPointerException naming the missing id if the lookup fails.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.view.RatioLinearLayout;
import com.valvobex.wallpaper.R;

public final class ItemChoseBgAlbumBinding implements ViewBinding {
  @NonNull
  public final RatioLinearLayout rootView;

  @NonNull
  public final RatioLinearLayout rlChoseAlbum;

  @NonNull
  public final AppCompatImageView tvChoseAlbum;

  public ItemChoseBgAlbumBinding(@NonNull RatioLinearLayout rootView,
      @NonNull RatioLinearLayout rlChoseAlbum, @NonNull AppCompatImageView tvChoseAlbum) {
    this.rootView = rootView;
    this.rlChoseAlbum = rlChoseAlbum;
    this.tvChoseAlbum = tvChoseAlbum;
  }

  @Override
  @NonNull
  public RatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoseBgAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoseBgAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately means bind always receives the layout's own root; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_chose_bg_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoseBgAlbumBinding bind(@NonNull View rootView) {
    // Leaving the labelled block reports the missing view by its resource name.
    int id;
    missingId: {
      id = R.id.tv_chose_album;
      AppCompatImageView tvChoseAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvChoseAlbum == null) {
        break missingId;
      }

      // The root also serves as rlChoseAlbum, so rootView and rlChoseAlbum are the same object.
      RatioLinearLayout rlChoseAlbum = (RatioLinearLayout) rootView;

      return new ItemChoseBgAlbumBinding((RatioLinearLayout) rootView, rlChoseAlbum, tvChoseAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
