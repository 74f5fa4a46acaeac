/*
 * Wraps the item_diy_photo_basics layout, whose root is a single AppCompatTextView exposed both as
 * rootView and as tvPhotoBasics. inflate creates it detached and adds it to the parent on request,
 * and bind casts it after a null check.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class ItemDiyPhotoBasicsBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvPhotoBasics;

  public ItemDiyPhotoBasicsBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvPhotoBasics) {
    this.rootView = rootView;
    this.tvPhotoBasics = tvPhotoBasics;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiyPhotoBasicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiyPhotoBasicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means bind always receives
    // the inflated text view rather than the parent.
    View root = inflater.inflate(R.layout.item_diy_photo_basics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiyPhotoBasicsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvPhotoBasics = (AppCompatTextView) rootView;

    // The cast above throws ClassCastException for a root that is not an AppCompatTextView;
    // otherwise both fields get that one view.
    return new ItemDiyPhotoBasicsBinding(tvPhotoBasics, tvPhotoBasics);
  }
}
