/*
 * Describes a daily local reminder, works out when it next fires, and fetches its icon and picture
 * as bitmaps through Glide.
 */
package com.valvobex.wallpaper.data.model.notification

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import java.util.Calendar

/**
 * A daily local reminder from the server config, due at hour:minute; type 200 daily check-in,
 * 300 continuous check-in, 400 lucky spin (also the notification id).
 */
data class LocalNotificationTask(
    val type: Int = 0,
    val title: String = "",
    val text: String = "",
    val hour: Int = 0,
    val minute: Int = 0,
    val icon: String? = null,
    val picture: String? = null
) {
    /** The next time of day hour:minute, in epoch ms. */
    fun triggerTime(): Long {
        val now = Calendar.getInstance()
        // The target time is set on a copy of now, so now itself stays unchanged as the reference.
        val at = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        // A target at or before now moves to the next day. For a 09:00 task, a call at 09:30 gives
        // 09:00 tomorrow, while a call at 08:59 gives 09:00 today.
        if (!at.after(now)) at.add(Calendar.DAY_OF_MONTH, 1)
        return at.timeInMillis
    }

    fun getBigIconBitmap(context: Context): Bitmap? = download(context, icon)

    fun getBigPictureBitmap(context: Context): Bitmap? = download(context, picture)

    private fun download(context: Context, url: String?): Bitmap? = url?.let {
        // get() blocks the calling thread until the image loads. Glide refuses this call on the
        // main thread, and that error, like a failed load, ends as null.
        runCatching { Glide.with(context).asBitmap().load(it).submit().get() }.getOrNull()
    }
}
