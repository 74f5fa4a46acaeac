/*
 * Binds the lucky-view layout so callers get typed fields for its root ConstraintLayout and seven
 * children. Besides a FrameLayout, an AppCompatImageView and an AppCompatTextView, the children
 * include app views CoinsViewLayout, LuckyLayout and LuckySpinLayout. inflate loads
 * R.layout.layout_lucky_view and passes the tree to bind. bind resolves six children by id in
 * order and takes luckyRoot from the root itself, so rootView and luckyRoot are the same object.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.coins.lucky.LuckySpinLayout;
import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyLayout;

public final class LayoutLuckyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A plain FrameLayout container; bind only requires it to exist and be a FrameLayout.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final CoinsViewLayout coinLayout;

  @NonNull
  public final AppCompatImageView ivLuckySpin;

  @NonNull
  public final LuckyLayout luckLayout;

  @NonNull
  public final LuckySpinLayout luckSpin;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind fills it by casting the root,
   * not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout luckyRoot;

  @NonNull
  public final AppCompatTextView tvLuckyTitle;

  public LayoutLuckyViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull CoinsViewLayout coinLayout, @NonNull AppCompatImageView ivLuckySpin,
      @NonNull LuckyLayout luckLayout, @NonNull LuckySpinLayout luckSpin,
      @NonNull ConstraintLayout luckyRoot, @NonNull AppCompatTextView tvLuckyTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.coinLayout = coinLayout;
    this.ivLuckySpin = ivLuckySpin;
    this.luckLayout = luckLayout;
    this.luckSpin = luckSpin;
    this.luckyRoot = luckyRoot;
    this.tvLuckyTitle = tvLuckyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLuckyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLuckyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lucky_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLuckyViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so a break out of this block lets the error path
    // name it.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      // The lookup's type is inferred from the variable. A view with this id that is not a
      // CoinsViewLayout throws ClassCastException rather than the missing-view error.
      CoinsViewLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.iv_lucky_spin;
      AppCompatImageView ivLuckySpin = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckySpin == null) {
        break missingId;
      }

      id = R.id.luck_layout;
      LuckyLayout luckLayout = ViewBindings.findChildViewById(rootView, id);
      if (luckLayout == null) {
        break missingId;
      }

      id = R.id.luck_spin;
      LuckySpinLayout luckSpin = ViewBindings.findChildViewById(rootView, id);
      if (luckSpin == null) {
        break missingId;
      }

      // This cast runs after five lookups have succeeded and before the last one. A root that is
      // not a ConstraintLayout therefore fails with ClassCastException only once adLayout through
      // luckSpin have all been found.
      ConstraintLayout luckyRoot = (ConstraintLayout) rootView;

      id = R.id.tv_lucky_title;
      AppCompatTextView tvLuckyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyTitle == null) {
        break missingId;
      }

      // Reaching here means all six lookups were non-null. Both the rootView and luckyRoot
      // arguments come from the same root object.
      return new LayoutLuckyViewBinding((ConstraintLayout) rootView, adLayout, coinLayout,
          ivLuckySpin, luckLayout, luckSpin, luckyRoot, tvLuckyTitle);
    }
    // For example, if luck_spin is missing, the four earlier lookups succeed. The block exits with
    // id equal to R.id.luck_spin, so the message names it, and tv_lucky_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
