/*
 * Opens the coins center the way the main screen's entry does and checks its task list, the
 * new-user reward, the daily check-in and the continuous check-in against the server stub and the
 * ad layer. Each test declares its rewarded ad units through adUnits, and the static noFill flags
 * decide whether a unit fills. tearDown empties the shared ad cache and resets those flags. Views
 * are found in the live hierarchy and clicked. waitUntil bridges the server replies, the ad
 * callbacks and the coin updates, and the repository is read afresh from ServiceLocator after each
 * action.
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.StandInAds
import com.valvobex.ad.AdManager
import com.valvobex.ad.loader.AdPosition
import com.valvobex.ad.model.AdConfig
import com.valvobex.ad.model.AdId
import com.valvobex.util.SPUtils
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServerStubRule
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.misc.ad.AdPlacement
import com.valvobex.wallpaper.misc.ad.ContinuousCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.DailyCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.GetCoinsRewardedAd
import com.valvobex.wallpaper.misc.ad.MoreCoinsRewardedAd
import com.valvobex.wallpaper.ui.coins.adapter.CoinsCenterAdapter
import com.valvobex.wallpaper.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoinsCenterTest {
    @get:Rule
    val server = ServerStubRule()
    /**
     * A getter, so it always returns the repository ServiceLocator provides now, the same one the
     * screens use.
     */
    private val repository
        get() = ServiceLocator.provideWallpapersRepository(RuntimeEnvironment.getApplication() as WallpaperApplication)
    /**
     * Lazy, so the activity is built inside the test, after ServerStubRule has set the clock and
     * started the stub. An eager initializer would run before the rule.
     */
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @After
    fun tearDown() {
        // The ads loaded here leave the shared ad cache, for the tests that follow.
        shadowOf(Looper.getMainLooper()).idle()
        // getAd takes each placement's cached ad out, whatever this test loaded.
        listOf(ContinuousCheckInRewardedAd, DailyCheckInRewardedAd, GetCoinsRewardedAd, MoreCoinsRewardedAd).forEach { AdManager.getAd(it.oid) }
        StandInAds.noFill = false
        AppLovinSdk.noFill = false
    }

    /** One ad unit for each placement: format 1 is an AdMob rewarded ad, 11 an AppLovin MAX one. */
    private fun adUnits(vararg placements: Pair<AdPlacement, Int>) = AdManager.setAdConfig(
        AdConfig(placements.map { (ad, format) -> AdPosition(ad.oid, format, listOf(AdId("test-${ad.oid}", 0))) }, emptyMap())
    )

    /** The coins center as the main screen's coins entry opens it. */
    private fun openCoinsCenter(): NavHostFragment {
        // Unlike appGraphHost, this graph starts directly at the coins center and receives the
        // arguments the main screen's entry passes.
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_graph)
        graph.setStartDestination(R.id.coins_center_dest)
        // The bundle becomes the start destination's arguments.
        host.navController.setGraph(graph, CoinsCenterFragmentArgs("main", null).toBundle())
        return host
    }

    private fun NavHostFragment.coinsList() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * currentList is the list the adapter last received, which can lag behind the data until it is
     * submitted.
     */
    private fun NavHostFragment.items() = (coinsList().adapter as CoinsCenterAdapter).currentList

    @Test
    fun coinsCenterListsTheServersTasksAndGivesTheNewUserRewardOnce() {
        // Only the get-coins placement has a unit.
        adUnits(GetCoinsRewardedAd to 1)
        val host = openCoinsCenter()
        waitUntil { host.items().isNotEmpty() }
        // The expected list is guide, VIP, 7-day check-in, watch a video for 20, lucky action, and
        // daily check-in for 10. Sub-tasks are blanked before comparing and counted separately
        // below.
        assertEquals(
            listOf(CoinsCenterGuideItem, VipTaskItem, ContinuousCheckInItem("7-day check-in", listOf()), WatchAdItem("Watch a video", 20), LuckyActionItem, DailyCheckInItem("Daily check-in", 10)),
            host.items().map { if (it is ContinuousCheckInItem) it.copy(subTasks = listOf()) else it }
        )
        // One sub-task per day of the seven.
        assertEquals(7, (host.items()[2] as ContinuousCheckInItem).subTasks.size)

        // The new-user reward dialog opens over it; claiming adds the reward once.
        assertEquals(R.id.new_user_reward_dest, host.navController.currentDestination?.id)
        // The reward dialog is the newest child fragment of the host, and ctaTV claims the reward.
        host.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.ctaTV).performClick()
        waitUntil { host.navController.currentDestination?.id == R.id.coins_center_dest }
        // 100 is the same number RemoteConfigTest reads as coin_new_user_reward.
        assertEquals(100, repository.observerCoinsBalance().value)
        val balanceTV = host.requireView().findViewById<TextView>(R.id.coinsBalanceTV)
        // The balance text follows the observed value later, so the test waits for it.
        waitUntil { balanceTV.text == "100" }
        // Opening the coins center again must stay there and not offer the reward a second time.
        host.navController.navigate(NavGraphDirections.toCoins("main", null))
        waitUntil { host.items().isNotEmpty() }
        assertEquals(R.id.coins_center_dest, host.navController.currentDestination?.id)
    }

    @Test
    fun dailyCheckInWithoutAFollowUpAdPaysAndEndsTheChain() {
        // Marks the new-user reward as claimed, so its dialog does not cover the list.
        SPUtils.putBoolean("coin_new_user_reward_claimed", true)
        // The daily check-in uses an AdMob unit, and the follow-up offer uses a MAX unit, which
        // gets no fill.
        adUnits(DailyCheckInRewardedAd to 1, MoreCoinsRewardedAd to 11)
        // The follow-up ad (MAX) gets no fill.
        AppLovinSdk.noFill = true
        val host = openCoinsCenter()
        waitUntil { host.items().isNotEmpty() }
        val daily = host.items().indexOfFirst { it is DailyCheckInItem }
        // Scrolls so the row is bound. findViewHolderForAdapterPosition returns null for an
        // unbound row.
        host.coinsList().scrollToPosition(daily)
        waitUntil { host.coinsList().findViewHolderForAdapterPosition(daily)?.itemView?.findViewById<View>(R.id.checkInCta)?.isEnabled == true }
        val checkIn = host.coinsList().findViewHolderForAdapterPosition(daily)!!.itemView.findViewById<View>(R.id.checkInCta)

        checkIn.performClick()
        // 10 is the reward the DailyCheckInItem listed.
        waitUntil { repository.observerCoinsBalance().value == 10 }
        // No watch-more offer: the balance counts up at once and today's check-in is done.
        val balanceTV = host.requireView().findViewById<TextView>(R.id.coinsBalanceTV)
        waitUntil { balanceTV.text == "10" }
        assertEquals(R.id.coins_center_dest, host.navController.currentDestination?.id)
        // The button stays disabled once today's check-in is stored.
        assertFalse(checkIn.isEnabled)
        assertTrue(repository.getLastDailyCheckInTime() > 0)
    }

    /**
     * Shows the continuous check-in dialog and waits until its sub-task list holds all 7 days.
     */
    private fun showCheckInDialog() = ContinuousCheckInDialogFragment().also {
        it.show(activity.supportFragmentManager, null)
        waitUntil { it.view?.findViewById<RecyclerView>(R.id.subTasksRV)?.adapter?.itemCount == 7 }
    }

    @Test
    fun continuousCheckInFromTheDialogAddsTheDaysCoinsOnce() {
        adUnits(ContinuousCheckInRewardedAd to 1)
        val dialog = showCheckInDialog()
        val checkIn = dialog.requireView().findViewById<View>(R.id.checkInTV)
        waitUntil { checkIn.isEnabled }
        // Records the balance before the check-in, so only this check-in's coins are compared.
        val balance = repository.observerCoinsBalance().value!!

        checkIn.performClick()
        // The rewarded ad shows and rewards, the day is marked, then the dialog closes.
        waitUntil { !dialog.isAdded }
        // Day 1 pays 10, counted exactly once.
        assertEquals(balance + 10, repository.observerCoinsBalance().value)
        assertEquals(1, repository.observeContinuousCheckInDays().value)

        // Today is done: the dialog offers no second check-in.
        val again = showCheckInDialog().requireView()
        // The first day's check mark shows once the dialog has read that today is done.
        waitUntil { again.findViewById<RecyclerView>(R.id.subTasksRV).getChildAt(0)?.findViewById<View>(R.id.checkIV)?.visibility == View.VISIBLE }
        assertFalse(again.findViewById<View>(R.id.checkInTV).isEnabled)
        // The balance has not changed since the first check-in.
        assertEquals(balance + 10, repository.observerCoinsBalance().value)
    }
}
