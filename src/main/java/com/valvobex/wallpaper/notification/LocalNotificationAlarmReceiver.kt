/*
 * Turns alarm broadcasts back into notifications. createAlarmTask serializes a
 * LocalNotificationTask as JSON into an explicit intent aimed at this receiver and wraps that
 * intent in a broadcast PendingIntent for the alarm. When the alarm fires, onReceive parses the
 * JSON back and chooses the promotion path or the general one by the task's type.
 */
package com.valvobex.wallpaper.notification

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.Gson
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.ui.promotion.PROMOTION_NOTIFICATION_TYPE
import com.valvobex.wallpaper.ui.promotion.postPromotionNotification

/** Fired by the alarms of LocalNotificationScheduler (and the promotion tab's reminder); posts the task's notification. */
class LocalNotificationAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val json = intent.getStringExtra(EXTRA_TASK) ?: return
        val task = Gson().fromJson(json, LocalNotificationTask::class.java)
        if (task.type == PROMOTION_NOTIFICATION_TYPE) postPromotionNotification(context, task)
        else sendNotification(context, task)
    }

    companion object {
        private const val EXTRA_TASK = "task"

        /** One alarm per task type: the type is the request code, the task travels as JSON. */
        fun createAlarmTask(context: Context, task: LocalNotificationTask): PendingIntent? {
            val intent = Intent(context, LocalNotificationAlarmReceiver::class.java)
                .putExtra(EXTRA_TASK, Gson().toJson(task))
            // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT
            // alone.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // PendingIntents match on request code and intent but not on extras, so two tasks of
            // type 3 share one PendingIntent, and FLAG_UPDATE_CURRENT makes the later task's JSON
            // replace the earlier one.
            return PendingIntent.getBroadcast(context, task.type, intent, flags)
        }
    }
}
