// Stand-in for the Google Mobile Ads SDK (AdMob) full-screen callback; see StandInAds.
package com.google.android.gms.ads;

/**
 * No onAdClicked or onAdImpression here, unlike the SDK's callback.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}
    public void onAdFailedToShowFullScreenContent(AdError adError) {}
    public void onAdShowedFullScreenContent() {}
}
