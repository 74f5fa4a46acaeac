// Stand-in for the AppLovin MAX SDK reward; see com.applovin.sdk.AppLovinSdk.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();
}
