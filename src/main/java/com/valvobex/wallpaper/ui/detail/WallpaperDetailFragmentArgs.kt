/*
 * Holds the detail screen's one navigation argument, a non-null source string, and converts it to
 * and from a Bundle under the key "source".
 */
package com.valvobex.wallpaper.ui.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class WallpaperDetailFragmentArgs(
    val source: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WallpaperDetailFragmentArgs {
            // The class loader is set before any read so the bundle unparcels with this app's
            // classes.
            bundle.classLoader = WallpaperDetailFragmentArgs::class.java.classLoader
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
                if (__source == null) {
                    throw java.lang.IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            return WallpaperDetailFragmentArgs(__source)
        }
    }
}
