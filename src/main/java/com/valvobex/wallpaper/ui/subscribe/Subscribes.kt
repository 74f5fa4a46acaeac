/*
 * Keeps the app's subscription state as an in-memory cached flag backed by the key_subs_remove_ads
 * preference. observeSubscriptionState replaces any earlier job with one that saves the combined
 * billing purchase state each time it emits. isSubscribed reads the cache and loads it from
 * preferences on the first call. cancelSubscriptionObserver stops the job and clears the cache.
 * The VIP remote-config flags count as enabled only for exactly "1".
 */
package com.valvobex.wallpaper.ui.subscribe

import com.valvobex.util.SPUtils
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.util.IOScope
import com.xm.play.billing.Billing
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Only set to true here; none of these functions ever set it back to false.
 */
@Volatile
private var hasSubscribeStateChange = false
private var subscriptionObserver: Job? = null
fun onSubscribeStateForChange(){
    hasSubscribeStateChange = true
}
/**
 * null means the value is not loaded yet.
 */
private var subscribed: Boolean? = null

fun hasSubscribeStateChange(): Boolean{
    return hasSubscribeStateChange
}

fun isRemoveAD() = isSubscribed()

fun isSubscribed(): Boolean {
    if (subscribed != null) return subscribed!!

    val subs = SPUtils.getBoolean("key_subs_remove_ads", false)
    subscribed = subs
    return subscribed!!
}

fun isNotEnoughVipButtonEnabled(): Boolean{
    return RemoteConfig.getString("coin_not_enough_dialog_vip_button") == "1"
}

fun isDetailVipButtonEnabled(): Boolean {
    return RemoteConfig.getString("detail_vip_button") == "1"
}

fun isCoinCenterVipTaskEnabled(): Boolean {
    return RemoteConfig.getString("coin_center_vip_task") == "1"
}

fun observeSubscriptionState(skus: List<String>) {
    subscriptionObserver?.cancel()

    // Subscribed when any of the given SKUs is purchased
    var flow =
        combine(skus.map { Billing.billingRepository.isSkuPurchased(it) }) {
            // Example: if weekly is false and yearly is true, the result is true. combine emits
            // only after every flow has emitted once.
            it.contains(true)
        }
    subscriptionObserver = flow.onEach {
        saveSubscriptionState(it)
    }.launchIn(IOScope)
}

/**
 * The cache is written before the preference, so isSubscribed returns the new value at once.
 */
fun saveSubscriptionState(newState: Boolean) {
    subscribed = newState
    SPUtils.putBoolean("key_subs_remove_ads", newState)
}

fun cancelSubscriptionObserver(){
    subscribed = null
    subscriptionObserver?.cancel()
}
