/*
 * Gives typed access to the views of the unlocked_success_dialog_fragment layout: an ad container,
 * a CoinsViewLayout, two image views and two text views. inflate builds the layout and passes its
 * root to bind. bind looks up the six children by id in order and fails with the name of the first
 * one that is absent. Field names are camel-cased forms of the snake_case ids; for example,
 * R.id.iv_close_dialog becomes ivCloseDialog.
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

public final class UnlockedSuccessDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Custom view type from the app's coins package; the lookup is typed to it, so a layout entry of
   * another class fails with ClassCastException at assignment.
   */
  @NonNull
  public final CoinsViewLayout coinLayout;

  @NonNull
  public final AppCompatImageView ivCloseDialog;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatTextView tvApply;

  @NonNull
  public final AppCompatTextView tvUnlockedStatus;

  public UnlockedSuccessDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull CoinsViewLayout coinLayout,
      @NonNull AppCompatImageView ivCloseDialog, @NonNull AppCompatImageView ivHistory,
      @NonNull AppCompatTextView tvApply, @NonNull AppCompatTextView tvUnlockedStatus) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.coinLayout = coinLayout;
    this.ivCloseDialog = ivCloseDialog;
    this.ivHistory = ivHistory;
    this.tvApply = tvApply;
    this.tvUnlockedStatus = tvUnlockedStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockedSuccessDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockedSuccessDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and addView below does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.unlocked_success_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockedSuccessDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control leaves the block while id still holds the id that failed.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      CoinsViewLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      AppCompatImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_history;
      AppCompatImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_unlocked_status;
      AppCompatTextView tvUnlockedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockedStatus == null) {
        break missingId;
      }

      // The root cast means the layout root must be a ConstraintLayout.
      return new UnlockedSuccessDialogFragmentBinding((ConstraintLayout) rootView, adLayout,
          coinLayout, ivCloseDialog, ivHistory, tvApply, tvUnlockedStatus);
    }
    // For example, a layout without tv_apply produces a message ending in id/tv_apply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
