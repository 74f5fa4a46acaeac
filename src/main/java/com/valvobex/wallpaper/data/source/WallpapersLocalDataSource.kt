/*
 * Keeps wallpaper lists and long values in one private preferences file named "wallpapers_local".
 * Each list is a single JSON string under its own name, so put and remove read the whole list,
 * rebuild it and write it back. The constants are the names and keys callers pass in.
 */
package com.valvobex.wallpaper.data.source

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.wallpaperGson

/** The local store: liked and history (saved) wallpapers, coins and check-in times, in preferences. */
class WallpapersLocalDataSource(context: Context) {
    private val prefs = context.getSharedPreferences("wallpapers_local", Context.MODE_PRIVATE)
    /**
     * Gson needs this TypeToken to rebuild the element type; a plain List class would give untyped
     * maps instead of Wallpaper objects.
     */
    private val listType = object : TypeToken<ArrayList<Wallpaper>>() {}.type

    /**
     * A name that was never written gives an empty list.
     */
    fun getList(name: String): List<Wallpaper> =
        prefs.getString(name, null)?.let { wallpaperGson.fromJson<List<Wallpaper>>(it, listType) } ?: emptyList()

    /** Puts the wallpaper first, replacing the one with its key. */
    fun put(name: String, wallpaper: Wallpaper) =
        saveList(name, listOf(wallpaper) + getList(name).filter { it.key != wallpaper.key })

    /**
     * Drops every entry with that key and rewrites the list even when none matched.
     */
    fun remove(name: String, wallpaper: Wallpaper) = saveList(name, getList(name).filter { it.key != wallpaper.key })

    private fun saveList(name: String, list: List<Wallpaper>) =
        prefs.edit().putString(name, wallpaperGson.toJson(list, listType)).apply()

    /**
     * Gives 0 for a key that was never written.
     */
    fun getLong(key: String) = prefs.getLong(key, 0L)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    companion object {
        const val HISTORY = "history"
        const val LIKED = "liked"
        const val COINS = "coins"
        const val LAST_DAILY_CHECK_IN = "last_daily_check_in"
        const val LAST_CONTINUOUS_CHECK_IN = "last_continuous_check_in"
        const val CONTINUOUS_DAYS = "continuous_check_in_days"
    }
}
