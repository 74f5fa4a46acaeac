// Stand-in for the Google Mobile Ads SDK (AdMob): not the SDK, a plain replacement that behaves
// like its test ads. Loads fill with a placeholder ad on the main looper, shows report shown,
// the reward (rewarded formats), then dismissed. A test's own call sets noFill to reach the
// no-fill paths.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    /** Test switch: when true every load fails with "No fill." (code 3). */
    public static volatile boolean noFill = false;

    private StandInAds() {}

    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static LoadAdError noFillError() { return new LoadAdError(3, "No fill."); }

    /** Runs a full-screen show: shown, the optional reward, then dismissed; a second show fails. */
    public static boolean show(FullScreenContentCallback cb, boolean shownBefore, Runnable reward) {
        post(() -> {
            if (cb == null) { if (!shownBefore && reward != null) reward.run(); return; }
            if (shownBefore) { cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.")); return; }
            cb.onAdShowedFullScreenContent();
            if (reward != null) reward.run();
            // Dismissed right after shown in the same post, while the SDK waits for the user to
            // close the ad.
            cb.onAdDismissedFullScreenContent();
        });
        return true;
    }
}
