/*
 * Loads one ad of a numeric format, either through Google Mobile Ads (formats 0 to 4) or AppLovin
 * MAX (10 and 11), and reports the outcome to an InternalAdListener as an AdModel or as an error
 * string. An AdLoaderImpl is built from an AdParam, and load runs once per instance until
 * Recycler.get hands the instance out again and resets its flag. For native ads the built AdLoader
 * is kept on the instance, so a reused instance skips building it again. When a native load ends,
 * the instance is parked in Recycler under its Activity, and Recycler drops that Activity's list
 * when a registered Application lifecycle callback reports it destroyed. Recycler is a
 * process-wide object, and clear empties it and unregisters that callback.
 */
package com.valvobex.ad.loader

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import androidx.collection.ArrayMap
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.valvobex.ad.AdManager
import com.valvobex.ad.listener.InternalAdListener
import com.valvobex.ad.model.AdId
import com.valvobex.ad.utils.Log
import com.valvobex.ad.utils.getReportedAdID

/**
 * One loader per AdParam; all results arrive later through the SDK callbacks below, which call
 * onLoaded or onFailed and so reach adListener with the same oid and adId.
 */
internal class AdLoaderImpl(internal val adParam: AdParam) {

    /**
     * Equality compares oid, adId and adListener by reference (===), so Recycler.get only matches
     * a param built from the very same String, AdId and listener objects; equal but distinct
     * copies never match. hashCode uses the members' own hashCode, which stays consistent with
     * that, since identical objects hash alike.
     */
    class AdParam(val oid: String, val adId: AdId, val adFormat: Int, val adListener: InternalAdListener) {
        override fun equals(other: Any?): Boolean {
            return (other is AdParam) && oid === other.oid && adId === other.adId && adFormat == other.adFormat
                    && adListener === other.adListener
        }

        override fun hashCode(): Int {
            var result = oid.hashCode()
            result = 31 * result + adId.hashCode()
            result = 31 * result + adFormat
            result = 31 * result + adListener.hashCode()
            return result
        }

        override fun toString(): String {
            // Leaves out adFormat and the listener, so two params that differ only in those print
            // the same.
            return "AdParam(oid='$oid', adId=$adId)"
        }
    }

    /**
     * Copies of the param's members, read by the callbacks so they need not go through adParam.
     */
    private val oid = adParam.oid
    private val adId = adParam.adId
    private val adFormat = adParam.adFormat
    private val adListener = adParam.adListener

    /**
     * Set only by the native branch; it survives recycling, so a reused native instance calls
     * loadAd on the same AdLoader and keeps the options and listener chosen when it was first
     * built.
     */
    private var adMobAdLoader: AdLoader? = null

    /**
     * Guards against a second load on the same instance; only Recycler.get sets it back to false.
     */
    private var loadCalled = false

