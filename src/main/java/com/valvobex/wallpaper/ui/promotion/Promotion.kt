/*
 * Helpers for the promotion tab: scheduling and posting its reminder, restarting the app, and a
 * short toast. scheduleNotification builds a task of type PROMOTION_NOTIFICATION_TYPE and sets a
 * one-shot RTC alarm an hour ahead, using LocalNotificationAlarmReceiver's pending intent.
 * postPromotionNotification uses the task type as both request code and notification id, so a
 * later reminder replaces an earlier one.
 */
package com.valvobex.wallpaper.ui.promotion

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.valvobex.util.buildNotification
import com.valvobex.util.createNotificationChannel
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.notification.LocalNotificationAlarmReceiver

/** Task type (and notification id) of the promotion tab's reminder. */
const val PROMOTION_NOTIFICATION_TYPE = 100

/** Reminds the user an hour from now with [title] and [message], through the local notification alarm. */
fun scheduleNotification(context: Context, @StringRes title: Int, @StringRes message: Int) {
    val task = LocalNotificationTask(PROMOTION_NOTIFICATION_TYPE, context.getString(title), context.getString(message))
    // When the receiver returns no pending intent, no alarm is set.
    val alarm = LocalNotificationAlarmReceiver.createAlarmTask(context, task) ?: return
    (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        .set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, alarm)
}

/** Posts the reminder on the local notification channel; a tap starts the app. */
fun postPromotionNotification(context: Context, task: LocalNotificationTask) {
    // Runs on every post. Creating a channel that already exists only updates its name and
    // description.
    createNotificationChannel(
        context, "local_notification",
        context.getString(R.string.local_notification_channel_name),
        context.getString(R.string.local_notification_channel_desc)
    )
    // Android 12 and later require the mutability flag on pending intents.
    val pendingIntent = PendingIntent.getActivity(
        context, task.type, context.packageManager.getLaunchIntentForPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE
    )
    val color = ContextCompat.getColor(context, R.color.default_notification_color)
    NotificationManagerCompat.from(context).notify(
        task.type,
        buildNotification(context, "local_notification", task.title, task.text, R.drawable.ic_notify_stat,
            color = color, pendingIntent = pendingIntent)
    )
}

/** Starts the app afresh from its launcher activity in a new task. */
fun Context.restartHome() {
    // Returns quietly when the package has no launcher intent.
    val home = packageManager.getLaunchIntentForPackage(packageName) ?: return
    // CLEAR_TASK together with NEW_TASK removes the task's existing activities before the launcher
    // activity starts.
    startActivity(home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
}

fun Activity.toast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
