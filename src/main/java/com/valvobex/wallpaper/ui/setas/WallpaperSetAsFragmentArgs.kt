/*
 * Holds the two navigation arguments for the set-as screen, a source string and a Wallpaper, and
 * moves them to and from a Bundle. toBundle writes them under the keys "source" and "wallpaper",
 * and fromBundle reads the same keys back, so renaming a key on one side must be matched on the
 * other. Both arguments are required and must be non-null.
 */
package com.valvobex.wallpaper.ui.setas

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.valvobex.wallpaper.data.model.Wallpaper

import java.io.Serializable

data class WallpaperSetAsFragmentArgs(
        val source: String,
        val wallpaper: Wallpaper
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        // The Wallpaper class is tested at run time: Parcelable is preferred over Serializable,
        // and if it is neither, the call throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            result.putParcelable("wallpaper", this.wallpaper as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            result.putSerializable("wallpaper", this.wallpaper as Serializable)
        } else {
            throw UnsupportedOperationException(Wallpaper::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WallpaperSetAsFragmentArgs {
            // Sets this class's loader before any read, so that unparcelling the Wallpaper can
            // resolve its class.
            bundle.classLoader = WallpaperSetAsFragmentArgs::class.java.classLoader
            // A missing "source" key and a key holding null both throw IllegalArgumentException.
            // For example, a bundle built with putString("source", null) passes the key check and
            // fails at the null check.
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val __wallpaper : Wallpaper?
            if (bundle.containsKey("wallpaper")) {
                if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java) ||
                        Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
                    // The untyped get reads either storage form that toBundle may have written.
                    // The cast to Wallpaper? throws ClassCastException if the key holds some other
                    // type.
                    __wallpaper = bundle.get("wallpaper") as Wallpaper?
                } else {
                    throw UnsupportedOperationException(Wallpaper::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__wallpaper == null) {
                    throw IllegalArgumentException("Argument \"wallpaper\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wallpaper\" is missing and does not have an android:defaultValue")
            }
            return WallpaperSetAsFragmentArgs(__source, __wallpaper)
        }
    }
}
