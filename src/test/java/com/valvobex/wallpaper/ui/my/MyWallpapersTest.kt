/*
 * Robolectric tests of the saved and liked wallpaper tabs. tabs() attaches both tab fragments side
 * by side under a bare parent in a fresh activity, idles the main looper for a while and returns
 * their views. The first test calls it with an empty repository and again after saving one
 * wallpaper to history and one to likes, so each new pair of tabs must read the repository when
 * created. The second test goes through the app's navigation graph to MyMainFragment and checks
 * that its select argument picks the liked tab.
 */
package com.valvobex.wallpaper.ui.my

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.valvobex.wallpaper.NavGraphDirections
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.ui.appGraphHost
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedFragment
import com.valvobex.wallpaper.ui.my.saved.WallpaperSavedFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyWallpapersTest {

    /** Stands in for MyMainFragment as the parent whose MyMainViewModel the tabs share. */
    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            LinearLayout(inflater.context).apply {
                // Two fixed-size containers give the tabs somewhere to attach; ids 11 and 12 only
                // have to match the ones tabs() adds to.
                addView(FrameLayout(context).apply { id = 11 }, LinearLayout.LayoutParams(300, 600))
                addView(FrameLayout(context).apply { id = 12 }, LinearLayout.LayoutParams(300, 600))
            }
    }

    private fun tabs(): Pair<View, View> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val saved = WallpaperSavedFragment.apply("test")
        val liked = WallpaperLikedFragment.apply("test")
        host.childFragmentManager.beginTransaction().add(11, saved).add(12, liked).commitNow()
        // Twenty rounds of idling with 20 ms sleeps, about 400 ms, give work finished off the main
        // thread time to post its results before the views are read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return saved.requireView() to liked.requireView()
    }

    private fun View.listed() = (findViewById<RecyclerView>(R.id.recycler_list).adapter as MyWallpaperListAdapter)
        .currentList.filterIsInstance<Wallpaper>().map { it.key }

    private fun View.emptyShown() = findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE

    @Test
    fun tabsShowTheEmptyPageThenListTheSavedAndTheLikedWallpaper() {
        val (emptySaved, emptyLiked) = tabs()
        assertEquals(true, emptySaved.emptyShown())
        assertEquals(true, emptyLiked.emptyShown())

        val repository = ServiceLocator.provideWallpapersRepository(RuntimeEnvironment.getApplication() as WallpaperApplication)
        // runBlocking makes both writes finish before the second pair of tabs is built, so those
        // tabs see them.
        runBlocking {
            repository.saveWallpaperHistory(Wallpaper(key = "seen"))
            repository.saveLikedWallpaper(Wallpaper(key = "liked"))
        }
        val (saved, liked) = tabs()
        assertEquals(listOf("seen"), saved.listed())
        assertEquals(listOf("liked"), liked.listed())
    }

    @Test
    fun myWallpapersOpensTheTabItsSelectArgumentNames_andListsTheLikedWallpaper() {
        val repository = ServiceLocator.provideWallpapersRepository(RuntimeEnvironment.getApplication() as WallpaperApplication)
        runBlocking { repository.saveLikedWallpaper(Wallpaper(key = "liked")) }
        val host = appGraphHost()
        val nav = host.navController

        // Liked names the tab to open; the pager must land on index 2, so the liked tab is the
        // third one.
        nav.navigate(NavGraphDirections.toMyWallpaperMain("navi", "Liked"))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val my = host.childFragmentManager.primaryNavigationFragment as MyMainFragment
        assertEquals(2, my.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem)
        val liked = my.childFragmentManager.fragments.filterIsInstance<WallpaperLikedFragment>().single()
        assertEquals(listOf("liked"), liked.requireView().listed())
    }
}
