package com.valvobex.wallpaper.ui.rateus

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RateUsTest {

    @Test
    fun lowScoreOpensTheFeedbackDialogThenTheFeedbackEmail() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        val graph = nav.navInflater.inflate(R.navigation.nav_graph)
        graph.addDestination(FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
            .apply { id = 1; setClassName(Fragment::class.java.name) })
        graph.setStartDestination(1)
        nav.graph = graph

        nav.navigate(NavGraphDirections.toRateUs("navi", null))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<RateUsDialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.start2IV).performClick()
        sheet.requireView().findViewById<View>(R.id.rateTV).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val feedback = host.childFragmentManager.fragments.filterIsInstance<FeedbackDialogFragment>().single()
        (feedback.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:feedback@wallpaper.example", mail.dataString)
    }
}
