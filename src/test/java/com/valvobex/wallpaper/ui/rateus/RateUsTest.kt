/*
 * Robolectric test of the rate-us flow: it navigates the app's graph to the rate-us sheet, picks a
 * low star and taps rate, then confirms the feedback dialog and checks that an email intent to the
 * feedback address was started.
 */
package com.valvobex.wallpaper.ui.rateus

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ui.appGraphHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RateUsTest {

    @Test
    fun lowScoreOpensTheFeedbackDialogThenTheFeedbackEmail() {
        val host = appGraphHost()
        val nav = host.navController

        nav.navigate(NavGraphDirections.toRateUs("navi", null))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<RateUsDialogFragment>().single()
        // The star clicked here counts as a low score, so rating has to lead to feedback.
        sheet.requireView().findViewById<View>(R.id.start2IV).performClick()
        sheet.requireView().findViewById<View>(R.id.rateTV).performClick()
        // Advances the main looper by 500 ms, so work the tap posts with a delay runs before the
        // feedback dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val feedback = host.childFragmentManager.fragments.filterIsInstance<FeedbackDialogFragment>().single()
        (feedback.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:feedback@wallpaper.example", mail.dataString)
    }
}
