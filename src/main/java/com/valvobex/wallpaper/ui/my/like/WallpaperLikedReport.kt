package com.valvobex.wallpaper.ui.my.like

/** What a like toggle reports: where it came from, why, and the coin balance then. */
data class WallpaperLikedReport(val source: String, val reason: String, val total: Int)
