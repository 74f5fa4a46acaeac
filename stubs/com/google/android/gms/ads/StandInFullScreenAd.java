// Stand-in for the Google Mobile Ads SDK (AdMob): the common part of its full-screen test ads.
package com.google.android.gms.ads;

import android.content.Context;
import java.util.function.Consumer;

public abstract class StandInFullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    protected void showAd(OnUserEarnedRewardListener rewardListener) {
        boolean before = shown;
        shown = true;
        // The reward is always 1 "reward"; the SDK gives the amount and type set for the ad unit.
        StandInAds.show(callback, before, rewardListener == null ? null
                : () -> rewardListener.onUserEarnedReward(new com.google.android.gms.ads.rewarded.RewardItem(1, "reward")));
    }

    /** Fills with the given ad on the main looper, or reports no fill when StandInAds.noFill is set. */
    protected static <T> void load(Context context, T ad, Consumer<T> onLoaded, Consumer<LoadAdError> onFailed) {
        StandInAds.post(() -> {
            if (StandInAds.noFill) onFailed.accept(StandInAds.noFillError());
            else onLoaded.accept(ad);
        });
    }
}
