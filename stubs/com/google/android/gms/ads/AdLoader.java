// Stand-in for the Google Mobile Ads SDK (AdMob) native ad loader: a load fills with a placeholder
// NativeAd on the main looper, or fails with no fill when StandInAds.noFill is set.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener adListener;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;

    private AdLoader(AdListener adListener, NativeAd.OnNativeAdLoadedListener nativeListener) {
        this.adListener = adListener;
        this.nativeListener = nativeListener;
    }

    public void loadAd(AdRequest request) {
        StandInAds.post(() -> {
            if (StandInAds.noFill) {
                if (adListener != null) adListener.onAdFailedToLoad(StandInAds.noFillError());
                return;
            }
            if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd(adListener));
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private AdListener adListener;
        private NativeAd.OnNativeAdLoadedListener nativeListener;

        /**
         * Context and ad unit ID are ignored; the SDK loads ads for that unit.
         */
        public Builder(Context context, String adUnitId) {}

        /**
         * Options are dropped here; the SDK applies them to the loaded ad.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public Builder withAdListener(AdListener listener) { adListener = listener; return this; }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { nativeListener = listener; return this; }

        public AdLoader build() { return new AdLoader(adListener, nativeListener); }
    }
}
