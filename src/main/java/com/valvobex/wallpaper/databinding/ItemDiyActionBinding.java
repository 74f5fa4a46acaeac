/*
 * Holds the item_diy_action layout: a CardView root with two AppCompatImageViews and one
 * AppCompatTextView. inflate creates the root detached, adds it to the parent when asked, and
 * hands it to bind. bind looks up the three children in turn and stops at the first one missing.
 * id always holds the last id tried, so the exception names exactly the view that was not found.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

public final class ItemDiyActionBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final AppCompatImageView ivActionState;

  @NonNull
  public final AppCompatTextView tvAction;

  public ItemDiyActionBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivAction,
      @NonNull AppCompatImageView ivActionState, @NonNull AppCompatTextView tvAction) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivActionState = ivActionState;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiyActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diy_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiyActionBinding bind(@NonNull View rootView) {
    // Leaving the labelled block reports the first missing view by its resource name.
    int id;
    missingId: {
      // Lookups run in field order; for example, if iv_action is found but iv_action_state is not,
      // id is iv_action_state when the block is left and tv_action is never searched.
      id = R.id.iv_action;
      AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_action_state;
      AppCompatImageView ivActionState = ViewBindings.findChildViewById(rootView, id);
      if (ivActionState == null) {
        break missingId;
      }

      id = R.id.tv_action;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a CardView.
      return new ItemDiyActionBinding((CardView) rootView, ivAction, ivActionState, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
