package com.valvobex.wallpaper

import android.app.Application
import android.content.Context

class WallpaperApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Context
            private set
    }
}
