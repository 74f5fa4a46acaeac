/*
 * Tests the wallpaper detail screen by hosting the real navigation graph in a NavHostFragment
 * inside a bare AppCompatActivity. The graph starts at the detail destination, and the shared view
 * model is filled from the stubbed home feed. The helpers poll the main looper and the host's
 * child fragments, so each step waits for navigation and background work to settle. current reads
 * which wallpaper the detail view model shows. The tests cover swiping the pager, liking after a
 * rewarded ad, and the coin-unlock path through the not-enough, checkout and success dialogs.
 */
package com.valvobex.wallpaper.ui.detail

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.valvobex.ad.AdManager
import com.valvobex.ad.loader.AdPosition
import com.valvobex.ad.model.AdConfig
import com.valvobex.ad.model.AdId
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServerStubRule
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.misc.ad.LikedWallpaperRewardedAd
import com.valvobex.wallpaper.ui.unlock.CoinsCheckoutDialogFragment
import com.valvobex.wallpaper.ui.unlock.CoinsNotEnoughDialogFragment
import com.valvobex.wallpaper.ui.unlock.CoinsNotEnoughDialogFragmentArgs
import com.valvobex.wallpaper.ui.unlock.UnlockedSuccessDialogFragment
import com.valvobex.wallpaper.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WallpaperDetailTest {
    @get:Rule
    val server = ServerStubRule()
    /**
     * Set by openFromFeed; top and destination read it, so they work only after openFromFeed has
     * run.
     */
    private lateinit var host: NavHostFragment
    private val repository get() =
        ServiceLocator.provideWallpapersRepository(RuntimeEnvironment.getApplication() as WallpaperApplication)

    /**
     * Advances the main looper's clock by 50 ms and then sleeps, so work on other threads has time
     * to post results back to the main thread.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    /**
     * Polls until the host's last child fragment is a T, then returns it; the reified parameter
     * lets the is-check use T at runtime.
     */
    private inline fun <reified T : Fragment> top(): T {
        waitUntil(Duration.ofMillis(50)) { host.childFragmentManager.fragments.lastOrNull() is T }
        return host.childFragmentManager.fragments.last() as T
    }

    /**
     * The non-null assertion throws if the graph has not been set yet.
     */
    private val destination get() = host.navController.currentDestination!!.id

    /**
     * What the home feed does on a tap (MainScreenTest taps the real feed): the feed's
     * wallpapers and the tapped one go to SharedWallpapersViewModel, then to_wallpaper_detail.
     */
    private fun openFromFeed(key: String): WallpaperDetailFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host = NavHostFragment()
        // commitNow attaches the host synchronously, so its navController exists before the graph
        // is set below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // Loads the first 20 items of the stub server's home feed; the cast fails the test if the
        // call does not return Success.
        val page = runBlocking { repository.getWallpapers("home", 0, 20) } as Result.Success
        // Sections are flattened in order, and the test later expects the pager position to equal
        // the index in this flattened list.
        val wallpapers = page.data.sections!!.flatMap { it.wallpapers }
        // The view model is scoped to the activity, so the detail fragment reads this same
        // instance through requireActivity.
        ViewModelProvider(activity)[SharedWallpapersViewModel::class.java].run {
            // first throws if the key is not in the feed.
            setInitialWallpaper(wallpapers.first { it.key == key })
            this.wallpapers.clear()
            this.wallpapers.addAll(wallpapers)
        }
        // Overrides the graph's start so it opens directly on the detail destination, passing
        // "home" as the source argument.
        host.navController.setGraph(host.navController.navInflater.inflate(R.navigation.nav_graph).apply {
            setStartDestination(R.id.wallpaper_detail_dest)
        }, WallpaperDetailFragmentArgs("home").toBundle())
        // Waits until the controller reports the detail destination and the fragment has actually
        // been added.
        waitUntil(Duration.ofMillis(50)) { destination == R.id.wallpaper_detail_dest && host.childFragmentManager.fragments.isNotEmpty() }
        return top()
    }

    /**
     * Returns null until the detail view model publishes a wallpaper.
     */
    private fun current(detail: WallpaperDetailFragment) =
        ViewModelProvider(detail)[WallpaperDetailViewModel::class.java].curWallpaper.value?.key

    @Test
    fun wallpaperOpenedFromTheFeedShowsInTheDetailAndSwipingMovesOn() {
        val detail = openFromFeed("w2")
        val pager = detail.requireView().findViewById<ViewPager2>(R.id.wallpapersViewPager)
        val wallpapers = ViewModelProvider(detail.requireActivity())[SharedWallpapersViewModel::class.java].wallpapers
        waitUntil(Duration.ofMillis(50)) { current(detail) == "w2" }
        // Opening on w2 must put the pager at w2's index in the shared list.
        assertEquals(wallpapers.indexOfFirst { it.key == "w2" }, pager.currentItem)

        // Moves forward one page, which needs at least one wallpaper after w2 in the feed.
        pager.currentItem = pager.currentItem + 1
        idle()
        // After idling, the view model follows the pager to the wallpaper at the new position.
        assertEquals(wallpapers[pager.currentItem].key, current(detail))
        assertTrue(current(detail) != "w2")
    }

    @Test
    fun likeAfterTheRewardedAdStoresTheWallpaper() {
        val detail = openFromFeed("w1")
        waitUntil(Duration.ofMillis(50)) { current(detail) == "w1" }
        // Configured after the detail is open, so the like button finds a rewarded-ad slot with
        // one test unit.
        AdManager.setAdConfig(AdConfig(listOf(AdPosition(LikedWallpaperRewardedAd.oid, 1, listOf(AdId("test", 0)))), emptyMap()))

        detail.requireView().findViewById<View>(R.id.iv_like_wallpaper).performClick()
        // Passes once w1 appears in the repository's liked list.
        waitUntil(Duration.ofMillis(50)) {
            val liked = runBlocking { repository.getLikedWallpapers() }
            liked is Result.Success && liked.data.wallpapers.any { it.key == "w1" }
        }
    }

    /** w2 costs 30 coins. */
    @Test
    fun coinLockedWallpaperShowsTheShortfallThenUnlocksWithEnoughCoins() {
        val detail = openFromFeed("w2")
        waitUntil(Duration.ofMillis(50)) { current(detail) == "w2" }
        val balance = repository.observerCoinsBalance().value ?: 0
        // Sets the balance to exactly 10 whatever came before; for example, 25 consumes 15 and 4
        // adds 6.
        if (balance > 10) repository.consumeCoins(balance - 10) else repository.saveCoins(10 - balance)
        val coinBtn = detail.requireView().findViewById<View>(R.id.coinBtn)

        coinBtn.performClick()
        waitUntil(Duration.ofMillis(50)) { destination == R.id.coins_not_enough_dest }
        val notEnough = top<CoinsNotEnoughDialogFragment>()
        // The shortfall is the 30-coin price minus the 10 held, which is 20.
        assertEquals(20, CoinsNotEnoughDialogFragmentArgs.fromBundle(notEnough.requireArguments()).amount)
        // The like ad is not loaded yet: the dialog shows it once it loads and likes after the reward.
        AdManager.getAd(LikedWallpaperRewardedAd.oid)
        AdManager.setAdConfig(AdConfig(listOf(AdPosition(LikedWallpaperRewardedAd.oid, 1, listOf(AdId("test", 0)))), emptyMap()))
        notEnough.requireDialog().findViewById<View>(R.id.ivLikeWallpaper).performClick()
        waitUntil(Duration.ofMillis(50)) {
            val liked = runBlocking { repository.getLikedWallpapers() }
            liked is Result.Success && liked.data.wallpapers.any { it.key == "w2" }
        }
        // Tapping outside the dialog closes it and navigation returns to the detail.
        notEnough.requireDialog().findViewById<View>(R.id.outsideView).performClick()
        waitUntil(Duration.ofMillis(50)) { destination == R.id.wallpaper_detail_dest }

        // 10 + 40 gives 50 coins, enough for the 30-coin wallpaper.
        repository.saveCoins(40)
        coinBtn.performClick()
        waitUntil(Duration.ofMillis(50)) { destination == R.id.coins_checkout_dest }
        top<CoinsCheckoutDialogFragment>().requireDialog().findViewById<View>(R.id.okTV).performClick()
        waitUntil(Duration.ofMillis(50)) { destination == R.id.unlocked_success_dest }
        // 50 − 30 leaves 20 after the unlock.
        assertEquals(20, repository.observerCoinsBalance().value)

        top<UnlockedSuccessDialogFragment>().requireDialog().findViewById<View>(R.id.iv_close_dialog).performClick()
        waitUntil(Duration.ofMillis(50)) { destination == R.id.wallpaper_detail_dest }
        // Extra idling checks that no late navigation and no second charge follow the closed
        // dialog; the two assertions below confirm both stayed unchanged.
        repeat(20) { idle() }
        assertEquals(R.id.wallpaper_detail_dest, destination)
        assertEquals(20, repository.observerCoinsBalance().value)
    }
}
