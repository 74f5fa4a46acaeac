package com.kk.parallax3d.model

import android.content.Context

class Resolution(var width: Int, var height: Int) {
    val max: Int get() = maxOf(width, height)

    fun set(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    companion object {
        /** Previews decode their layers at half the screen size. */
        fun previewResolution(context: Context): Resolution =
            context.resources.displayMetrics.let { Resolution(it.widthPixels / 2, it.heightPixels / 2) }
    }
}
