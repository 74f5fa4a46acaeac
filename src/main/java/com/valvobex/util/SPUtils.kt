package com.valvobex.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.valvobex.wallpaper.WallpaperApplication

/** The app's shared preferences. */
object SPUtils {
    val preferences: SharedPreferences by lazy {
        WallpaperApplication.context.getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, def: Boolean) = preferences.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = preferences.edit { putBoolean(key, value) }

    fun getInt(key: String, def: Int) = preferences.getInt(key, def)

    fun putInt(key: String, value: Int) = preferences.edit { putInt(key, value) }

    fun getLong(key: String, def: Long) = preferences.getLong(key, def)

    fun putLong(key: String, value: Long) = preferences.edit { putLong(key, value) }
}
