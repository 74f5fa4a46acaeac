// Stand-in for the Google Mobile Ads SDK (AdMob) native ad options; see StandInAds.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN = 0;

    /**
     * Every setter drops its value, where the SDK's builder keeps it for the request.
     */
    public static class Builder {
        public Builder setVideoOptions(VideoOptions options) { return this; }
        public Builder setReturnUrlsForImageAssets(boolean value) { return this; }
        public Builder setMediaAspectRatio(int ratio) { return this; }
        public Builder setRequestMultipleImages(boolean value) { return this; }
        public Builder setAdChoicesPlacement(int placement) { return this; }
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
