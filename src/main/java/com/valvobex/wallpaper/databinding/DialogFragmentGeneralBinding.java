/*
 * Gives typed references to the views of dialog_fragment_general: three text views found by id and
 * the root RelativeLayout. inflate inflates detached, optionally adds the root to the parent, then
 * calls bind. bind fails fast with the resource name of the first missing child. rlRootView is not
 * looked up; it is the root view itself, cast a second time.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

/**
 * View binding for dialog_fragment_general (the builder-style GeneralDialogFragment).
 */
public final class DialogFragmentGeneralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, exposed publicly because rootView is private.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvGeneralNegative;

  @NonNull
  public final TextView tvGeneralPositive;

  @NonNull
  public final TextView tvGeneralText;

  private DialogFragmentGeneralBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRootView, @NonNull TextView tvGeneralNegative,
      @NonNull TextView tvGeneralPositive, @NonNull TextView tvGeneralText) {
    this.rootView = rootView;
    this.rlRootView = rlRootView;
    this.tvGeneralNegative = tvGeneralNegative;
    this.tvGeneralPositive = tvGeneralPositive;
    this.tvGeneralText = tvGeneralText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment happens only in the branch below.
    View root = inflater.inflate(R.layout.dialog_fragment_general, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGeneralBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error message names the first view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in the order negative, positive, text. If several views are missing, only the
      // first one in that order is reported.
      id = R.id.tv_general_negative;
      TextView tvGeneralNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralNegative == null) {
        break missingId;
      }

      id = R.id.tv_general_positive;
      TextView tvGeneralPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralPositive == null) {
        break missingId;
      }

      id = R.id.tv_general_text;
      TextView tvGeneralText = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralText == null) {
        break missingId;
      }

      // The root needs no lookup. If it is not a RelativeLayout, this cast throws
      // ClassCastException.
      RelativeLayout rlRootView = (RelativeLayout) rootView;
      return new DialogFragmentGeneralBinding((RelativeLayout) rootView, rlRootView,
          tvGeneralNegative, tvGeneralPositive, tvGeneralText);
    }
    // Reached only through a break, when id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
