package com.valvobex.wallpaper.ui.my

import com.valvobex.wallpaper.data.model.FeedItem

/** The native ad of a My-wallpapers list goes after the first row of three, or last in a shorter list. */
fun findMyWallpaperNativeAdPos(list: List<FeedItem>): Int = minOf(list.size, 3)
