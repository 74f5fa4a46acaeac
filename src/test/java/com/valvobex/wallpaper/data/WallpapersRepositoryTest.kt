/*
 * Exercises the wallpaper repository against the server stub from ServerStubRule and the local
 * store in the wallpapers_local preferences. Some tests take the shared repository from
 * ServiceLocator. Others build a fresh DefaultWallpapersRepository per step, so a second instance
 * shows what was written to storage, not what one instance holds in memory. The tests cover feed
 * paging by offset, paging through the feed and set-success view models, history and liked lists,
 * uploads, the coin balance, and the daily and continuous check-in counters.
 */
package com.valvobex.wallpaper.data

import android.content.Context
import android.text.format.DateUtils
import com.valvobex.stub.WallpaperServerStub
import com.valvobex.wallpaper.ServerStubRule
import com.valvobex.wallpaper.ui.feed.WallpapersViewModel
import com.valvobex.wallpaper.ui.setas.SetWpSuccessViewModel
import com.valvobex.wallpaper.waitUntil
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.DefaultWallpapersRepository
import com.valvobex.wallpaper.data.source.WallpapersLocalDataSource
import com.valvobex.wallpaper.data.source.WallpapersRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WallpapersRepositoryTest {
    @get:Rule
    val server = ServerStubRule()
    /**
     * A getter, so each use reads the application Robolectric created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as WallpaperApplication
    /**
     * continuousDaysAfterRefresh seeds check-in state straight into this file before a repository
     * reads it.
     */
    private val prefs get() = app.getSharedPreferences("wallpapers_local", Context.MODE_PRIVATE)

    /**
     * Builds a new instance on every call.
     */
    private fun newRepository() = DefaultWallpapersRepository(WallpapersRemoteDataSource(), WallpapersLocalDataSource(app))

    @Test
    fun feedPageThenNextPage() = runBlocking {
        val repository = ServiceLocator.provideWallpapersRepository(app)
        // The cast fails the test on any non-success Result. Offset 6 is the next start: 0 plus
        // the 6 requested.
        val first = (repository.getWallpapers("home", 0, 6) as Result.Success).data
        assertEquals(6, first.offset)
        // The stub's home feed fills the first 6 items as 5 from popular and 1 from new.
        assertEquals(listOf("popular" to 5, "new" to 1), first.sections!!.map { it.key to it.wallpapers.size })
        // The page from 6 carries on inside new (w7 to w9) and then moves into all (w10 to w12),
        // and the offset becomes 12.
        val next = (repository.getWallpapers("home", 6, 6) as Result.Success).data
        assertEquals(12, next.offset)
        assertEquals(listOf("new" to listOf("w7", "w8", "w9"), "all" to listOf("w10", "w11", "w12")),
            next.sections!!.map { section -> section.key to section.wallpapers.map { it.key } })
        // A request from 30 gets offset -1 back instead of a next start.
        assertEquals(-1, (repository.getWallpapers("home", 30, 30) as Result.Success).data.offset)
    }

    @Test
    fun lastPageShowsItsIncompleteRow() {
        // 31 wallpapers in a 3-column section: the last page's single wallpaper is no full row
        val wallpapers = (1..31).joinToString { """{"key":"w$it","type":0,"imageUrl":"{base}/images/red.png"}""" }
        val data = File(app.cacheDir, "feed-data").apply { mkdirs() }
        File(data, "feed.json").writeText("""{"home":[{"key":"all","title":"All","effectGrid":3,"wallpapers":[$wallpapers]}]}""")
        // A second stub serves this feed.json. The finally block stops it even if an assertion
        // fails.
        val stub = WallpaperServerStub(data).start()
        try {
            val repository = ServiceLocator.provideWallpapersRepository(app)
            val feed = WallpapersViewModel("home", repository)
            val recommended = SetWpSuccessViewModel(app, repository)
            // Both view models start loading when created. The recommended list must hold more
            // than one item, not merely be set.
            waitUntil { feed.feeds.value != null && recommended.feedItems.value!!.size > 1 }
            feed.loadMore()
            recommended.loadMore()
            // FeedLoadingMore stays in a list while a page is loading, so its absence from both
            // lists means both loadMore calls finished.
            waitUntil { FeedLoadingMore !in feed.feeds.value!! && FeedLoadingMore !in recommended.feedItems.value!! }
            // All 31 are counted, so the single wallpaper on the last page, an incomplete row of
            // 3, is kept.
            assertEquals(31, feed.feeds.value!!.count { it is Wallpaper })
            assertEquals(31, recommended.feedItems.value!!.count { it is Wallpaper })
        } finally {
            stub.stop()
        }
    }

    @Test
    fun likedAndHistoryAreStoredAndReadBack() = runBlocking {
        val repository = newRepository()
        val live = (repository.getWallpapers("live", 0, 30) as Result.Success).data.sections!![0].wallpapers
        val video = live[0]
        // The state is changed before saving so the history read can show the state is stored too
        // (unlockedBy 2).
        video.state.updateUnlockedBy(2)
        repository.saveWallpaperHistory(video)
        repository.saveLikedWallpaper(live[1])
        repository.saveLikedWallpaper(live[2])
        // live[1] is liked and then deleted, so only live[2], whose key is v3, remains.
        repository.deleteLikedWallpaper(live[1])

        // A new repository reads from storage rather than from the first instance's memory.
        val history = (newRepository().getWallpapersHistory() as Result.Success).data.wallpapers
        assertEquals(video, history.single())
        assertEquals(2, history[0].state.unlockedBy)
        assertTrue((history[0] as VideoWallpaper).videoUrl.endsWith("video1.mp4"))
        assertEquals(listOf("v3"), (newRepository().getLikedWallpapers() as Result.Success).data.wallpapers.map { it.key })
    }

    @Test
    fun uploadIsStoredByTheServer() = runBlocking {
        val file = File.createTempFile("upload", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // list() gives null while the directory does not exist yet, which counts as 0.
        val before = server.stub.uploadDir.list()?.size ?: 0
        assertTrue(newRepository().upload(file, 1, "Title", "Me"))
        // One upload adds two entries to the stub's upload directory.
        assertEquals(before + 2, server.stub.uploadDir.list()!!.size)
    }

    @Test
    fun coinsAddAndConsumeAtOnceAndPersist() {
        val repository = newRepository()
        repository.saveCoins(30)
        // The value is read without idling the looper, so saveCoins and consumeCoins must update
        // the observed balance synchronously.
        assertEquals(30, repository.observerCoinsBalance().value)
        repository.consumeCoins(10)
        assertEquals(20, repository.observerCoinsBalance().value)
        // A fresh repository reads 30 - 10 = 20 from storage.
        assertEquals(20, newRepository().observerCoinsBalance().value)
    }

    @Test
    fun checkInsRecordTodayAndCountDays() = runBlocking {
        val repository = newRepository()
        repository.dailyCheckIn()
        repository.continuousCheckIn()
        // DateUtils.isToday compares against Robolectric's clock, which the rule set to the real
        // time.
        assertTrue(DateUtils.isToday(repository.observeLastDailyCheckInTime().value!!))
        assertTrue(DateUtils.isToday(repository.getLastContinuousCheckInTime()))
        repository.refreshContinuousCheckInStatus()
        // A first continuous check-in counts as day 1 after the refresh.
        assertEquals(1, repository.observeContinuousCheckInDays().value)
    }

    /**
     * Stores a last continuous check-in daysAgo days before now and a run of days, then returns
     * what a fresh repository reports after both refreshes.
     */
    private fun continuousDaysAfterRefresh(daysAgo: Int, days: Int): Int = runBlocking {
        // commit writes synchronously, so the new repository reads these values.
        prefs.edit().putLong("last_continuous_check_in", System.currentTimeMillis() - daysAgo * DateUtils.DAY_IN_MILLIS)
            .putLong("continuous_check_in_days", days.toLong()).commit()
        val repository = newRepository()
        repository.refreshCoinAcquisitionTasks()
        repository.refreshContinuousCheckInStatus()
        repository.observeContinuousCheckInDays().value!!
    }

    @Test
    fun continuousDaysStartAgainAfterAMissedDayOrTheLastDay() {
        // Yesterday with 3 days keeps 3. Two days ago resets to 0. Yesterday with 7, the last day,
        // resets to 0. Today with 7 stays 7.
        assertEquals(3, continuousDaysAfterRefresh(daysAgo = 1, days = 3))
        assertEquals(0, continuousDaysAfterRefresh(daysAgo = 2, days = 3))
        assertEquals(0, continuousDaysAfterRefresh(daysAgo = 1, days = 7))
        assertEquals(7, continuousDaysAfterRefresh(daysAgo = 0, days = 7))
    }
}
