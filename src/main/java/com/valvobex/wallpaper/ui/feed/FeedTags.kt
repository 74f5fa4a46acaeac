/*
 * Supplies the type badge drawables for wallpaper cells from a cache keyed by drawable id. It also
 * clears that cache together with the cell size caches kept in WallpaperFeed. Badges load through
 * the application context, so a cached drawable holds no activity.
 */
package com.valvobex.wallpaper.ui.feed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import com.valvobex.wallpaper.R

/** The type badges of the wallpaper cells, loaded once and shared by every cell. */
private val tagDrawableCache = ArrayMap<Int, Drawable?>(3)

/**
 * Every cell gets the same Drawable instance. A null result is stored, but getOrPut treats a
 * stored null as missing and loads again on the next call.
 */
private fun getTagDrawable(context: Context, @DrawableRes id: Int): Drawable? =
    tagDrawableCache.getOrPut(id) { ContextCompat.getDrawable(context.applicationContext, id) }

fun getVideoTagDrawable(context: Context): Drawable? = getTagDrawable(context, R.drawable.ic_tag_video)

fun getParallaxTagDrawable(context: Context): Drawable? = getTagDrawable(context, R.drawable.ic_tag_parallax)

fun getGravityTagDrawable(context: Context): Drawable? = getTagDrawable(context, R.drawable.ic_tag_gravity)

/** Drops the cell sizes and badges kept for the feeds. */
fun clearViewHolderCaches() {
    // The next calls to the size helpers and badge getters compute their values again and cache
    // them.
    imageSizeCache.clear()
    mysterySizeCacheMap.clear()
    tagDrawableCache.clear()
}

/** The feed a [WallpapersFragment] shows: "home", "live", "4d" or "gravity". */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class Page
