/*
 * Placements load as a waterfall. load marks the oid as loading and requests its first unit by
 * priority. The oid's Relay then either caches the filled ad or, on error, requests the next unit
 * while the activity is still reachable. Showing an ad or handing it out removes it from the
 * cache, so each loaded ad is used once. The maps are plain HashMaps shared with Relay, so every
 * call must stay on one thread.
 */
package com.valvobex.ad

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.valvobex.ad.listener.AdListener
import com.valvobex.ad.listener.InternalAdListener
import com.valvobex.ad.listener.NativeCustom
import com.valvobex.ad.loader.AdLoaderImpl
import com.valvobex.ad.loader.AdModel
import com.valvobex.ad.loader.AdPosition
import com.valvobex.ad.model.AdConfig
import com.valvobex.ad.model.AdId
import com.valvobex.ad.utils.Log
import com.valvobex.ad.utils.reportNoCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.lang.ref.WeakReference

/**
 * The ad module's facade. Placements (oids) come from the ad config; each loads its ad units in
 * priority order until one fills, keeps one loaded ad, and tells the app's listeners of that oid.
 * Everything runs on the main thread.
 */
object AdManager {

    interface OnReportListener {
        fun onAdReport(layout: String, item: String, extra: Bundle?)
    }

    var onReportListener: OnReportListener? = null

    /**
     * Only ever set to true here, so collectors see false until the first config and true from
     * then on.
     */
    private val _configured = MutableStateFlow(false)

    /** True once an ad config has been set. */
    val configured: StateFlow<Boolean> = _configured

    private var positions = emptyMap<String, AdPosition>()
    // oid -> oid whose loaded ad it may use when it has none of its own
    private var shares = emptyMap<String, String>()
    private val nativeCustoms = HashMap<String, NativeCustom>()
    /**
     * Holds at most one ad per oid, stored under the oid that loaded it; a share lets another oid
     * take that ad.
     */
    private val caches = HashMap<String, AdModel>()
    /**
     * An entry exists only while a load is in flight. The weak reference lets a finished activity
     * be collected, and it supplies the activity for the next waterfall step.
     */
    private val loading = HashMap<String, WeakReference<Activity>>()
    /**
     * A LinkedHashSet notifies listeners in the order they were added and ignores a listener added
     * twice.
     */
    private val listeners = HashMap<String, LinkedHashSet<AdListener>>()
    private val relays = HashMap<String, Relay>()

    fun setAdConfig(adConfig: AdConfig) {
        positions = adConfig.adPositions.associateBy { it.oid }
        shares = adConfig.adShares
        _configured.value = true
    }

    fun getNativeCustom(oid: String): NativeCustom? = nativeCustoms[oid]

    fun hasNativeCustom(oid: String) = nativeCustoms.containsKey(oid)

    fun registerNativeCustom(oid: String, nativeCustom: NativeCustom) {
        nativeCustoms[oid] = nativeCustom
    }

    fun unregisterNativeCustom(oid: String) {
        nativeCustoms.remove(oid)
    }

    fun addAdListener(oid: String, listener: AdListener) {
        listeners.getOrPut(oid) { LinkedHashSet() }.add(listener)
    }

    fun removeAdListener(oid: String, listener: AdListener) {
        listeners[oid]?.remove(listener)
    }

    fun removeAdListeners(oid: String) {
        listeners.remove(oid)
    }

    /** Whether the config has an ad unit for this oid. */
    fun hasOid(oid: String) = positions[oid]?.adIds?.isNotEmpty() == true

    /**
     * cacheKey evicts expired ads as it looks, so even this check can shrink the cache.
     */
    fun hasCache(oid: String) = cacheKey(oid) != null

    /**
     * Starts loading unless an ad is cached or a load runs; false when the oid has no ad unit.
     */
    fun load(activity: Activity, oid: String): Boolean {
        if (!hasOid(oid)) return false
        // Returns true without a new request when an ad is ready or already on its way, so
        // repeated calls do not stack loads.
        if (hasCache(oid) || loading.containsKey(oid)) return true
        loading[oid] = WeakReference(activity)
        loadAt(activity, positions.getValue(oid), 0)
        return true
    }

