// Stand-in for the Google Mobile Ads SDK (AdMob) native ad: a plain placeholder test ad
// ("Test Ad" headline, body, "Open" button, a solid icon and media image); see StandInAds.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final AdListener listener;
    private final Image icon = new Image(new ColorDrawable(0xFFFFA000));
    private final MediaContent mediaContent = new MediaContent();
    private boolean impressed;

    public NativeAd(AdListener listener) { this.listener = listener; }

    /**
     * Fixed text for every ad, where the SDK returns the loaded ad's own assets.
     */
    public String getHeadline() { return "Test Ad"; }
    public String getBody() { return "Placeholder native ad"; }
    public String getCallToAction() { return "Open"; }
    public Image getIcon() { return icon; }
    public MediaContent getMediaContent() { return mediaContent; }
    public String getPrice() { return null; }
    public String getStore() { return null; }
    public Double getStarRating() { return null; }
    public String getAdvertiser() { return "Test advertiser"; }

    /**
     * Does nothing here; the SDK releases the ad's resources.
     */
    public void destroy() {}

    /** Called when a NativeAdView binds this ad: counts one impression, as the SDK does. */
    void onBound() {
        if (impressed || listener == null) return;
        impressed = true;
        listener.onAdImpression();
    }

    public static class Image {
        private final Drawable drawable;
        public Image(Drawable drawable) { this.drawable = drawable; }
        public Drawable getDrawable() { return drawable; }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
