/*
 * Wraps one loaded ad object from either the Google Mobile Ads SDK or AppLovin MAX, together with
 * its oid, AdId and load timestamp, and presents it. The Activity overload of show checks the
 * runtime type of ad against six full-screen classes. It installs an SDK callback that logs each
 * event and forwards it to an InternalAdListener by oid, then starts display. The ViewGroup
 * overload handles native ads, either through a NativeCustom renderer or by inflating a default
 * layout, and returns a Destroyable handle. getAd and isValid gate access on the time elapsed
 * since loadedTime.
 */
package com.valvobex.ad.loader

import android.app.Activity
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.valvobex.ad.R
import com.valvobex.ad.SimpleMaxAdListener
import com.valvobex.ad.SimpleMaxRewardedAdListener
import com.valvobex.ad.listener.InternalAdListener
import com.valvobex.ad.listener.NativeCustom
import com.valvobex.ad.model.AdId
import com.valvobex.ad.model.Destroyable
import com.valvobex.ad.utils.Log
import com.valvobex.ad.utils.getReportedAdID

/**
 * As a data class, its equals, hashCode and copy cover all four properties, including the ad
 * object. isValid compares loadedTime against SystemClock.elapsedRealtime, so loadedTime must come
 * from that same clock, or the age computation is meaningless.
 */
