package com.valvobex.wallpaper

import com.valvobex.wallpaper.data.source.DefaultWallpapersRepository
import com.valvobex.wallpaper.data.source.WallpapersLocalDataSource
import com.valvobex.wallpaper.data.source.WallpapersRemoteDataSource
import com.valvobex.wallpaper.data.source.WallpapersRepository

object ServiceLocator {
    @Volatile
    private var wallpapersRepository: WallpapersRepository? = null

    fun provideWallpapersRepository(app: WallpaperApplication): WallpapersRepository =
        wallpapersRepository ?: synchronized(this) {
            wallpapersRepository ?: DefaultWallpapersRepository(
                WallpapersRemoteDataSource(),
                WallpapersLocalDataSource(app)
            ).also { wallpapersRepository = it }
        }
}
