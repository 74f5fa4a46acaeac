/*
 * Extension functions let an AndroidViewModel read strings and drawables through its application,
 * and the first two return a fallback instead of throwing.
 */
package com.valvobex.wallpaper.misc.util

import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel

import com.valvobex.view.getString
import com.valvobex.wallpaper.WallpaperApplication

/**
 * Any exception from the first lookup falls back to defResId, and with the default of -1 the
 * result is "". A failure in that fallback lookup propagates.
 */
fun AndroidViewModel.getText(@StringRes resId: Int, @StringRes defResId: Int = -1): String {
    return try {
        getString(resId)
    } catch (e: Exception) {
        if (defResId == -1) "" else this.getString(defResId)
    }
}

/**
 * Returns null when the lookup throws any exception.
 */
fun AndroidViewModel.getDrawable(@DrawableRes resId: Int): Drawable? {
    return try {
        return ContextCompat.getDrawable(this.getApplication(), resId)
    } catch (ex: Exception) {
        null
    }
}

/**
 * Exceptions from the lookup propagate to the caller.
 */
fun AndroidViewModel.getTextFormat(@StringRes resId: Int, vararg format: Any): String {
    return (getApplication<WallpaperApplication>()).getString(resId, *format)
}
