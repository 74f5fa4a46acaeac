/*
 * Maps item_promotion_child_view onto typed fields: a CardView root, two ImageViews and a
 * TextView. bind takes the card straight from the root, then searches its descendants for the
 * three ids in a fixed order. It builds the holder only when all three are present; otherwise it
 * reports the first id that was missing. inflate produces the tree and passes it through the same
 * bind.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvobex.wallpaper.R;

/**
 * Holds the views of R.layout.item_promotion_child_view; the root card is also cardChildPromotion.
 */
public final class ItemPromotionChildViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field act on one card.
   */
  @NonNull
  public final CardView cardChildPromotion;

  @NonNull
  public final ImageView ivAdStatus;

  @NonNull
  public final ImageView ivChildPromotion;

  @NonNull
  public final TextView tvChildPromotion;

  public ItemPromotionChildViewBinding(@NonNull CardView rootView,
      @NonNull CardView cardChildPromotion, @NonNull ImageView ivAdStatus,
      @NonNull ImageView ivChildPromotion, @NonNull TextView tvChildPromotion) {
    this.rootView = rootView;
    this.cardChildPromotion = cardChildPromotion;
    this.ivAdStatus = ivAdStatus;
    this.ivChildPromotion = ivChildPromotion;
    this.tvChildPromotion = tvChildPromotion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, so that parent only shapes layout parameters during
    // inflation. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_promotion_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionChildViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // the root's children and never the root itself. A root that is not a CardView throws
      // ClassCastException here.
      CardView cardChildPromotion = (CardView) rootView;

      // id is updated before each search, so a break leaves it holding the id that failed. For
      // example, if only tvChildPromotion is absent, the message names R.id.tvChildPromotion.
      id = R.id.ivAdStatus;
      ImageView ivAdStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAdStatus == null) {
        break missingId;
      }

      id = R.id.ivChildPromotion;
      ImageView ivChildPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivChildPromotion == null) {
        break missingId;
      }

      id = R.id.tvChildPromotion;
      TextView tvChildPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvChildPromotion == null) {
        break missingId;
      }

      return new ItemPromotionChildViewBinding((CardView) rootView, cardChildPromotion, ivAdStatus,
          ivChildPromotion, tvChildPromotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
