package com.valvobex.wallpaper.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.text.format.DateUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.valvobex.util.Log
import com.valvobex.util.buildNotification
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.ui.coins.lucky.lastLuckySpinTime
import com.valvobex.wallpaper.ui.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds the notification that opens SplashActivity with destination "coin_center", on the
 * "local_notification" channel.
 */
private fun buildLocalNotification(
    context: Context,
    title: String,
    text: String,
    largeIcon: Bitmap?,
    bigPicture: Bitmap?
): Notification {
    val color = ContextCompat.getColor(context, R.color.default_notification_color)
    val intent = Intent(context, SplashActivity::class.java).apply {
        putExtra("destination", "coin_center")
    }
    // Request code and extras are the same for every task, so all notifications from here share
    // one PendingIntent.
    val pendingIntent = PendingIntent.getActivity(
        context,
        0,
        intent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    )
    return buildNotification(
        context,
        "local_notification",
        title,
        text,
        R.drawable.ic_notify_stat,
        largeIcon,
        bigPicture,
        color,
        pendingIntent
    )
}

// Loads the large icon and the big picture in parallel on the IO dispatcher.
private suspend fun downloadImages(
    task: LocalNotificationTask,
    context: Context
): Pair<Bitmap?, Bitmap?> = withContext(Dispatchers.IO) {
    val largeIconTask = async { task.getBigIconBitmap(context) }
    val bigPictureTask = async { task.getBigPictureBitmap(context) }
    largeIconTask.await() to bigPictureTask.await()
}

/**
 * Only types 200, 300 and 400 post anything; any other type is ignored.
 */
fun sendNotification(context: Context, task: LocalNotificationTask) {
    when (task.type) {
        200 -> {
            // Throws if the application class is not WallpaperApplication.
            val wallpaperApp = context.applicationContext as WallpaperApplication
            val repository = ServiceLocator.provideWallpapersRepository(wallpaperApp)
            // Runs on the main dispatcher; the image loading switches to IO inside downloadImages.
            MainScope().launch {
                val lastDailyCheckInTime: Long = repository.getLastDailyCheckInTime()
                // The check runs before any image loading, so a skipped task does no IO. A time of
                // 0 is never today, so an unrecorded check-in still notifies.
                if (DateUtils.isToday(lastDailyCheckInTime)) {
                    Log.d("daily reward task completed, skip notification")
                    return@launch
                }
                val (largeBitmap, bigPictureBitmap) = downloadImages(task, context)
                val noti = buildLocalNotification(
                    context,
                    task.title,
                    task.text,
                    largeBitmap,
                    bigPictureBitmap
                )
                // The task type is the notification id, so a later task of the same type replaces
                // the one still showing.
                NotificationManagerCompat.from(context)
                    .notify(task.type, noti)
                Log.d("${task.type} notification sent")
            }
        }

        300 -> {
            val wallpaperApp = context.applicationContext as WallpaperApplication
            val repository = ServiceLocator.provideWallpapersRepository(wallpaperApp)
            MainScope().launch {
                val lastCheckInTime: Long = repository.getLastContinuousCheckInTime()
                if (DateUtils.isToday(lastCheckInTime)) {
                    Log.d("check in task completed, skip notification")
                    return@launch
                }
                val (largeBitmap, bigPictureBitmap) = downloadImages(task, context)
                val noti = buildLocalNotification(
                    context,
                    task.title,
                    task.text,
                    largeBitmap,
                    bigPictureBitmap
                )
                NotificationManagerCompat.from(context)
                    .notify(task.type, noti)
                Log.d("${task.type} notification sent")
            }
        }

        400 -> {
            sendCheckLuckySpinNotification(context, task)
        }
    }
}

fun sendCheckLuckySpinNotification(context: Context, task: LocalNotificationTask) {
    MainScope().launch {
        // Read when the coroutine runs, not when this function is called.
        val lastTime = lastLuckySpinTime
        if (DateUtils.isToday(lastTime)) {
            return@launch
        }
        val (largeBitmap, bigPictureBitmap) = downloadImages(task, context)
        val noti = buildLocalNotification(
            context,
            task.title,
            task.text,
            largeBitmap,
            bigPictureBitmap
        )
        NotificationManagerCompat.from(context)
            .notify(task.type, noti)
        Log.d("${task.type} notification sent")
    }
}
