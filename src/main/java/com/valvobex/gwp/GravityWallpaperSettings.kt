package com.valvobex.gwp

import android.content.Context
import com.google.gson.Gson
import com.valvobex.jbox2d.BoxElements

// Written on the DIY branch (issue 9) because the gravity wallpaper service (issue 10) was not on
// it: only what the DIY files call. At merge, issue 10's GravityWallpaperSettings wins and this
// file goes.
object GravityWallpaperSettings {
    private var previewBoxElements: BoxElements? = null

    /** The scene the live wallpaper picker previews. */
    fun setPreviewBoxElements(elements: BoxElements) {
        previewBoxElements = elements
    }

    /** Saves the previewed scene as the one the service shows. */
    fun flushAndNotifyBoxElementsChange(context: Context) {
        val elements = previewBoxElements ?: return
        context.getSharedPreferences("gravity_wallpaper", Context.MODE_PRIVATE).edit()
            .putString("box_elements", Gson().toJson(elements)).apply()
    }
}
