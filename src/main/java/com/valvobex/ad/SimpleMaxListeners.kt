/*
 * Empty adapters for the AppLovin MAX listener interfaces. A subclass overrides only the callbacks
 * it needs, and the rewarded adapter inherits the plain ad callbacks, so one subclass covers both.
 */
package com.valvobex.ad

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

open class SimpleMaxAdListener : MaxAdListener {
    override fun onAdLoaded(maxAd: MaxAd?) {}
    override fun onAdDisplayed(maxAd: MaxAd?) {}
    override fun onAdHidden(maxAd: MaxAd?) {}
    override fun onAdClicked(maxAd: MaxAd?) {}
    /**
     * A load failure is dropped unless a subclass overrides this.
     */
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {}
    override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {}
}

open class SimpleMaxRewardedAdListener : SimpleMaxAdListener(), MaxRewardedAdListener {
    override fun onRewardedVideoStarted(maxAd: MaxAd?) {}
    override fun onRewardedVideoCompleted(maxAd: MaxAd?) {}
    override fun onUserRewarded(maxAd: MaxAd?, reward: MaxReward?) {}
}
