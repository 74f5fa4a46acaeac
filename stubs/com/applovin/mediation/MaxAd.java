// Stand-in for the AppLovin MAX SDK ad; see com.applovin.sdk.AppLovinSdk.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
