/*
 * Holds the two navigation arguments of the coins center screen and converts them to and from a
 * Bundle. toBundle writes them under the keys "source" and "extraBundle", and fromBundle reads the
 * same keys back, so the key names in the two methods must stay in step. fromBundle requires both
 * keys to be present and source to be non-null, while extraBundle may be null.
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CoinsCenterFragmentArgs(
    val source: String,
    val extraBundle: Bundle?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        // Bundle implements Parcelable, so this first branch is taken. A null extraBundle is still
        // stored as a null entry, so the key exists when fromBundle checks for it.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("extraBundle", this.extraBundle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("extraBundle", this.extraBundle as Serializable?)
        } else {
            throw UnsupportedOperationException(Bundle::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CoinsCenterFragmentArgs {
            // Sets the loader used to unparcel values held in this bundle before any value is
            // read.
            bundle.classLoader = CoinsCenterFragmentArgs::class.java.classLoader
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            // A missing key throws, but a key that holds null yields null. For example, toBundle
            // with extraBundle = null round-trips to args whose extraBundle is null.
            val __extraBundle : Bundle?
            if (bundle.containsKey("extraBundle")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    // If the stored value is not a Bundle, this cast throws ClassCastException.
                    __extraBundle = bundle.get("extraBundle") as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"extraBundle\" is missing and does not have an android:defaultValue")
            }
            return CoinsCenterFragmentArgs(__source, __extraBundle)
        }
    }
}
