/*
 * Robolectric tests of the lucky-spin screen, driven through its views, the coin balance from the
 * wallpapers repository and the top-level `luckyList` of slots, where a slot with `state == 1` is
 * one that has been won. Before any activity is built, each test registers a rewarded-ad position
 * for `LuckySpinRewardedAd` in the global `AdManager`, and the first test also seeds the saved
 * `LuckyConfig` file. The first test spins until the wheel counts down, then stops the activity
 * and reads back the saved counters. The second test recreates the activity while the award dialog
 * is open and checks the dialog's numbers and its spin-again button.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.valvobex.ad.AdManager
import com.valvobex.ad.loader.AdPosition
import com.valvobex.ad.model.AdConfig
import com.valvobex.ad.model.AdId
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServerStubRule
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.coin.LuckyConfig
import com.valvobex.wallpaper.misc.ad.LuckySpinRewardedAd
import com.valvobex.wallpaper.ui.coins.lucky.view.luckyList
import com.valvobex.wallpaper.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LuckyActivityTest {
    @get:Rule
    val server = ServerStubRule()
    private val app get() = RuntimeEnvironment.getApplication() as WallpaperApplication
    /**
     * The JSON file that the test seeds before launch and reads back after stopping, so the
     * screen's saved state can be checked from outside.
     */
    private val configFile get() = File(app.filesDir, "lucky_config.json")

    @Test
    fun spinsAddTheSlotCoinsThenTheWheelCountsDownAfterTheThreshold() {
        // Two spins short of the threshold; the day's ad-free spin is still there.
        configFile.writeText(Gson().toJson(LuckyConfig().apply { luckNumber = countDownThreshold - 2 }))
        // Gives the rewarded-spin position one ad unit, so the second spin, which needs an ad, has
        // something to run against.
        AdManager.setAdConfig(AdConfig(listOf(AdPosition(LuckySpinRewardedAd.oid, 1, listOf(AdId("unit", 0)))), emptyMap()))
        val controller = Robolectric.buildActivity(LuckyActivity::class.java, Intent().putExtra("source", "coin_task")).setup()
        val views = controller.get().binding.luckyGroup
        // An observable balance; its value can be null before the first emission, which is why the
        // first read falls back to 0.
        val balance = ServiceLocator.provideWallpapersRepository(app).observerCoinsBalance()
        // The wheel has eight slots, and the test can only click once all of them are loaded.
        waitUntil(Duration.ofMillis(100)) { luckyList.size == 8 }
        val spinText = { views.luckSpin.findViewById<TextView>(R.id.tv_spin_time).text.toString() }
        val adMark = views.luckSpin.findViewById<View>(R.id.iv_spin_ad)
        assertFalse(adMark.isVisible)

        var before = balance.value ?: 0
        views.luckSpin.performClick()
        // Exactly one won slot and a stopped wheel together mean the first spin has settled.
        waitUntil(Duration.ofMillis(100)) { luckyList.count { it.state == 1 } == 1 && !views.luckLayout.isSpinning }
        val first = luckyList.indexOfFirst { it.state == 1 }
        assertEquals(before + luckyList[first].value, balance.value)
        assertEquals("Spin", spinText())
        // Once the day's free spin is used, the spin button shows the ad mark.
        assertTrue(adMark.isVisible)

        // The next spin comes with the rewarded ad; it reaches the threshold.
        before = balance.value!!
        views.luckSpin.performClick()
        waitUntil(Duration.ofMillis(100)) { views.luckSpin.isCountingDown }
        // `single` requires exactly one won slot other than the first, so the first slot stays
        // marked and the second spin must land elsewhere.
        val second = luckyList.indices.single { luckyList[it].state == 1 && it != first }
        assertEquals(before + luckyList[second].value, balance.value)
        // Reaching the threshold turns the button text into a two-digit hours:minutes:seconds
        // countdown.
        assertTrue(spinText().matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
        // A tap during the countdown starts no spin; it only shows the hint toast.
        views.luckSpin.performClick()
        assertEquals(app.getString(R.string.lucky_count_down_hint), ShadowToast.getTextOfLatestToast())

        controller.pause().stop()
        // Stopping the activity writes the config; the poll waits until the file reports
        // `configState` 1 before its counters are read.
        waitUntil(Duration.ofMillis(100)) { Gson().fromJson(configFile.readText(), LuckyConfig::class.java).configState == 1 }
        val saved = Gson().fromJson(configFile.readText(), LuckyConfig::class.java)
        // Starting at threshold − 2, two spins reach the threshold and the counter reads 0, one
        // ad-exempt spin is recorded, and both won slots are listed.
        assertEquals(listOf(0, 1, 2), listOf(saved.luckNumber, saved.exemptAdNumber, saved.alreadyLotteryList!!.size))
    }

    @Test
    fun theAwardDialogKeepsItsNumbersAndItsSpinAgainThroughARecreation() {
        AdManager.setAdConfig(AdConfig(listOf(AdPosition(LuckySpinRewardedAd.oid, 1, listOf(AdId("unit", 0)))), emptyMap()))
        val controller = Robolectric.buildActivity(LuckyActivity::class.java).setup()
        val balance = ServiceLocator.provideWallpapersRepository(app).observerCoinsBalance()
        // With no seeded config, the test waits for a board on which no slot has been won yet.
        waitUntil(Duration.ofMillis(100)) { luckyList.size == 8 && luckyList.none { it.state == 1 } }
        controller.get().binding.luckyGroup.luckSpin.performClick()
        waitUntil(Duration.ofMillis(100)) { controller.get().supportFragmentManager.findFragmentByTag("lucky_award") != null }
        val award = luckyList.single { it.state == 1 }.value

        // Recreation rebuilds the activity, and the test expects the fragment manager to restore
        // the dialog under the same tag.
        controller.recreate()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("lucky_award")!!.requireView()
        // After recreation, the dialog's coin text must equal the current balance and its award
        // text the won slot's value.
        assertEquals(balance.value.toString(), dialog.findViewById<TextView>(R.id.coinLayout).text.toString())
        assertEquals(app.getString(R.string.lucky_award_text, award.toString()), dialog.findViewById<TextView>(R.id.tvAwardText).text.toString())
        val before = balance.value!!
        dialog.findViewById<View>(R.id.flAgain).performClick()
        // Spin-again from the restored dialog must still add coins.
        waitUntil(Duration.ofMillis(100)) { balance.value!! > before }
    }
}
