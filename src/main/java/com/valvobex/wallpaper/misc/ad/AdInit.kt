/*
 * Exposes the ad module's configured flow and releases the native ads held in view trees.
 */
package com.valvobex.wallpaper.misc.ad

import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAdView
import com.valvobex.ad.AdManager
import kotlinx.coroutines.flow.Flow

/** Emits true once the ad config is set, so that placements can load. */
fun adInitFlow(): Flow<Boolean> = AdManager.configured

/** Destroys the native ads shown in these containers. */
fun ArrayList<ViewGroup>.destroyNativeAd() {
    forEach { it.destroyNativeAds() }
}

/**
 * Walks the whole tree. A NativeAdView's ad is destroyed and its children are still searched, so
 * nested ad views are reached too.
 */
private fun ViewGroup.destroyNativeAds() {
    if (this is NativeAdView) nativeAd?.destroy()
    for (i in 0 until childCount) (getChildAt(i) as? ViewGroup)?.destroyNativeAds()
}

/** Collects the ad containers of a list and destroys their native ads together. */
class NativeAdViewDestroyer {
    private val containers = ArrayList<ViewGroup>()

    fun add(container: ViewGroup) {
        containers.add(container)
    }

    /**
     * Clearing afterwards drops the containers, so a second destroy does nothing until new
     * containers are added.
     */
    fun destroy() {
        containers.destroyNativeAd()
        containers.clear()
    }
}
