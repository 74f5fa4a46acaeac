package com.valvobex.videowallpaper

import android.content.Context
import android.net.Uri

/** The last path segment of a URL, without its query. */
fun String.filename(): String = substringBefore('?').substringAfterLast('/')

/** Stores the video that the video wallpaper plays: type 1 online, 2 DIY; rotation in degrees. */
fun setVideoWallpaperInfoForService(context: Context, type: Int, uri: Uri, rotation: Int) {
    context.getSharedPreferences("video_wallpaper_setting", Context.MODE_PRIVATE).edit()
        .putInt("type", type).putString("uri", uri.toString()).putInt("rotation", rotation).apply()
}
