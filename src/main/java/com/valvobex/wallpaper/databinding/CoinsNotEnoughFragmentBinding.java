/*
 * View binding for a fragment layout with a FrameLayout root and eight child views: an ad
 * container, a balance text, a coin entry layout, a get-coins text, three images and an outside
 * area. inflate always inflates without attaching, adds the root to the parent itself when asked,
 * and then hands the root to bind. bind looks up each child by id and either builds the holder of
 * final references or throws, naming the first id it could not find.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvobex.wallpaper.R;

public final class CoinsNotEnoughFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView coinsBalanceTV;

  @NonNull
  public final FrameLayout coinsEntryLayout;

  @NonNull
  public final TextView getCoinsTV;

  @NonNull
  public final ImageView ivLikeWallpaper;

  @NonNull
  public final ImageView ivLuckyAction;

  @NonNull
  public final View outsideView;

  @NonNull
  public final ImageView unlockAllTV;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CoinsNotEnoughFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout, @NonNull TextView coinsBalanceTV, @NonNull FrameLayout coinsEntryLayout, @NonNull TextView getCoinsTV, @NonNull ImageView ivLikeWallpaper, @NonNull ImageView ivLuckyAction, @NonNull View outsideView, @NonNull ImageView unlockAllTV) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.coinsBalanceTV = coinsBalanceTV;
    this.coinsEntryLayout = coinsEntryLayout;
    this.getCoinsTV = getCoinsTV;
    this.ivLikeWallpaper = ivLikeWallpaper;
    this.ivLuckyAction = ivLuckyAction;
    this.outsideView = outsideView;
    this.unlockAllTV = unlockAllTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsNotEnoughFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params;
    // when attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.coins_not_enough_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinsNotEnoughFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the missing view, which
    // the error message below reports.
    int id;
    // Each successful lookup falls through to the next, and any null breaks out of this labelled
    // block to the throw, so the order of lookups decides which id is reported when several are
    // absent.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.coinsBalanceTV;
      TextView coinsBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (coinsBalanceTV == null) {
        break missingId;
      }

      id = R.id.coinsEntryLayout;
      FrameLayout coinsEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsEntryLayout == null) {
        break missingId;
      }

      id = R.id.getCoinsTV;
      TextView getCoinsTV = ViewBindings.findChildViewById(rootView, id);
      if (getCoinsTV == null) {
        break missingId;
      }

      id = R.id.ivLikeWallpaper;
      ImageView ivLikeWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeWallpaper == null) {
        break missingId;
      }

      id = R.id.ivLuckyAction;
      ImageView ivLuckyAction = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyAction == null) {
        break missingId;
      }

      id = R.id.outsideView;
      View outsideView = ViewBindings.findChildViewById(rootView, id);
      if (outsideView == null) {
        break missingId;
      }

      id = R.id.unlockAllTV;
      ImageView unlockAllTV = ViewBindings.findChildViewById(rootView, id);
      if (unlockAllTV == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CoinsNotEnoughFragmentBinding((FrameLayout) rootView, adLayout, coinsBalanceTV, coinsEntryLayout, getCoinsTV, ivLikeWallpaper, ivLuckyAction, outsideView, unlockAllTV);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
