/*
 * Binds the views of coins_center_native_ad, whose root is the NativeAdView, to typed fields. The
 * constructor is private, so instances come only from inflate or bind. bind takes the root as
 * adView, then looks up adIcon, adHeadline, adBody and adCta in that order and throws with the
 * resource name of the first one missing. rootView and adView are the same object.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvobex.wallpaper.R;

/**
 * View binding of R.layout.coins_center_native_ad: the native ad row of the coins center.
 */
public final class CoinsCenterNativeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCta;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  /**
   * The same object as rootView, exposed publicly because rootView is private.
   */
  @NonNull
  public final NativeAdView adView;

  private CoinsCenterNativeAdBinding(@NonNull NativeAdView rootView, @NonNull TextView adBody, @NonNull TextView adCta, @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adView = adView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsCenterNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinsCenterNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout parameters apply; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.coins_center_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinsCenterNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id on the missing view for the message after the block.
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before the
      // missing-view check runs.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.adIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adHeadline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adBody;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.adCta;
      TextView adCta = ViewBindings.findChildViewById(rootView, id);
      if (adCta == null) {
        break missingId;
      }

      return new CoinsCenterNativeAdBinding((NativeAdView) rootView, adBody, adCta, adHeadline, adIcon, adView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
