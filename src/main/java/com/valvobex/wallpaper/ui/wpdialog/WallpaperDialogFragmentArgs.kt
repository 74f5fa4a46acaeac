/*
 * Moves the single Wallpaper argument of the wallpaper dialog destination into and out of a
 * Bundle. toBundle writes it under the "wallpaper" key, and fromBundle reads that same key back,
 * so the key string in both methods must stay identical. Storage goes through putParcelable or
 * putSerializable, chosen at runtime by which interface the Wallpaper class implements.
 */
package com.valvobex.wallpaper.ui.wpdialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable

data class WallpaperDialogFragmentArgs(
    val wallpaper: Wallpaper,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Wallpaper that implements both interfaces is always
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            result.putParcelable("wallpaper", this.wallpaper as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            result.putSerializable("wallpaper", this.wallpaper as Serializable)
        } else {
            throw UnsupportedOperationException(Wallpaper::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WallpaperDialogFragmentArgs {
            // Setting this class loader before any read lets the Bundle rebuild the app's own
            // Wallpaper class when it unparcels the value.
            bundle.setClassLoader(WallpaperDialogFragmentArgs::class.java.classLoader)
            val __wallpaper : Wallpaper?
            if (bundle.containsKey("wallpaper")) {
                if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java) ||
                        Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
                    __wallpaper = bundle.get("wallpaper") as Wallpaper?
                } else {
                    throw UnsupportedOperationException(Wallpaper::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, so the
                // returned args never carry a null wallpaper.
                if (__wallpaper == null) {
                    throw IllegalArgumentException("Argument \"wallpaper\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wallpaper\" is missing and does not have an android:defaultValue")
            }
            return WallpaperDialogFragmentArgs(__wallpaper)
        }
    }
}
