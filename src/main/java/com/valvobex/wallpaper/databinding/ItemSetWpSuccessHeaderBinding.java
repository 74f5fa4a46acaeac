/*
 * Wraps the LinearLayout root of item_set_wp_success_header, a layout with no looked-up children.
 * The constructor is private, so holders come only from inflate or bind, and inflate always
 * funnels into bind.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

/**
 * View binding of R.layout.item_set_wp_success_header; it has no views with ids.
 */
public final class ItemSetWpSuccessHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemSetWpSuccessHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetWpSuccessHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout; addView does it when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_set_wp_success_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetWpSuccessHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is some other view type.
    return new ItemSetWpSuccessHeaderBinding((LinearLayout) rootView);
  }
}
