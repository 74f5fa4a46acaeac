/*
 * Binds the lucky-spin layout, whose root is a FrameLayout, so callers get typed fields for the
 * root and four children: two AppCompatImageViews, a ProgressBar and an AppCompatTextView. inflate
 * loads R.layout.layout_lucky_spin and passes the tree to bind. bind takes flLuckySpin from the
 * root itself and looks up only the other four by id. Both rootView and flLuckySpin therefore
 * refer to the same FrameLayout.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

public final class LayoutLuckySpinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field holds the same object as rootView, since bind fills it from the root rather than
   * from a lookup.
   */
  @NonNull
  public final FrameLayout flLuckySpin;

  @NonNull
  public final AppCompatImageView ivSpinAd;

  @NonNull
  public final AppCompatImageView ivSpinBg;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView tvSpinTime;

  public LayoutLuckySpinBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLuckySpin,
      @NonNull AppCompatImageView ivSpinAd, @NonNull AppCompatImageView ivSpinBg,
      @NonNull ProgressBar loadingBar, @NonNull AppCompatTextView tvSpinTime) {
    this.rootView = rootView;
    this.flLuckySpin = flLuckySpin;
    this.ivSpinAd = ivSpinAd;
    this.ivSpinBg = ivSpinBg;
    this.loadingBar = loadingBar;
    this.tvSpinTime = tvSpinTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLuckySpinBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it is not attached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLuckySpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by hand below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_lucky_spin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLuckySpinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so this step can never fail with a missing id. A
      // root that is not a FrameLayout throws ClassCastException here, before any lookup.
      FrameLayout flLuckySpin = (FrameLayout) rootView;

      // From here on, each lookup sets id first, so a break reports the id being searched for when
      // it failed.
      id = R.id.iv_spin_ad;
      AppCompatImageView ivSpinAd = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinAd == null) {
        break missingId;
      }

      id = R.id.iv_spin_bg;
      AppCompatImageView ivSpinBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinBg == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_spin_time;
      AppCompatTextView tvSpinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinTime == null) {
        break missingId;
      }

      // rootView is cast twice, once for rootView and once for flLuckySpin, and both casts are
      // already known to succeed from the earlier one.
      return new LayoutLuckySpinBinding((FrameLayout) rootView, flLuckySpin, ivSpinAd, ivSpinBg,
          loadingBar, tvSpinTime);
    }
    // For example, if tv_spin_time is absent, the three earlier views are found and id is
    // R.id.tv_spin_time when the block exits. That name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
