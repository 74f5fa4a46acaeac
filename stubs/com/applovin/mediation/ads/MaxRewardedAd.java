// Stand-in for the AppLovin MAX SDK rewarded ad: one instance per ad unit, a test ad (see
// MaxStandInAd) that also reports the reward (started, completed, rewarded) before hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxRewardedAdListener;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxStandInAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId) { super(adUnitId); }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, id -> new MaxRewardedAd(id));
    }

    public void setListener(MaxRewardedAdListener listener) { setAnyListener(listener); }
}
