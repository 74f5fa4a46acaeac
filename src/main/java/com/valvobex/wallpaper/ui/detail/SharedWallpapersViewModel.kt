/*
 * Holds a list that callers fill and read in place, plus a starting wallpaper that only
 * setInitialWallpaper can change; nothing here clears either one.
 */
package com.valvobex.wallpaper.ui.detail

import androidx.lifecycle.ViewModel
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * Activity-scoped: the screen that opens the detail puts its wallpapers and the tapped one here,
 * and the detail pager reads them.
 */
class SharedWallpapersViewModel : ViewModel() {

    val wallpapers: MutableList<Wallpaper> = mutableListOf()

    var initialWallpaper: Wallpaper? = null
        private set

    fun setInitialWallpaper(wallpaper: Wallpaper) {
        initialWallpaper = wallpaper
    }
}