internal data class AdModel(
    val oid: String,
    val adId: AdId,
    val ad: Any,
    val loadedTime: Long,
) {
    companion object

    /**
     * Starts a full-screen display of ad and returns true when its runtime type is one of the six
     * supported classes. Any other type, such as a NativeAd, returns false without touching
     * listener. True only means display was requested; whether it succeeded arrives later through
     * listener. Expiry is not checked here, so callers that want a fresh ad go through getAd or
     * isValid first.
     */
    internal fun show(activity: Activity, listener: InternalAdListener): Boolean {
        return when {
            ad is InterstitialAd -> {
                // The callback is assigned before show so the showed, dismissed and failed events
                // raised during display reach it; each event is logged, then forwarded by oid.
                ad.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Checking Log.enabled first skips building the message string when
                            // logging is off.
                            if (Log.enabled) {
                                Log.d(
                                    "$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdClosed"
                                )
                            }
                            listener.onAdClosed(oid)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            if (Log.enabled) {
                                Log.e(
                                    "$oid  ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdFailedToShowFullScreenContent $adError"
                                )
                            }
                            // A failure to show is reported as onAdClosed rather than as an error,
                            // so listener sees the same end-of-display signal whether or not the
                            // ad appeared.
                            listener.onAdClosed(oid)
                        }

                        override fun onAdShowedFullScreenContent() {
                            if (Log.enabled) {
                                Log.d(
                                    "$oid ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdOpened"
                                )
                            }
                            listener.onAdOpened(oid)
                        }
                    }
                // Google full-screen formats need the Activity to present over.
                ad.show(activity)
                true
            }
            // The rewarded format gets the same three callbacks as the interstitial, plus reward
            // handling on show.
            ad is RewardedAd -> {
                ad.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            if (Log.enabled) {
                                Log.d(
                                    "$oid ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdClosed"
                                )
                            }
                            listener.onAdClosed(oid)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            if (Log.enabled) {
                                Log.e(
                                    "$oid  ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdFailedToShowFullScreenContent $adError"
                                )
                            }
                            listener.onAdClosed(oid)
                        }

                        override fun onAdShowedFullScreenContent() {
                            if (Log.enabled) {
                                Log.d(
                                    "$oid ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdOpened"
                                )
                            }
                            listener.onAdOpened(oid)
                        }
                    }
                // The trailing lambda is the reward listener passed to show, separate from
                // fullScreenContentCallback; it is the only path to onRewardEarned for this
                // format.
                ad.show(activity) {
                    if (Log.enabled) {
                        Log.d(
                            "$oid ${getReportedAdID(adId.value)} " +
                                "priority ${adId.priority} " +
                                "onUserEarnedReward"
                        )
                    }
                    listener.onRewardEarned(oid)
                }
                true
            }
            // A rewarded interstitial is wired like RewardedAd: the same three callbacks plus the
            // reward lambda on show.
            ad is RewardedInterstitialAd -> {
                ad.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            if (Log.enabled) {
                                Log.d(
                                    "$oid ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdClosed"
                                )
                            }
                            listener.onAdClosed(oid)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            if (Log.enabled) {
                                Log.e(
                                    "$oid  ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdFailedToShowFullScreenContent $adError"
                                )
                            }
                            listener.onAdClosed(oid)
                        }

                        override fun onAdShowedFullScreenContent() {
                            if (Log.enabled) {
                                Log.d(
                                    "$oid ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdOpened"
                                )
                            }
                            listener.onAdOpened(oid)
                        }
                    }
                ad.show(activity) {
                    if (Log.enabled) {
                        Log.d(
                            "$oid ${getReportedAdID(adId.value)} " +
                                "priority ${adId.priority} " +
                                "onUserEarnedReward"
                        )
                    }
                    listener.onRewardEarned(oid)
                }
                true
            }
            // App-open ads have no reward path; only opened and closed reach listener.
            ad is AppOpenAd -> {
                ad.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            if (Log.enabled) {
                                Log.d(
                                    "$oid ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdClosed"
                                )
                            }
                            listener.onAdClosed(oid)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            if (Log.enabled) {
                                Log.e(
                                    "$oid  ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdFailedToShowFullScreenContent $adError"
                                )
                            }
                            listener.onAdClosed(oid)
                        }

                        override fun onAdShowedFullScreenContent() {
                            if (Log.enabled) {
                                Log.d(
                                    "$oid ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdOpened"
                                )
                            }
                            listener.onAdOpened(oid)
                        }
                    }
                ad.show(activity)
                true
            }
            // MAX ads report through setListener instead of a content callback; only the display,
            // display-failure and hidden events of SimpleMaxAdListener are overridden here.
            ad is MaxInterstitialAd -> {
                ad.setListener(
                    object : SimpleMaxAdListener() {
                        override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {
                            if (Log.enabled) {
                                Log.e(
                                    "$oid  ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdFailedToShowFullScreenContent $error"
                                )
                            }
                            listener.onAdClosed(oid)
                        }

                        // onAdDisplayed is the MAX counterpart of onAdShowedFullScreenContent and
                        // maps to onAdOpened.
                        override fun onAdDisplayed(maxAd: MaxAd?) {
                            if (Log.enabled) {
                                Log.d(
                                    "$oid ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdOpened"
                                )
                            }
                            listener.onAdOpened(oid)
                        }

                        // onAdHidden is the MAX dismissal event and maps to onAdClosed.
                        override fun onAdHidden(maxAd: MaxAd?) {
                            if (Log.enabled) {
                                Log.d(
                                    "$oid ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdClosed"
                                )
                            }
                            listener.onAdClosed(oid)
                        }
                    }
                )
                // showAd takes no Activity, so the activity parameter goes unused in both MAX
                // branches.
                ad.showAd()
                true
            }
            // Handles the same three events as the MAX interstitial, plus onUserRewarded from
            // SimpleMaxRewardedAdListener.
            ad is MaxRewardedAd -> {
                ad.setListener(
                    object : SimpleMaxRewardedAdListener() {
                        override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {
                            if (Log.enabled) {
                                Log.e(
                                    "$oid  ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdFailedToShowFullScreenContent $error"
                                )
                            }
                            listener.onAdClosed(oid)
                        }

                        override fun onAdDisplayed(maxAd: MaxAd?) {
                            if (Log.enabled) {
                                Log.d(
                                    "$oid ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdOpened"
                                )
                            }
                            listener.onAdOpened(oid)
                        }

                        override fun onAdHidden(maxAd: MaxAd?) {
                            if (Log.enabled) {
                                Log.d(
                                    "$oid ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onAdClosed"
                                )
                            }
                            listener.onAdClosed(oid)
                        }

                        // onUserRewarded is the MAX counterpart of the reward lambda on show and
                        // the only reward path for MaxRewardedAd.
                        override fun onUserRewarded(maxAd: MaxAd?, reward: MaxReward?) {
                            if (Log.enabled) {
                                Log.d(
                                    "$oid ${getReportedAdID(adId.value)} " +
                                        "priority ${adId.priority} " +
                                        "onUserEarnedReward"
                                )
                            }
                            listener.onRewardEarned(oid)
                        }
                    }
                )
                ad.showAd()
                true
            }
            else -> false
        }
    }

    /**
     * Renders a NativeAd into viewGroup and returns a DestroyableNativeAd wrapping it with oid and
     * adId. For any other ad type nothing is rendered and null comes back. The returned handle is
     * the same whether custom or default rendering was used.
     */
    internal fun show(viewGroup: ViewGroup, nativeCustom: NativeCustom? = null): Destroyable? {
        if (ad is NativeAd) {
            // Comparing with == true covers both a null nativeCustom and a renderer returning
            // false: in either case the default layout below is used. When the renderer returns
            // true, it has already placed the ad, so nothing is inflated.
            if (nativeCustom?.showNative(viewGroup, ad) == true) {
                return Destroyable.DestroyableNativeAd(ad, oid, adId)
            }

            // The view is inflated with attachToRoot false so it can be inserted only after every
            // asset is bound. The cast requires the root of ad_unified to be a NativeAdView,
            // otherwise a ClassCastException is thrown.
            val adView =
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.ad_unified, viewGroup, false) as NativeAdView
            // Each findViewById result is assigned to its asset slot on adView. The casts further
            // down assume these ids resolve to the widget types they are cast to: TextView,
            // Button, ImageView and RatingBar.
            adView.mediaView = adView.findViewById(R.id.adMedia)
            adView.headlineView = adView.findViewById(R.id.adHeadline)
            adView.bodyView = adView.findViewById(R.id.adBody)
            adView.callToActionView = adView.findViewById(R.id.adCta)
            adView.iconView = adView.findViewById(R.id.adIcon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

            (adView.headlineView as TextView).text = ad.headline
            // Headline and media are set unconditionally; every other asset is optional and
            // checked for null below.
            adView.mediaView.mediaContent = ad.mediaContent

            // An absent optional text asset becomes INVISIBLE rather than GONE, so it keeps its
            // layout space and the template does not shift.
            if (ad.body == null) {
                adView.bodyView.visibility = View.INVISIBLE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = ad.body
            }
            if (ad.callToAction == null) {
                adView.callToActionView.visibility = View.INVISIBLE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = ad.callToAction
            }
            // The icon alone uses GONE, so a missing icon frees its space in the layout. When icon
            // is present but its drawable is null, setImageDrawable leaves the ImageView empty but
            // visible.
            if (ad.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(ad.icon?.drawable)
                adView.iconView.visibility = View.VISIBLE
            }
            if (ad.price == null) {
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = ad.price
            }
            if (ad.store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = ad.store
            }
            if (ad.starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = ad.starRating!!.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
            if (ad.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = ad.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }
            // nativeAd is assigned last, once every asset view is set and filled, so the ad is
            // bound to a fully prepared view.
            adView.nativeAd = ad
            // Clearing the container first means it holds only this ad view, replacing any earlier
            // ad or placeholder.
            viewGroup.removeAllViews()
            viewGroup.addView(adView)
            return Destroyable.DestroyableNativeAd(ad, oid, adId)
        }
        return null
    }

    /**
     * Returns the raw ad object while it is fresh and null once isValid fails, so callers never
     * get an expired ad through this path. The caller must cast the result to the SDK type it
     * expects.
     */
    internal fun getAd(): Any? {
        return if (isValid()) ad else null
    }

    // A loaded ad counts as valid for 50 minutes.
    internal fun isValid(): Boolean {
        // elapsedRealtime counts time since boot, including deep sleep, and ignores wall-clock
        // changes. With loadedTime 1,000,000, the ad stays valid up to an elapsedRealtime of
        // 4,000,000 inclusive (a difference of 3,000,000), and is invalid from 4,000,001 on.
        return (SystemClock.elapsedRealtime() - loadedTime <= 3000000L)
    }
}
