/*
 * Robolectric test of the subscription screen against the server rule and the billing stub: it
 * waits for the plan list, checks the three plans and their labels, then taps continue and expects
 * the failure toast with no subscription recorded.
 */
package com.valvobex.wallpaper.ui.subscribe

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServerStubRule
import com.valvobex.wallpaper.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SubscribeActivityTest {
    @get:Rule
    val server = ServerStubRule()

    @Test
    fun listsTheActivePlansAndAPurchaseEndsUnpaid() {
        val activity = Robolectric.buildActivity(
            SubscribeActivity::class.java, Intent().putExtra("source", "navi")
        ).setup().get()
        val list = activity.binding.subsRV
        // Only the children present are compared, so a fourth row would fail the list check as
        // well.
        waitUntil(Duration.ofMillis(50)) { list.childCount >= 3 }
        assertEquals(
            listOf("Weekly \$1.99 / week", "Monthly \$4.99 / month", "Yearly \$19.99 / year"),
            (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        )

        // The purchase ends unpaid because the stub billing client answers every billing flow with
        // BILLING_UNAVAILABLE.
        activity.binding.continueLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.subscribe_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(isSubscribed())
        assertEquals(false, activity.viewModel.subscribed.value)
        assertFalse(activity.binding.resultGroup.isVisible)
    }
}
