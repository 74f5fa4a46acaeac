/*
 * Runs GetCoinsRewardedAd through a load, show, reward and close, then through a failed load, once
 * with an AdMob unit and once with an AppLovin MAX unit. Both ad entry points have a static noFill
 * flag that makes the next load fail. The listener records each callback into events, so the exact
 * order is asserted. Everything that is shared between tests, namely the placement's listeners,
 * the cached ad and the flags, is cleared either before use or in tearDown.
 */
package com.valvobex.wallpaper.misc.ad

import android.app.Activity
import android.os.Looper
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.StandInAds
import com.valvobex.ad.AdManager
import com.valvobex.ad.loader.AdPosition
import com.valvobex.ad.model.AdConfig
import com.valvobex.ad.model.AdId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity and event list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    /**
     * onAdShowed and onRewardEarned call super so the base class still does its work. The
     * rewardEarned flag checked later belongs to that base class.
     */
    private val listener = object : RewardAdListener() {
        override fun onAdLoaded(oid: String) { events += "loaded" }
        override fun onAdLoadError(oid: String, errorMsg: String) { events += "no fill" }
        override fun onAdShowed(oid: String) { super.onAdShowed(oid); events += "showed" }
        override fun onRewardEarned(oid: String) { super.onRewardEarned(oid); events += "reward" }
        override fun onAdClosed(oid: String) { events += "closed" }
    }

    @After
    fun tearDown() {
        // GetCoinsRewardedAd is a shared object, so a listener left on it would record into a
        // stale list in the next test.
        GetCoinsRewardedAd.removeAdListeners()
        // The flags are static and would make every later load fail.
        StandInAds.noFill = false
        AppLovinSdk.noFill = false
    }

    // format 1: AdMob rewarded, 11: AppLovin MAX rewarded
    private fun loadShowAndFail(format: Int, switchToFail: () -> Unit) {
        events.clear()
        val oid = GetCoinsRewardedAd.oid
        AdManager.getAd(oid) // an ad an earlier test left in the shared cache
        // Sets one position for the placement's oid, holding a single unit, and an empty map for
        // the rest of the config.
        AdManager.setAdConfig(AdConfig(listOf(AdPosition(oid, format, listOf(AdId("test-unit-$format", 0)))), emptyMap()))
        GetCoinsRewardedAd.addAdListener(listener)

        // load returns true because the load started, even when it ends in no fill. The result
        // arrives through the listener once the looper idles.
        assertTrue(GetCoinsRewardedAd.load(activity))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(GetCoinsRewardedAd.hasCache())
        assertTrue(GetCoinsRewardedAd.show(activity, false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded", "showed", "reward", "closed"), events)
        assertTrue(listener.rewardEarned)
        // Showing uses up the cached ad, so another show needs another load.
        assertFalse(GetCoinsRewardedAd.hasCache())

        events.clear()
        switchToFail()
        assertTrue(GetCoinsRewardedAd.load(activity))
        shadowOf(Looper.getMainLooper()).idle()
        // Only the no-fill event arrives and nothing is cached, so show answers false.
        assertEquals(listOf("no fill"), events)
        assertFalse(GetCoinsRewardedAd.show(activity, false))
    }

    @Test
    fun admobRewardedLoadsShowsRewardsThenNoFill() = loadShowAndFail(1) { StandInAds.noFill = true }

    @Test
    fun maxRewardedLoadsShowsRewardsThenNoFill() = loadShowAndFail(11) { AppLovinSdk.noFill = true }
}
