/*
 * AdManager keeps one implementation per oid and passes it to the native show call. The defaults
 * ask for muted video, downloaded images rather than URLs, any media aspect ratio, a single image,
 * and AdChoices at the top right.
 */
package com.valvobex.ad.listener;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Renders a native ad of one placement into its container and chooses its request options.
 * showNative returns true when it rendered the ad; false falls back to the built-in layout.
 */
public interface NativeCustom {
    boolean showNative(ViewGroup viewGroup, NativeAd nativeAd);

    default boolean videoStartMuted() {
        return true;
    }

    default boolean shouldReturnUrlsForImageAssets() {
        return false;
    }

    default int getMediaAspectRatio() {
        return NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;
    }

    default boolean shouldRequestMultipleImages() {
        return false;
    }

    default int getAdChoicesPlacement() {
        return NativeAdOptions.ADCHOICES_TOP_RIGHT;
    }
}
