/*
 * An open class with empty bodies rather than an interface, so subclasses override only the events
 * they care about.
 */
package com.valvobex.ad.listener

/**
 * The app's listener for one placement; every callback defaults to a no-op.
 */
open class AdListener {
    open fun onAdLoaded(oid: String) {}
    open fun onAdLoadError(oid: String, errorMsg: String) {}
    open fun onAdShowed(oid: String) {}
    open fun onAdClosed(oid: String) {}
    open fun onRewardEarned(oid: String) {}
}
