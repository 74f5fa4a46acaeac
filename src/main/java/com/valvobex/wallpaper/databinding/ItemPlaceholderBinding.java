/*
 * Keeps the root of item_placeholder typed as a plain View, so any root element of the layout is
 * accepted without a cast. inflate and bind differ only in who creates the view. Both end in the
 * public constructor, which callers may also use directly.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

/**
 * Holds the root of R.layout.item_placeholder, which has no views with ids.
 */
public final class ItemPlaceholderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ItemPlaceholderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceholderBinding bind(@NonNull View rootView) {
    // Null is rejected with the parameter's name as the message, because the annotation alone does
    // not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPlaceholderBinding(rootView);
  }
}
