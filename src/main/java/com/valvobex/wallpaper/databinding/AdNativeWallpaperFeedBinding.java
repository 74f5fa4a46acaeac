/*
 * Binds the views of the ad_native_wallpaper_feed layout to typed fields. inflate creates the
 * layout without attaching it, adds it to the parent only when asked, then hands it to bind. bind
 * looks up each required child by id and throws with the resource name of the first one missing.
 * The root FrameLayout is held twice, as rootView and as adLayout.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvobex.wallpaper.R;

/**
 * Holds the views of ad_native_wallpaper_feed. The root (adLayout) holds the NativeAdView (adView).
 */
public final class AdNativeWallpaperFeedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCta;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final NativeAdView adView;

  /**
   * Takes adLayout before adMedia, unlike the field order, so arguments must follow this parameter
   * order.
   */
  public AdNativeWallpaperFeedBinding(@NonNull FrameLayout rootView, @NonNull TextView adBody,
      @NonNull TextView adCta, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull FrameLayout adLayout, @NonNull MediaView adMedia, @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adLayout = adLayout;
    this.adMedia = adMedia;
    this.adView = adView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeWallpaperFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeWallpaperFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards lets the parent's layout parameters apply while
    // bind still receives the layout's root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_native_wallpaper_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeWallpaperFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id. The error
    // therefore names the first missing view in this order: adBody, adCta, adHeadline, adIcon,
    // adMedia, adView.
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

      id = R.id.adMedia;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // adLayout is the root itself, so it is cast rather than looked up; a root of another type
      // throws ClassCastException.
      FrameLayout adLayout = (FrameLayout) rootView;

      id = R.id.adView;
      // The lookup searches only the root's descendants, so the NativeAdView must sit inside the
      // root.
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      return new AdNativeWallpaperFeedBinding((FrameLayout) rootView, adBody, adCta, adHeadline,
          adIcon, adLayout, adMedia, adView);
    }
    // getResourceName gives the full "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
