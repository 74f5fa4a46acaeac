/*
 * Holds typed references to ad_native_bottom_banner, whose root is a Google Mobile Ads
 * NativeAdView holding headline, body, call-to-action, icon and image views. inflate builds the
 * layout and hands the root to bind. bind resolves five children in order and throws naming the
 * first absent ID, so every field is set once an instance exists. This class only finds the views
 * and does not register any of them with the NativeAdView.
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

public final class AdNativeBottomBannerBinding implements ViewBinding {
  /**
   * The ad view container itself; the five child views below live inside it.
   */
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCta;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView ivBannerAd;

  public AdNativeBottomBannerBinding(@NonNull NativeAdView rootView, @NonNull TextView adBody,
      @NonNull TextView adCta, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull ImageView ivBannerAd) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.ivBannerAd = ivBannerAd;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeBottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.ad_native_bottom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeBottomBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Lookups run in the order body, call-to-action, headline, icon, banner image, so with several
    // views missing the earliest in that order is the one reported.
    missingId: {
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

      id = R.id.adHeadline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.iv_banner_ad;
      ImageView ivBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerAd == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a NativeAdView; any other root type
      // throws ClassCastException after all five lookups succeed.
      return new AdNativeBottomBannerBinding((NativeAdView) rootView, adBody, adCta, adHeadline,
          adIcon, ivBannerAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
