package com.valvobex.gwp

import android.content.Context
import com.google.gson.Gson
import com.valvobex.jbox2d.BoxElements

/**
 * The gravity wallpaper's elements: set-as stages them while the picker is open, and they are
 * saved once the wallpaper is applied.
 */
object GravityWallpaperSettings {
    private var previewBoxElements: BoxElements? = null

    fun setPreviewBoxElements(boxElements: BoxElements) {
        previewBoxElements = boxElements
    }

    fun flushAndNotifyBoxElementsChange(context: Context) {
        val boxElements = previewBoxElements ?: return
        context.getSharedPreferences("gravity_wallpaper_setting", Context.MODE_PRIVATE).edit()
            .putString("box_elements", (GravityWallpaperSettingsGson() as Gson).toJson(boxElements))
            .apply()
    }
}
