package com.valvobex.videowallpaper

import android.content.Context
import android.net.Uri

// Written on the DIY branch (issue 9) because the video wallpaper service's package (issue 10) was
// not on it: only what the DIY files call. At merge, issue 10's versions of these members win and
// this file goes.

/** The last path segment of a URL or Uri string, without its query. */
fun String.filename(): String = substringBefore('?').substringAfterLast('/')

/** Keeps the video the service plays: source 1 online, 2 DIY. */
fun setVideoWallpaperInfoForService(context: Context, source: Int, uri: Uri, rotation: Int) {
    context.getSharedPreferences("video_wallpaper", Context.MODE_PRIVATE).edit()
        .putInt("source", source).putString("uri", uri.toString()).putInt("rotation", rotation).apply()
}
