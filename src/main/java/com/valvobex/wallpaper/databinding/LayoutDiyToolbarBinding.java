/*
 * Gives typed access to the toolbar layout's root and its six children: two plain Views, three
 * AppCompatImageViews and an AppCompatTextView. Either inflate overload builds the tree from
 * R.layout.layout_diy_toolbar and hands it to bind. bind resolves the children one by one in
 * declaration order and builds the binding only when every id is found. A layout missing several
 * ids therefore reports only the first one in that order.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

public final class LayoutDiyToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final View fakeToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMoveDown;

  @NonNull
  public final AppCompatImageView ivMoveUp;

  @NonNull
  public final AppCompatTextView tvDiyControl;

  /**
   * Each reference is stored once in a final field, so a binding stays tied to the tree it was
   * built from. Inflating again gives a new tree and a new binding.
   */
  public LayoutDiyToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull View fakeStatusBar,
      @NonNull View fakeToolbar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivMoveDown, @NonNull AppCompatImageView ivMoveUp,
      @NonNull AppCompatTextView tvDiyControl) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.fakeToolbar = fakeToolbar;
    this.ivBack = ivBack;
    this.ivMoveDown = ivMoveDown;
    this.ivMoveUp = ivMoveUp;
    this.tvDiyControl = tvDiyControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiyToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere. The
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. Attaching is done by hand just
    // below, so it happens only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_diy_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiyToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on any break it holds the id that failed and the
    // code after the block can name it.
    missingId: {
      id = R.id.fakeStatusBar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // This lookup uses the id fake_toolbar while the field is fakeToolbar. Renaming the id in
      // the layout must be matched here, or bind always fails at this step.
      id = R.id.fake_toolbar;
      View fakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_move_down;
      AppCompatImageView ivMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveDown == null) {
        break missingId;
      }

      id = R.id.iv_move_up;
      AppCompatImageView ivMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveUp == null) {
        break missingId;
      }

      id = R.id.tv_diy_control;
      AppCompatTextView tvDiyControl = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyControl == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null. The cast still requires the
      // inflated root to be a ConstraintLayout, or it throws ClassCastException.
      return new LayoutDiyToolbarBinding((ConstraintLayout) rootView, fakeStatusBar, fakeToolbar,
          ivBack, ivMoveDown, ivMoveUp, tvDiyControl);
    }
    // For example, if iv_move_down is missing, fakeStatusBar, fakeToolbar and ivBack are found
    // first. The break then leaves id equal to R.id.iv_move_down, so the message ends with
    // id/iv_move_down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
