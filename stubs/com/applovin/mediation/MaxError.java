// Stand-in for the AppLovin MAX SDK error; see com.applovin.sdk.AppLovinSdk.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    String getAdLoadFailureInfo();
}
