// Stand-in for the AppLovin MAX SDK: not the SDK, a plain replacement that behaves like its test
// ads. Always initialized; loads fill on the main looper, shows report displayed, the reward
// (rewarded), then hidden. A test's own call sets noFill to make every load fail.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /** Test switch: when true every MAX load fails with NO_FILL (204). */
    public static volatile boolean noFill = false;

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) { return INSTANCE; }

    /**
     * Always true here; the MAX SDK reports true only once initialization has finished.
     */
    public boolean isInitialized() { return true; }
}
