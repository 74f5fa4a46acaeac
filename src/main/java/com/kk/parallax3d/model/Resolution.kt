/*
 * The fields are mutable: set rewrites both sides in place, so every holder of the instance sees
 * the new size, and its equality and hash change too.
 */
package com.kk.parallax3d.model

import android.content.Context

/** A size in pixels: layers decode at it, and the renderer keeps its view's size in one. */
data class Resolution(var width: Int, var height: Int) {
    /**
     * The longer side, e.g. 2340 for a 1080 x 2340 screen.
     */
    val max: Int
        get() = maxOf(width, height)

    fun set(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * Follows the given context's current orientation. previewResolution halves each side with
         * integer division, so an odd 1081 becomes 540.
         */
        fun screenResolution(context: Context): Resolution =
            context.resources.displayMetrics.run { Resolution(widthPixels, heightPixels) }

        /** Half the screen: enough for a preview, at a quarter of the memory. */
        fun previewResolution(context: Context): Resolution =
            screenResolution(context).run { Resolution(width / 2, height / 2) }
    }
}