    /** Shows the cached full-screen ad; false when there is none. */
    fun show(activity: Activity, oid: String): Boolean {
        // take removes the ad, so a second show without a new load returns false.
        val adModel = take(oid) ?: return false
        return adModel.show(activity, relay(oid))
    }

    /** Renders the cached native ad into container; it is destroyed with the lifecycle. */
    fun show(lifecycle: Lifecycle, container: ViewGroup, oid: String): Boolean {
        val adModel = take(oid) ?: return false
        val destroyable = adModel.show(container, nativeCustoms[oid]) ?: return false
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) destroyable.destroy()
        })
        return true
    }

    /** Hands out the cached ad object (e.g. a NativeAd for a list item), or null. */
    fun getAd(oid: String): Any? = take(oid)?.getAd()

    /**
     * Checks the oid's own ad first, then the ad of the oid it shares. For example, with shares
     * mapping b to a, b falls back to a's ad when it has no valid one of its own. Expired entries
     * met on the way are removed.
     */
    private fun cacheKey(oid: String): String? {
        for (key in listOfNotNull(oid, shares[oid])) {
            val cached = caches[key] ?: continue
            if (cached.isValid()) return key
            caches.remove(key)
        }
        return null
    }

    private fun take(oid: String): AdModel? {
        val key = cacheKey(oid)
        if (key == null) {
            reportNoCache(oid)
            return null
        }
        return caches.remove(key)
    }

    private fun loadAt(activity: Activity, position: AdPosition, index: Int) {
        // sortedBy is stable, so units with equal priority keep their config order. Callers keep
        // index in range.
        val adId = position.adIds.sortedBy { it.priority }[index]
        AdLoaderImpl.Recycler.get(AdLoaderImpl.AdParam(position.oid, adId, position.format, relay(position.oid)))
            .load(activity)
    }

    private fun relay(oid: String) = relays.getOrPut(oid) { Relay(oid) }

    private fun each(oid: String, block: (AdListener) -> Unit) {
        // Dispatches over a copy, so a listener may remove itself inside its own callback.
        listeners[oid]?.toList()?.forEach(block)
    }

    /** Receives the loaders' and ads' events of one oid and hands them to the app's listeners. */
    private class Relay(private val oid: String) : InternalAdListener {
        override fun onAdLoaded(oid: String, adModel: AdModel) {
            loading.remove(this.oid)
            caches[this.oid] = adModel
            each(this.oid) { it.onAdLoaded(this.oid) }
        }

        override fun onAdLoadError(oid: String, adId: AdId, errorMsg: String) {
            val position = positions[this.oid]
            // The failed unit's position plus one. Example: with priorities 1, 2, 3, a failure of
            // the second gives 2, so the third unit loads; a failure of the third gives 3, which
            // is past the end. AdId compares by identity, so a unit object not in the list gives
            // -1 + 1 = 0, which also ends the waterfall.
            val next = position?.adIds?.sortedBy { it.priority }?.indexOf(adId)?.plus(1) ?: 0
            // Once the activity has been collected, the waterfall stops and the error is reported.
            val activity = loading[this.oid]?.get()
            if (position != null && next in 1 until position.adIds.size && activity != null) {
                loadAt(activity, position, next)
                return
            }
            // Cleared before the listeners run, so one of them may call load again from
            // onAdLoadError.
            loading.remove(this.oid)
            if (Log.enabled) Log.d("${this.oid} no fill: $errorMsg")
            each(this.oid) { it.onAdLoadError(this.oid, errorMsg) }
        }

        override fun onAdOpened(oid: String) = each(this.oid) { it.onAdShowed(this.oid) }

        override fun onAdClosed(oid: String) = each(this.oid) { it.onAdClosed(this.oid) }

        override fun onRewardEarned(oid: String) = each(this.oid) { it.onRewardEarned(this.oid) }
    }
}
