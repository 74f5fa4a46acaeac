/*
 * Small shared parts of the My wallpapers screens: the data a tap passes to the detail screen, the
 * mapping from a select argument to a pager position, and the native ad's index in a list.
 */
package com.valvobex.wallpaper.ui.my

import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.Wallpaper

/** A tap in the saved (useType 0) or liked (useType 1) list: the wallpaper and the list the detail pages through. */
data class OpenDetailsData(
    val useType: Int,
    val currentWallpaper: Wallpaper,
    val wallpaperList: List<Wallpaper>
)

/** The `select` argument of My wallpapers: the tab names of MyMainPagerAdapter, in its order. */
object MyWallpapersSelect {
    /**
     * Unknown names fall back to position 0.
     */
    fun toPosition(select: String): Int = when (select) {
        "Saved" -> 1
        "Liked" -> 2
        else -> 0
    }
}

/** Where the one native ad goes in a My wallpapers list: after the first row of three. */
fun List<FeedItem>.findMyWallpaperNativeAdPos(): Int = minOf(size, 3)
