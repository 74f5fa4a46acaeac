// Stand-in for the Google Mobile Ads SDK (AdMob) media content: a plain placeholder image.
package com.google.android.gms.ads;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class MediaContent {
    /**
     * A new solid drawable on each call, not the ad's own image as in the SDK.
     */
    public Drawable getMainImage() { return new ColorDrawable(0xFF607D8B); }
}
