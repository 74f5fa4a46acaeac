/*
 * Keeps one process-wide set of daily local-notification alarms in sync with a task list.
 * scheduleNotifications cancels every PendingIntent recorded in alarmTasks and makes sure the
 * channel exists. When notifications are enabled, it registers one inexact daily repeating alarm
 * per task and records each PendingIntent, so that a later call or cancelAll can cancel it.
 * localNotificationTasks mirrors the last accepted list for getTask lookups.
 */
package com.valvobex.wallpaper.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import com.valvobex.util.areNotificationsEnabled
import com.valvobex.util.createNotificationChannel
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask

object LocalNotificationScheduler {

    @JvmField
    val localNotificationTasks = arrayListOf<LocalNotificationTask>()

    @JvmField
    val alarmTasks = arrayListOf<PendingIntent>()

    fun cancelAll(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancelAllSchedules()
        localNotificationTasks.clear()
    }

    fun AlarmManager.cancelAllSchedules() {
        if (alarmTasks.isEmpty()) {
            return
        }
        alarmTasks.forEach {
            this.cancel(it)
        }
        alarmTasks.clear()
    }

    fun getTask(type: Int): LocalNotificationTask? {
        for (item in localNotificationTasks) {
            if (item.type == type) return item
        }
        return null
    }

    fun scheduleNotifications(context: Context, tasks: List<LocalNotificationTask>) {
        // List equality compares element by element, so resubmitting equal tasks leaves the
        // existing alarms untouched.
        if (tasks == localNotificationTasks) return
        localNotificationTasks.clear()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancelAllSchedules()
        val name = context.getString(R.string.local_notification_channel_name)
        val desc = context.getString(R.string.local_notification_channel_desc)
        createNotificationChannel(context, "local_notification", name, desc)
        // Returning here leaves no alarms and an empty task list, so the next call schedules
        // again.
        if (!areNotificationsEnabled(context, "local_notification")) return
        tasks.forEach { task ->
            LocalNotificationAlarmReceiver.createAlarmTask(context, task)?.let {
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC,
                    task.triggerTime(),
                    AlarmManager.INTERVAL_DAY,
                    it
                )
                alarmTasks.add(it)
            }
        }
        // Records every task, including any for which createAlarmTask returned null.
        localNotificationTasks.addAll(tasks)
    }
}
