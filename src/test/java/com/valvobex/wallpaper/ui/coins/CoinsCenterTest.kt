package com.valvobex.wallpaper.ui.coins

import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.StandInAds
import com.valvobex.ad.AdManager
import com.valvobex.ad.loader.AdPosition
import com.valvobex.ad.model.AdConfig
import com.valvobex.ad.model.AdId
import com.valvobex.stub.WallpaperServerStub
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.misc.ad.AdPlacement
import com.valvobex.wallpaper.misc.ad.ContinuousCheckInRewardedAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoinsCenterTest {
    private val server = WallpaperServerStub()
    private val repository
        get() = ServiceLocator.provideWallpapersRepository(RuntimeEnvironment.getApplication() as WallpaperApplication)
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        // Robolectric's clock, which DateUtils reads, starts in 1970: bring it to the real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        server.start()
        // A repository of this test's application, not of an earlier test's.
        ServiceLocator::class.java.getDeclaredField("wallpapersRepository").apply { isAccessible = true }.set(ServiceLocator, null)
    }

    @After
    fun tearDown() {
        server.stop()
        // The ads loaded here leave the shared ad cache, for the tests that follow.
        shadowOf(Looper.getMainLooper()).idle()
        AdManager.getAd(ContinuousCheckInRewardedAd.oid)
        StandInAds.noFill = false
    }

    /** One ad unit for each placement: format 1 is an AdMob rewarded ad. */
    private fun adUnits(vararg placements: AdPlacement) = AdManager.setAdConfig(
        AdConfig(placements.map { AdPosition(it.oid, 1, listOf(AdId("test-${it.oid}", 0))) }, emptyMap())
    )

    /** Runs the main looper until the condition holds; the server answers on another thread. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun showCheckInDialog() = ContinuousCheckInDialogFragment().also {
        it.show(activity.supportFragmentManager, null)
        waitFor { it.view?.findViewById<RecyclerView>(R.id.subTasksRV)?.adapter?.itemCount == 7 }
    }

    @Test
    fun continuousCheckInFromTheDialogAddsTheDaysCoinsOnce() {
        adUnits(ContinuousCheckInRewardedAd)
        val dialog = showCheckInDialog()
        val checkIn = dialog.requireView().findViewById<View>(R.id.checkInTV)
        waitFor { checkIn.isEnabled }
        val balance = repository.observerCoinsBalance().value!!

        checkIn.performClick()
        // The rewarded ad shows and rewards, the day is marked, then the dialog closes.
        waitFor { !dialog.isAdded }
        assertEquals(balance + 10, repository.observerCoinsBalance().value)
        assertEquals(1, repository.observeContinuousCheckInDays().value)

        // Today is done: the dialog offers no second check-in.
        val again = showCheckInDialog().requireView()
        waitFor { again.findViewById<RecyclerView>(R.id.subTasksRV).getChildAt(0)?.findViewById<View>(R.id.checkIV)?.visibility == View.VISIBLE }
        assertFalse(again.findViewById<View>(R.id.checkInTV).isEnabled)
        assertEquals(balance + 10, repository.observerCoinsBalance().value)
    }
}
