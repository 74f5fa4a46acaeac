/*
 * View binding for the unlock checkout fragment layout: a FrameLayout root holding an ad
 * container, cancel and OK texts, a balance text, a coin entry layout, an image, an outside area
 * and a title. inflate creates the view tree unattached, attaches it by hand if asked and passes
 * it to bind. bind resolves the eight children by id in alphabetical order of their names and
 * returns a holder of final references, or throws NullPointerException naming the first id it
 * failed to find.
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

public final class CoinsUnlockCheckoutFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView coinsBalanceTV;

  @NonNull
  public final FrameLayout coinsEntryLayout;

  @NonNull
  public final ImageView ivLuckyAction;

  @NonNull
  public final TextView okTV;

  @NonNull
  public final View outsideView;

  @NonNull
  public final TextView titleTV;

  /**
   * Reached only through bind, so none of the fields is ever null.
   */
  private CoinsUnlockCheckoutFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout, @NonNull TextView cancelTV, @NonNull TextView coinsBalanceTV, @NonNull FrameLayout coinsEntryLayout, @NonNull ImageView ivLuckyAction, @NonNull TextView okTV, @NonNull View outsideView, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.cancelTV = cancelTV;
    this.coinsBalanceTV = coinsBalanceTV;
    this.coinsEntryLayout = coinsEntryLayout;
    this.ivLuckyAction = ivLuckyAction;
    this.okTV = okTV;
    this.outsideView = outsideView;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received, typed as FrameLayout rather than View.
    return rootView;
  }

  @NonNull
  public static CoinsUnlockCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root: with attachToParent false it stays detached, and with
    // true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.coins_unlock_checkout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinsUnlockCheckoutFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block and skips the constructor, while id still holds that
    // view's id for the error below. For example, if okTV and titleTV are both absent but
    // everything before okTV is present, the message reports okTV.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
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

      id = R.id.ivLuckyAction;
      ImageView ivLuckyAction = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyAction == null) {
        break missingId;
      }

      id = R.id.okTV;
      TextView okTV = ViewBindings.findChildViewById(rootView, id);
      if (okTV == null) {
        break missingId;
      }

      id = R.id.outsideView;
      View outsideView = ViewBindings.findChildViewById(rootView, id);
      if (outsideView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      return new CoinsUnlockCheckoutFragmentBinding((FrameLayout) rootView, adLayout, cancelTV, coinsBalanceTV, coinsEntryLayout, ivLuckyAction, okTV, outsideView, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
