/*
 * Callback contract for ad load and display events, keyed by oid; empty default bodies let
 * implementers override only the events they need.
 */
package com.valvobex.ad.listener

import com.valvobex.ad.loader.AdModel
import com.valvobex.ad.model.AdId

internal interface InternalAdListener {
    fun onAdLoaded(oid: String, adModel: AdModel) {}
    fun onAdLoadError(oid: String, adId: AdId, errorMsg: String) {}
    fun onAdOpened(oid: String) {}
    fun onAdClosed(oid: String) {}
    fun onRewardEarned(oid: String) {}
}
