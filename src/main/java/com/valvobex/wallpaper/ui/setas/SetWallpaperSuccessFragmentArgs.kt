/*
 * Carries the source string and the Wallpaper to the set-wallpaper-success screen through a
 * Bundle. toBundle writes both values, choosing putParcelable or putSerializable from a runtime
 * type check on Wallpaper, and fromBundle reverses it. Both sides must therefore agree on the keys
 * "source" and "wallpaper". Both arguments are required and non-null.
 */
package com.valvobex.wallpaper.ui.setas

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class SetWallpaperSuccessFragmentArgs(
  public val source: String,
  public val wallpaper: Wallpaper,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("source", this.source)
    // Parcelable is checked first, so a type implementing both interfaces is written as
    // Parcelable; with neither, writing fails with UnsupportedOperationException.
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SetWallpaperSuccessFragmentArgs {
      // Setting the class loader lets the bundle unmarshal the app's Wallpaper class.
      bundle.classLoader = SetWallpaperSuccessFragmentArgs::class.java.classLoader
      // A missing key and a key present with a null value both throw IllegalArgumentException,
      // each with its own message.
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
          // The untyped get covers either storage form; a stored value of another type fails the
          // cast with ClassCastException.
          __wallpaper = bundle.get("wallpaper") as Wallpaper?
        } else {
          throw UnsupportedOperationException(Wallpaper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__wallpaper == null) {
          throw IllegalArgumentException("Argument \"wallpaper\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"wallpaper\" is missing and does not have an android:defaultValue")
      }
      return SetWallpaperSuccessFragmentArgs(__source, __wallpaper)
    }
  }
}
