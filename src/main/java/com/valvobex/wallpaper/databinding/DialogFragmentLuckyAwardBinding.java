/*
 * Holds typed references to the views of dialog_fragment_lucky_award: a CoinsViewLayout, an again
 * frame and two text views under a LinearLayout root. The one-argument inflate creates a detached
 * tree. The three-argument form can attach it to a parent, and both end in bind, which fails with
 * the name of the first missing child. Only bind calls the private constructor, so every field is
 * non-null.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;

/**
 * Built only through bind, which finds all four child views or throws before construction.
 */
public final class DialogFragmentLuckyAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view class: findChildViewById is generic, so a view of another class under this id
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final CoinsViewLayout coinLayout;

  @NonNull
  public final FrameLayout flAgain;

  @NonNull
  public final TextView tvAwardOk;

  @NonNull
  public final TextView tvAwardText;

  private DialogFragmentLuckyAwardBinding(@NonNull LinearLayout rootView,
      @NonNull CoinsViewLayout coinLayout, @NonNull FrameLayout flAgain,
      @NonNull TextView tvAwardOk, @NonNull TextView tvAwardText) {
    this.rootView = rootView;
    this.coinLayout = coinLayout;
    this.flAgain = flAgain;
    this.tvAwardOk = tvAwardOk;
    this.tvAwardText = tvAwardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLuckyAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLuckyAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attachment happens below.
    View root = inflater.inflate(R.layout.dialog_fragment_lucky_award, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLuckyAwardBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, for use in the error message.
    int id;
    missingId: {
      // Children are checked in the order coinLayout, flAgain, tvAwardOk, tvAwardText; the first
      // missing one ends the search.
      id = R.id.coinLayout;
      CoinsViewLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.flAgain;
      FrameLayout flAgain = ViewBindings.findChildViewById(rootView, id);
      if (flAgain == null) {
        break missingId;
      }

      id = R.id.tvAwardOk;
      TextView tvAwardOk = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardOk == null) {
        break missingId;
      }

      id = R.id.tvAwardText;
      TextView tvAwardText = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DialogFragmentLuckyAwardBinding((LinearLayout) rootView, coinLayout, flAgain,
          tvAwardOk, tvAwardText);
    }
    // Only reached through a break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
