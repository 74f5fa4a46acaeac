/*
 * Declares the DIY wallpaper store and exposes the app's single instance, which passes every call
 * on to DiyResourceImpl.
 */
package com.valvobex.wallpaper.ui.diy.resource

import com.valvobex.wallpaper.data.model.diy.DiyWallpaper

/** The store of the user's DIY wallpapers. */
interface IDiyResource {
    suspend fun delete(diyWallpaper: DiyWallpaper): Int
    suspend fun insert(insertIndex: Int, diyWallpaper: DiyWallpaper): Int
    suspend fun queryAll(): List<DiyWallpaper>
}

/** The app's store, diy/diy_resources.json; new wallpapers go first. */
object DiyResources : IDiyResource by DiyResourceImpl() {
    /**
     * Lets callers insert a wallpaper without choosing a position.
     */
    suspend fun insert(diyWallpaper: DiyWallpaper) = insert(1, diyWallpaper)
}
