/*
 * Keeps small settings in one private preferences file reached through the application context,
 * with typed getters that take a default and putters that return SPUtils so calls chain.
 */
package com.valvobex.util

import android.content.Context
import android.content.SharedPreferences
import com.valvobex.wallpaper.WallpaperApplication

/** The app's key-value settings, in one SharedPreferences file. */
object SPUtils {
    private val preferences: SharedPreferences
        get() = WallpaperApplication.context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE)

    fun getBoolean(key: String, def: Boolean): Boolean = preferences.getBoolean(key, def)

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * following get already sees the new value.
     */
    fun putBoolean(key: String, value: Boolean): SPUtils = apply { preferences.edit().putBoolean(key, value).apply() }

    fun getInt(key: String, def: Int): Int = preferences.getInt(key, def)

    fun putInt(key: String, value: Int): SPUtils = apply { preferences.edit().putInt(key, value).apply() }

    fun getLong(key: String, def: Long): Long = preferences.getLong(key, def)

    fun putLong(key: String, value: Long): SPUtils = apply { preferences.edit().putLong(key, value).apply() }
}
