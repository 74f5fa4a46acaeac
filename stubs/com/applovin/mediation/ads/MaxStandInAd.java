// Stand-in for the AppLovin MAX SDK: the common part of its full-screen test ads. A load fills on
// the main looper, or fails with NO_FILL when AppLovinSdk.noFill is set; showing reports
// displayed, the reward for a rewarded listener, then hidden.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

public abstract class MaxStandInAd implements MaxAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    MaxStandInAd(String adUnitId) { this.adUnitId = adUnitId; }

    @Override
    public String getAdUnitId() { return adUnitId; }

    protected void setAnyListener(MaxAdListener listener) { this.listener = listener; }

    public boolean isReady() { return ready; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.noFill) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, NO_FILL);
                return;
            }
            ready = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public void showAd() {
        MaxAdListener l = listener;
        boolean wasReady = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) return;
            if (!wasReady) { l.onAdDisplayFailed(this, NOT_READY); return; }
            l.onAdDisplayed(this);
            if (l instanceof MaxRewardedAdListener) {
                MaxRewardedAdListener r = (MaxRewardedAdListener) l;
                r.onRewardedVideoStarted(this);
                r.onRewardedVideoCompleted(this);
                // The amount is fixed at 1; the MAX SDK reports the amount set for the ad unit.
                r.onUserRewarded(this, () -> 1);
            }
            l.onAdHidden(this);
        });
    }

    private static final MaxError NO_FILL = error(204, "No Fill");
    private static final MaxError NOT_READY = error(-24, "Ad not ready");

    private static MaxError error(int code, String message) {
        return new MaxError() {
            public int getCode() { return code; }
            public String getMessage() { return message; }
            public String getAdLoadFailureInfo() { return message; }
            @Override public String toString() { return "MaxError{code=" + code + ", message=" + message + "}"; }
        };
    }
}
