// Stand-in for the AppLovin MAX SDK interstitial: a test ad, see MaxStandInAd.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxStandInAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) { super(adUnitId); }

    public void setListener(MaxAdListener listener) { setAnyListener(listener); }
}