    /**
     * Starts an asynchronous load for adFormat using activity; the success or failure arrives
     * later through callbacks. An unsupported format, or a MAX format before the AppLovin SDK is
     * initialized, reports the error before this method returns.
     */
    fun load(activity: Activity) {
        if (loadCalled) {
            if (Log.enabled) {
                Log.e("load can only be called once")
            }
            // A repeated call is ignored apart from the log line, so the listener gets no second
            // result.
            return
        }
        loadCalled = true
        // Stays 0 when logging is off; it is only read in the log block at the end, which then
        // measures just the synchronous dispatch and not the network load.
        val loadStart = if (Log.enabled) SystemClock.uptimeMillis() else 0L
        // Wrapping the dispatch in run lets the MAX branches leave with return@run and still reach
        // the timing log after it.
        run {
            // adFormat: 0 interstitial, 1 rewarded, 2 app open, 3 rewarded interstitial, 4 native,
            // 10 MAX interstitial, 11 MAX rewarded
            when (adFormat) {
                0 -> {
                    // Each Google Mobile Ads branch sends a fresh default AdRequest with no
                    // extras.
                    val adRequest = AdRequest.Builder().build()
                    InterstitialAd.load(activity, adId.value, adRequest, object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            onLoaded(interstitialAd)
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            onFailed(adError)
                        }
                    })
                    if (Log.enabled) {
                        Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading interstitial Ad")
                    }
                }
                1 -> {
                    val adRequest = AdRequest.Builder().build()
                    RewardedAd.load(activity, adId.value, adRequest, object : RewardedAdLoadCallback() {
                        override fun onAdLoaded(rewardedAd: RewardedAd) {
                            onLoaded(rewardedAd)
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            onFailed(loadAdError)
                        }
                    })
                    if (Log.enabled) {
                        Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading rewarded Ad")
                    }
                }
                2 -> {
                    val adRequest = AdRequest.Builder().build()
                    // App open ads are always requested with the portrait orientation constant,
                    // whatever the activity's orientation.
                    AppOpenAd.load(activity, adId.value, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        object : AppOpenAd.AppOpenAdLoadCallback() {
                            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                                onLoaded(appOpenAd)
                            }

                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                onFailed(adError)
                            }
                        })
                    if (Log.enabled) {
                        Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading app open Ad")
                    }
                }
                3 -> {
                    val adRequest = AdRequest.Builder().build()
                    RewardedInterstitialAd.load(activity, adId.value, adRequest,
                        object : RewardedInterstitialAdLoadCallback() {
                            override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                                onLoaded(rewardedInterstitialAd)
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                onFailed(loadAdError)
                            }
                        })
                    if (Log.enabled) {
                        Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading rewarded Ad")
                    }
                }
                4 -> {
                    // nativeCustom may be null, and each option below then falls back to the
                    // default given after ?: , for example unmuted video and AdChoices in the
                    // top-right corner.
                    val nativeCustom = AdManager.getNativeCustom(oid)
                    // This times only the native setup and request, on
                    // elapsedRealtime.
                    var nativeLoadTime = if (Log.enabled) SystemClock.elapsedRealtime() else 0L
                    // Builds the AdLoader only when none is cached; later loads on this instance
                    // reuse it as is.
                    var adLoader = adMobAdLoader
                    if (adLoader == null) {
                        val builder = AdLoader.Builder(activity, adId.value)
                        val videoOptions = VideoOptions.Builder().setStartMuted(nativeCustom?.videoStartMuted() ?: false)
                            .build()
                        builder.withNativeAdOptions(
                            NativeAdOptions.Builder()
                                .setVideoOptions(videoOptions)
                                .setReturnUrlsForImageAssets(nativeCustom?.shouldReturnUrlsForImageAssets() ?: false)
                                .setMediaAspectRatio(nativeCustom?.mediaAspectRatio ?: NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN)
                                .setRequestMultipleImages(nativeCustom?.shouldRequestMultipleImages() ?: false)
                                .setAdChoicesPlacement(nativeCustom?.adChoicesPlacement ?: NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                .build()
                        )
                        // In this listener, only a close and an impression reach adListener;
                        // clicks and opens are only logged, and an impression is reported as
                        // onAdOpened.
                        builder.withAdListener(object : AdListener() {
                            override fun onAdClicked() {
                                if (Log.enabled) {
                                    Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdClicked")
                                }
                            }

                            override fun onAdClosed() {
                                if (Log.enabled) {
                                    Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdClosed")
                                }
                                adListener.onAdClosed(oid)
                            }

                            // The error may be null, and then the listener gets no failure call;
                            // the instance is recycled either way.
                            override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                                loadAdError?.let {
                                    onFailed(it)
                                }
                                // Both the failure and success paths park this instance for reuse
                                // under the activity captured when the builder was made.
                                Recycler.recycle(activity, this@AdLoaderImpl)
                            }

                            override fun onAdImpression() {
                                if (Log.enabled) {
                                    Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdImpression")
                                }
                                adListener.onAdOpened(oid)
                            }

                            // The ad itself is delivered by the forNativeAd callback below; this
                            // hook only recycles the instance.
                            override fun onAdLoaded() {
                                Recycler.recycle(activity, this@AdLoaderImpl)
                            }

                            override fun onAdOpened() {
                                if (Log.enabled) {
                                    Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdOpened")
                                }
                            }
                        })
                        builder.forNativeAd {
                            onLoaded(it)
                        }
                        // also stores the new loader in adMobAdLoader so the next load on this
                        // instance skips the builder.
                        adLoader = builder.build()
                            .also { adMobAdLoader = it }
                    }
                    adLoader.loadAd(AdRequest.Builder().build())
                    if (Log.enabled) {
                        Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading native Ad with $adLoader")
                        // Turns the start timestamp into the elapsed time, measured on the
                        // elapsedRealtime clock rather than the uptime clock used for loadStart.
                        nativeLoadTime = SystemClock.elapsedRealtime() - nativeLoadTime
                        Log.v("loadNative: $oid $adId elapsed $nativeLoadTime")
                    }
                }
                10 -> {
                    // MAX loads need an initialized AppLovinSdk. Without it the failure goes out
                    // as a string, and return@run skips creating and loading the ad.
                    if (!AppLovinSdk.getInstance(activity.applicationContext).isInitialized) {
                        onFailed("Attempted to load ad before AppLovinSdk initialization.")
                        return@run
                    }
                    // A new MaxInterstitialAd is made on each load, tied to this activity.
                    val interstitialAd = MaxInterstitialAd(adId.value, activity)
                    interstitialAd.setListener(object : MaxAdListener {
                        override fun onAdHidden(ad: MaxAd?) {
                            if (Log.enabled) {
                                Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdClosed")
                            }
                            adListener.onAdClosed(oid)
                        }

                        override fun onAdLoaded(ad: MaxAd?) {
                            // A load is forwarded only if the ad reports ready; otherwise this
                            // load sends no result to adListener at all.
                            if (interstitialAd.isReady) {
                                onLoaded(interstitialAd)
                            }
                        }

                        override fun onAdDisplayed(ad: MaxAd?) {
                            if (Log.enabled) {
                                Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdOpened")
                            }
                            adListener.onAdOpened(oid)
                        }

                        // Clicks are ignored for MAX interstitials.
                        override fun onAdClicked(ad: MaxAd?) {
                        }

                        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                            // The message is the MaxError's toString on one line, then its
                            // adLoadFailureInfo; when error is null, both parts print as the text
                            // null.
                            val errorMsg = StringBuilder()
                            errorMsg.appendLine(error)
                            errorMsg.append(error?.adLoadFailureInfo)
                            onFailed(errorMsg.toString())
                        }

                        // A failure to display is passed on as a close, so the caller hears the
                        // same end-of-ad signal as after a normal dismissal.
                        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                            if (Log.enabled) {
                                Log.e("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdFailedToShowFullScreenContent $error")
                            }
                            adListener.onAdClosed(oid)
                        }
                    })
                    interstitialAd.loadAd()
                    if (Log.enabled) {
                        Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading MAX interstitial Ad")
                    }
                }
                11 -> {
                    if (!AppLovinSdk.getInstance(activity.applicationContext).isInitialized) {
                        onFailed("Attempted to load ad before AppLovinSdk initialization.")
                        return@run
                    }
                    // Unlike the interstitial branch, the rewarded ad is obtained through
                    // getInstance rather than constructed, and setListener then replaces whatever
                    // listener it held.
                    val rewardedAd = MaxRewardedAd.getInstance(adId.value, activity)
                    rewardedAd.setListener(object : MaxRewardedAdListener {
                        // Video start and completion are not forwarded; only onUserRewarded marks
                        // the reward.
                        override fun onRewardedVideoStarted(ad: MaxAd?) {
                        }

                        override fun onRewardedVideoCompleted(ad: MaxAd?) {
                        }

                        // Only the oid is forwarded; the MaxReward amount and label are dropped.
                        override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
                            if (Log.enabled) {
                                Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onUserEarnedReward")
                            }
                            adListener.onRewardEarned(oid)
                        }

                        override fun onAdHidden(ad: MaxAd?) {
                            if (Log.enabled) {
                                Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdClosed")
                            }
                            adListener.onAdClosed(oid)
                        }

                        override fun onAdLoaded(ad: MaxAd?) {
                            // Same readiness check as the MAX interstitial: without it no load
                            // result is sent.
                            if (rewardedAd.isReady) {
                                onLoaded(rewardedAd)
                            }
                        }

                        override fun onAdDisplayed(ad: MaxAd?) {
                            if (Log.enabled) {
                                Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdOpened")
                            }
                            adListener.onAdOpened(oid)
                        }

                        override fun onAdClicked(ad: MaxAd?) {
                        }

                        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                            val errorMsg = StringBuilder()
                            errorMsg.appendLine(error)
                            errorMsg.append(error?.adLoadFailureInfo)
                            onFailed(errorMsg.toString())
                        }

                        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                            if (Log.enabled) {
                                Log.e("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdFailedToShowFullScreenContent $error")
                            }
                            adListener.onAdClosed(oid)
                        }
                    })
                    rewardedAd.loadAd()
                    if (Log.enabled) {
                        Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading MAX rewarded Ad")
                    }
                }
                else -> {
                    // An unknown format fails before load returns, for example adFormat 5 gives
                    // the text unsupported ad format 5.
                    adListener.onAdLoadError(oid, adId, "unsupported ad format $adFormat")
                }
            }
        }
        if (Log.enabled) {
            Log.v("load: $oid $adId elapsed ${SystemClock.uptimeMillis() - loadStart}")
        }
    }

    /**
     * Failure path for Google Mobile Ads: logs, then forwards the LoadAdError as its toString
     * text.
     */
    private fun onFailed(e: LoadAdError) {
        if (Log.enabled) {
            Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdFailedToLoad $e")
        }
        adListener.onAdLoadError(oid, adId, e.toString())
    }

    /**
     * Failure path for MAX and for the uninitialized SDK case; the message goes to the listener as
     * given.
     */
    private fun onFailed(e: String) {
        if (Log.enabled) {
            Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdFailedToLoad $e")
        }
        adListener.onAdLoadError(oid, adId, e)
    }

    /**
     * Success path shared by every format: ad is kept as Any, so a consumer has to cast it back to
     * the SDK type for adFormat.
     */
    private fun onLoaded(ad: Any) {
        if (Log.enabled) {
            Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdLoaded")
        }
        // The AdModel is stamped with elapsedRealtime at the moment of loading, so later code can
        // measure how old the ad is.
        adListener.onAdLoaded(oid, AdModel(oid, adId, ad, SystemClock.elapsedRealtime()))
    }

    override fun toString(): String {
        // Adds the default Object text with its identity hash, so log lines can tell apart two
        // loaders built from the same param.
        return "$adParam ${super.toString()}"
    }

    /**
     * Pool of finished loaders, keyed by the Activity they were recycled under, so a later request
     * with an identical AdParam can reuse one, including its cached native AdLoader.
     */
    object Recycler {

        /**
         * An Activity key stays until its destroy callback removes it or clear runs.
         */
        private val recycledAdLoaders = ArrayMap<Activity, ArrayList<AdLoaderImpl>>()

        /**
         * Scans the lists of every activity, not only the current one, and takes the first loader
         * whose param matches under the identity rules of AdParam.equals. For example, with a
         * match parked under both A1 and A2, only the one met first is removed and returned. With
         * no match, a new loader is built.
         */
        fun get(adParam: AdParam): AdLoaderImpl {
            recycledAdLoaders.forEach { (_, list) ->
                list.firstOrNull { it.adParam == adParam }.also { adLoader ->
                    if (adLoader != null) {
                        if (Log.enabled) {
                            Log.v("reuse AdLoader: $adLoader")
                        }
                        list.remove(adLoader)
                        // Resetting the flag is what lets load run again on a reused instance.
                        adLoader.loadCalled = false
                        return adLoader
                    }
                }
            }
            return AdLoaderImpl(adParam)
        }

        /**
         * Parks adLoader under activity and makes sure one lifecycle callback watches for
         * destroyed activities.
         */
        fun recycle(activity: Activity, adLoader: AdLoaderImpl) {
            // Nothing is parked for an activity that is finishing, changing configuration or meets
            // the destroyed check, since such a key would soon be dropped.
            if (destroyed(activity) || activity.isFinishing || activity.isChangingConfigurations) {
                return
            }
            if (Log.enabled) {
                Log.v("recycled AdLoader: $adLoader")
            }
            recycledAdLoaders[activity].let { list ->
                if (list != null) {
                    // The list does not check for duplicates, so recycling the same loader twice
                    // adds it twice.
                    list.add(adLoader)
                } else {
                    recycledAdLoaders[activity] = ArrayList<AdLoaderImpl>().apply {
                        add(adLoader)
                    }
                }
            }
            // The callback is registered only while none is stored, so one callback serves all
            // activities of the process until clear removes it.
            activity.application?.let { app ->
                if (activityLifecycleCallbacks == null) {
                    val callback = object : Application.ActivityLifecycleCallbacks {
                        override fun onActivityDestroyed(activity: Activity) {
                            // Drops every loader parked under the destroyed activity, so the map
                            // does not keep that Activity.
                            recycledAdLoaders.remove(activity).also {
                                if (Log.enabled && it != null) {
                                    Log.v("$activity destroyed, discard all related AdLoaders, size ${it.size}")
                                    it.forEach { adLoader ->
                                        Log.v("discard $adLoader")
                                    }
                                }
                            }
                        }

                        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

                        override fun onActivityStarted(activity: Activity) {}

                        override fun onActivityResumed(activity: Activity) {}

                        override fun onActivityPaused(activity: Activity) {}

                        override fun onActivityStopped(activity: Activity) {}

                        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                    }
                    app.registerActivityLifecycleCallbacks(callback)
                    // The application is kept so clear can unregister the same callback from the
                    // same object.
                    application = app
                    activityLifecycleCallbacks = callback
                }
                if (Log.enabled) {
                    Log.v("watchActivityDestroyed $activity")
                }
            }
        }

        private var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
        private var application: Application? = null

        /**
         * Empties the pool and unregisters the callback; the next recycle call registers a new
         * one.
         */
        fun clear() {
            recycledAdLoaders.clear()
            val app = application
            val cb = activityLifecycleCallbacks
            if (app != null && cb != null) {
                app.unregisterActivityLifecycleCallbacks(cb)
            }
            application = null
            activityLifecycleCallbacks = null
            if (Log.enabled) {
                Log.v("recycledAdLoaders cleared")
            }
        }
    }
}
