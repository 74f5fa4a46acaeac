/*
 * There are two stores: staged elements in memory, and saved elements as JSON in a private
 * preferences file. getBoxElements prefers the staged copy only for a preview. Flushing writes the
 * staged copy to the file, and that write is what fires the engines' preference listeners.
 */
package com.valvobex.gwp

import android.content.Context
import android.content.SharedPreferences
import com.valvobex.jbox2d.BoxElements

/**
 * Set-as and DIY apply stage a gravity wallpaper here; the system picker's preview shows it, and
 * it is saved once the picker succeeds. Saving notifies the running service through its
 * preference listener.
 */
object GravityWallpaperSettings {
    private const val KEY_BOX_ELEMENTS = "box_elements"
    private val gson = GravityWallpaperSettingsGson()

    @Volatile
    private var previewBoxElements: BoxElements? = null

    fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences("gravity_wallpaper_setting", Context.MODE_PRIVATE)

    fun setPreviewBoxElements(boxElements: BoxElements) {
        previewBoxElements = boxElements
    }

    /** The staged elements for a preview, when there are any; else the saved ones. */
    fun getBoxElements(context: Context, preview: Boolean = false): BoxElements? {
        if (preview) previewBoxElements?.let { return it }
        val str = preferences(context).getString(KEY_BOX_ELEMENTS, null) ?: return null
        return try {
            // Unreadable JSON is treated like having no saved scene.
            gson.fromJson(str, BoxElements::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun flushAndNotifyBoxElementsChange(context: Context) {
        // With nothing staged, nothing is written and no listener fires.
        val boxElements = previewBoxElements ?: return
        // apply writes to disk asynchronously, but the in-memory preferences change at once.
        preferences(context).edit().putString(KEY_BOX_ELEMENTS, gson.toJson(boxElements)).apply()
    }
}
