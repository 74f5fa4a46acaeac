/*
 * Wraps AdManager calls for one placement oid. Full-screen placements add show with a reload, and
 * native placements register their custom handling before each load and show. A listener tracks
 * whether a reward was earned.
 */
package com.valvobex.wallpaper.misc.ad

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.valvobex.ad.AdManager
import com.valvobex.ad.listener.AdListener

/**
 * A placement of the app: its oid in the ad config and the app's listeners for it.
 */
sealed class AdPlacement(val oid: String) {
    open fun load(activity: Activity): Boolean = AdManager.load(activity, oid)

    fun hasCache() = AdManager.hasCache(oid)

    fun hasOid() = AdManager.hasOid(oid)

    fun addAdListener(listener: AdListener) = AdManager.addAdListener(oid, listener)

    fun removeAdListener(listener: AdListener) = AdManager.removeAdListener(oid, listener)

    fun removeAdListeners() = AdManager.removeAdListeners(oid)
}

/**
 * An interstitial or rewarded placement. show is false when no ad is cached; after a show the
 * next ad is loaded unless preloadNext is false.
 */
sealed class FullScreenAd(oid: String) : AdPlacement(oid) {
    fun show(activity: Activity, preloadNext: Boolean = true): Boolean {
        val shown = AdManager.show(activity, oid)
        // The reload runs whether or not the show succeeded, so a failed show with no cached ad
        // still starts a load.
        if (preloadNext) load(activity)
        return shown
    }
}

sealed class NativeAd(oid: String) : AdPlacement(oid) {
    abstract fun registerNativeCustom()

    fun unregisterNativeCustom() = AdManager.unregisterNativeCustom(oid)

    override fun load(activity: Activity): Boolean {
        // registerNativeCustom runs before every load and show, so the oid's custom handling is in
        // place whichever comes first.
        registerNativeCustom()
        return super.load(activity)
    }

    /** Takes the loaded ad out of the cache (a gms NativeAd), or null. */
    fun getAd(): Any? = AdManager.getAd(oid)

    val ad: Any?
        @JvmName("takeAd") get() = getAd()

    fun show(lifecycle: Lifecycle, container: ViewGroup): Boolean {
        registerNativeCustom()
        return AdManager.show(lifecycle, container, oid)
    }
}

open class RewardAdListener : AdListener() {
    /** Whether the ad being shown has granted its reward; reset when an ad shows. */
    var rewardEarned = false

    override fun onAdShowed(oid: String) {
        // Resetting on show keeps a reward from an earlier ad from counting for this one.
        rewardEarned = false
    }

    override fun onRewardEarned(oid: String) {
        rewardEarned = true
    }
}
