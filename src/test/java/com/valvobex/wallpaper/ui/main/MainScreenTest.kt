/*
 * Robolectric tests that start the app at its splash screen and check the main screen it hands
 * over to. launch builds SplashActivity from the given intent, reads the intent it starts next and
 * builds MainActivity from that. waitFor then polls for views and data that arrive later. The
 * feed, detail and push checks depend on the data the server rule serves, while the coins test
 * works on MainViewModel and the repository directly.
 */
package com.valvobex.wallpaper.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServerStubRule
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.ui.drawer.DrawerAdapter
import com.valvobex.wallpaper.ui.drawer.DrawerEntryItem
import com.valvobex.wallpaper.ui.detail.WallpaperDetailFragment
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel
import com.valvobex.wallpaper.ui.feed.WallpapersAdapter
import com.valvobex.wallpaper.ui.splash.SplashActivity
import com.valvobex.wallpaper.ui.wpdialog.WallpaperDialogFragment
import com.valvobex.wallpaper.waitUntil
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
class MainScreenTest {
    @get:Rule
    val server = ServerStubRule()
    private val app get() = RuntimeEnvironment.getApplication() as WallpaperApplication

    /**
     * The lambda stores each result of get in got and reports whether it was non-null, so got ends
     * as the value that ended the wait; if waitUntil returns without one, got!! throws.
     */
    private fun <T> waitFor(get: () -> T?): T {
        var got: T? = null
        waitUntil(Duration.ofMillis(50)) { get().also { got = it } != null }
        return got!!
    }

    /** Launches the app as the launcher does and returns the main screen the splash hands over to. */
    private fun launch(push: Intent = Intent()): MainActivity {
        // setClass changes the caller's intent in place, so its extras reach the splash;
        // Robolectric records the activity the splash starts instead of launching it.
        Robolectric.buildActivity(SplashActivity::class.java, push.setClass(app, SplashActivity::class.java)).setup()
        val next: Intent = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    private fun MainActivity.homeFeed(): RecyclerView = waitFor {
        findViewById<ViewPager>(R.id.view_pager).findViewById<RecyclerView>(R.id.wallpapersRecyclerView)
    }

    private fun RecyclerView.wallpaperKeys() =
        (adapter as WallpapersAdapter).currentList.filterIsInstance<Wallpaper>().map { it.key }

    @Test
    fun launchShowsTheHomeFeedFromTheServer_andScrollingLoadsTheNextPage() {
        val feed = launch().homeFeed()
        // Waits for the first page; w1, w2 and w9 must be there and w39 not yet, so w39 can only
        // come from a later page.
        waitFor { feed.wallpaperKeys().takeIf { it.isNotEmpty() } }
        assertTrue(feed.wallpaperKeys().containsAll(listOf("w1", "w2", "w9")))
        assertTrue("w39" !in feed.wallpaperKeys())

        // Scrolling to the last item must load the next page, which is the one that brings w39.
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        waitFor { feed.wallpaperKeys().takeIf { "w39" in it } }
    }

    @Test
    fun tappingAWallpaperOpensTheDetailAtIt() {
        val activity = launch()
        val feed = activity.homeFeed()
        // indexOfFirst gives -1 until w2 is listed, and takeIf turns that into null so waitFor
        // keeps waiting.
        val position = waitFor {
            (feed.adapter as WallpapersAdapter).currentList.indexOfFirst { it is Wallpaper && it.key == "w2" }.takeIf { it >= 0 }
        }
        // A view holder exists only once that position has been laid out, hence the wait before
        // clicking its image.
        waitFor { feed.findViewHolderForAdapterPosition(position) }.itemView.findViewById<View>(R.id.imageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.host) as NavHostFragment
        assertEquals(R.id.wallpaper_detail_dest, host.navController.currentDestination!!.id)
        val detail = waitFor { host.childFragmentManager.fragments.lastOrNull() as? WallpaperDetailFragment }
        // The destination id alone does not show which wallpaper opened, so the detail view model
        // must come to hold w2.
        waitFor { ViewModelProvider(detail)[WallpaperDetailViewModel::class.java].curWallpaper.value?.takeIf { it.key == "w2" } }
    }

    @Test
    fun dailyDialogComesBackFromTheCoinsCenter() {
        val locked = """{"key":"pw","type":0,"imageUrl":"${server.stub.baseUrl}/images/red.png","lock":{"type":2,"coinCount":100000}}"""
        val activity = launch(Intent().putExtra("push_type", "wallpaper").putExtra("push_data", locked))
        val host = activity.supportFragmentManager.findFragmentById(R.id.host) as NavHostFragment
        val dialog = waitFor { host.childFragmentManager.fragments.lastOrNull() as? WallpaperDialogFragment }
        val unlock = dialog.requireView().findViewById<View>(R.id.unlockTV)
        waitUntil(Duration.ofMillis(50)) { unlock.isShown }
        unlock.performClick()
        // the coins center opens (with its new user reward on top); then back to the main screen
        waitUntil { runCatching { host.navController.getBackStackEntry(R.id.coins_center_dest) }.isSuccess }
        // Pops everything above main_fragment and keeps it; the app must then bring the wallpaper
        // dialog back by itself for the wait to end.
        host.navController.popBackStack(R.id.main_fragment, false)
        waitUntil(Duration.ofMillis(50)) { host.navController.currentDestination!!.id == R.id.wallpaper_dialog }
    }

    @Test
    fun drawerEntrySelectsItsTab() {
        val activity = launch()
        val menu = activity.findViewById<RecyclerView>(R.id.drawerRecyclerView)
        val video = waitFor {
            (menu.adapter as DrawerAdapter).items.filterIsInstance<DrawerEntryItem>()
                .firstOrNull { it.title == activity.getString(R.string.title_nav_video_wallpapers) }
        }
        video.onClick(menu)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    @Test
    fun coinsBalanceIsPlainUpTo999_thenThousandsWithPlus() {
        // The saves add up: from a starting balance b, adding 999 - b gives 999, adding 1 gives
        // 1000, shown as 1+, and adding 599 gives 1599, shown as 1.5+, so thousands keep one
        // decimal and are cut rather than rounded.
        val repository = ServiceLocator.provideWallpapersRepository(app)
        val viewModel = MainViewModel(repository)
        val shown = mutableListOf<String>()
        viewModel.coinsBalance.observeForever { shown.add(it) }
        val balance = repository.observerCoinsBalance().value ?: 0
        repository.saveCoins(999 - balance)
        repository.saveCoins(1)
        repository.saveCoins(1599 - 1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("999", "1+", "1.5+"), shown.takeLast(3))
    }
}
