/*
 * Schedules one daily check-in notification task without waiting for real time to pass. The alarm
 * the scheduler registered is taken from Robolectric's AlarmManager shadow, and its saved intent
 * is delivered to LocalNotificationAlarmReceiver by hand. waitUntil then watches the
 * NotificationManager shadow until something is posted. Finally the posted notification's content
 * intent must open SplashActivity with the coin_center destination.
 */
package com.valvobex.wallpaper.notification

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.SystemClock
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.ui.splash.SplashActivity
import com.valvobex.wallpaper.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalNotificationTest {

    @Test
    fun dueDailyCheckInTaskPostsANotificationThatOpensTheCoinsCenter() {
        // Brings Robolectric's clock to the real time, so the scheduled time is computed from
        // today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val app = RuntimeEnvironment.getApplication()
        // Grants the runtime permission that posting notifications needs.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val task = LocalNotificationTask(type = 200, title = "Daily reward", text = "Check in today", hour = 9)
        LocalNotificationScheduler.scheduleNotifications(app, listOf(task))

        // Takes the earliest alarm scheduled, which is the only one here.
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        // savedIntent is the intent wrapped in the alarm's PendingIntent, delivered here as if the
        // alarm fired.
        LocalNotificationAlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Posting may finish after onReceive returns, so this waits for it.
        waitUntil { posted.allNotifications.isNotEmpty() }

        val notification = posted.allNotifications.single()
        // The click opens the splash, which carries the destination on to the next screen.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        assertEquals("coin_center", open.getStringExtra("destination"))
    }
}
