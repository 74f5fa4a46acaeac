/*
 * Holds the FrameLayout root of item_lucky_spin. The one-argument inflate forwards to the
 * three-argument one with no parent. That overload inflates the layout, optionally attaches it,
 * and passes the root to bind, which checks it for null and casts it.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

/**
 * View binding of R.layout.item_lucky_spin: the lucky spin entry of the coins center.
 */
public final class ItemLuckySpinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemLuckySpinBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckySpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckySpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the layout parameters
    // computed against parent and leaves the attach decision to the caller. A true attachToParent
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_lucky_spin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckySpinBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This cast is the only check on the root's type.
    return new ItemLuckySpinBinding((FrameLayout) rootView);
  }
}
