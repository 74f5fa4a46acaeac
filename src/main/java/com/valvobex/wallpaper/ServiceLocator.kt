/*
 * Caches one repository together with the application instance it was built for, and builds a new
 * one from a remote and a local data source when a different instance asks.
 */
package com.valvobex.wallpaper

import com.valvobex.wallpaper.data.source.DefaultWallpapersRepository
import com.valvobex.wallpaper.data.source.WallpapersLocalDataSource
import com.valvobex.wallpaper.data.source.WallpapersRemoteDataSource
import com.valvobex.wallpaper.data.source.WallpapersRepository

object ServiceLocator {
    /** One repository for the application that asked for it (a new application gets a new one). */
    @Volatile
    private var wallpapersRepository: Pair<WallpaperApplication, WallpapersRepository>? = null

    fun provideWallpapersRepository(app: WallpaperApplication): WallpapersRepository =
        wallpapersRepository?.takeIf { it.first === app }?.second ?: synchronized(this) {
            wallpapersRepository?.takeIf { it.first === app }?.second ?: DefaultWallpapersRepository(
                WallpapersRemoteDataSource(),
                WallpapersLocalDataSource(app)
            ).also { wallpapersRepository = app to it }
        }
}
