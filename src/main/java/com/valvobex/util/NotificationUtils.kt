/*
 * Helpers for posting notifications: a check of whether the app and an optional channel may show
 * them, a builder for a tappable, colored notification with an optional expanded picture, and
 * channel creation. A caller creates the channel first. On API 26 and above,
 * areNotificationsEnabled reports a missing channel as disabled, and a notification built for an
 * unknown channel id is not shown.
 */
package com.valvobex.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

fun areNotificationsEnabled(
    context: Context,
    channelId: String?
): Boolean{
    // The app-wide switch is checked first, so a blocked app answers false whatever the channel
    // says.
    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
    // On API 26 and above, a named channel must also exist and not be blocked. A null or blank id
    // skips that check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && channelId != null
        && channelId.isNotBlank()) {
        val channel = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(channelId)
        // A channel that was never created counts as disabled.
        if (channel == null || channel.importance == NotificationManager.IMPORTANCE_NONE)
            return false
    }
    return true
}

/**
 * largeIcon and bigPicture come before the required color and pendingIntent, so a caller that
 * skips either default must pass the later arguments by name.
 */
fun buildNotification(
    context: Context,
    channelId: String,
    title: String,
    text: String,
    @DrawableRes smallIcon: Int,
    largeIcon: Bitmap? = null,
    bigPicture: Bitmap? = null,
    @ColorInt color: Int,
    pendingIntent: PendingIntent
): Notification {
    // The given color fills the notification background. Auto-cancel dismisses it when tapped.
    val builder = NotificationCompat.Builder(context, channelId)
        .setContentTitle(title)
        .setContentText(text)
        .setContentIntent(pendingIntent)
        .setSmallIcon(smallIcon)
        .setLargeIcon(largeIcon)
        .setColor(color)
        .setColorized(true)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setAutoCancel(true)
    // With a picture, the expanded view shows it and passes null to bigLargeIcon, which hides the
    // large icon while expanded; without one, the plain title and text layout is kept.
    if (bigPicture != null) {
        builder.setStyle(
            NotificationCompat.BigPictureStyle()
                .bigPicture(bigPicture)
                .bigLargeIcon(null as Bitmap?)
        )
    }
    return builder.build()
}
fun createNotificationChannel(context: Context, channelId: String, channelName: String, channelDesc: String) {
    // Channels exist only from API 26, so earlier versions skip this. Creating a channel again
    // with an existing id does not reset the user's importance choice.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        with(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)) {
            description = channelDesc
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(this)
        }
    }
}
