/*
 * Saves one ParallaxImage as JSON in private shared preferences, reads it back, and notifies a
 * single static listener after each save.
 */
package com.kk.parallax.threed.wallpaper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.kk.parallax3d.model.ParallaxImage

class ParallaxWallpaperSettings {

    interface OnParallaxImageChangedListener {
        fun onParallaxImageChanged(parallaxImage: ParallaxImage)
    }

    companion object {
        private val gson: Gson by lazy { GsonBuilder().create() }
        /**
         * Only one listener is held, so assigning a new one replaces the old one.
         */
        var onParallaxImageChangedListener: OnParallaxImageChangedListener? = null

        fun getParallaxImage(context: Context): ParallaxImage? {
            val str = context.getSharedPreferences("parallax_wallpaper_setting", Context.MODE_PRIVATE)
                .getString("parallax_image", null)
                ?: return null
            // Returns null instead of throwing if the stored JSON fails to parse, just as it does
            // when nothing has been stored.
            return try {
                gson.fromJson(str, ParallaxImage::class.java)
            } catch (e: Exception) {
                null
            }
        }

        fun setParallaxImage(context: Context, parallaxImage: ParallaxImage) {
            context.getSharedPreferences("parallax_wallpaper_setting", Context.MODE_PRIVATE)
                .edit()
                .putString("parallax_image", gson.toJson(parallaxImage))
                .apply()
            // The listener runs immediately after apply(), which may be before the disk write
            // finishes.
            onParallaxImageChangedListener?.onParallaxImageChanged(parallaxImage)
        }
    }
}
