/*
 * Holds the rate-us dialog's navigation arguments, a required source string and a nullable
 * wallpaper, and converts them to and from a Bundle. toBundle stores the wallpaper as Parcelable
 * or Serializable, depending on which interface the Wallpaper class implements, and checks
 * Parcelable first. fromBundle reads the same keys back and rejects both a missing key and a null
 * source with IllegalArgumentException. The wallpaper key must be present, but its value may be
 * null.
 */
package com.valvobex.wallpaper.ui.rateus

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable

data class RateUsDialogFragmentArgs(
    val source: String,
    val wallpaper: Wallpaper?
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("source", this.source)
        // The check is made on the class, not the value, so a null wallpaper still takes this
        // branch and is stored as null.
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            bundle.putParcelable("wallpaper", this.wallpaper as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            bundle.putSerializable("wallpaper", this.wallpaper as Serializable?)
        } else {
            // Because the check depends only on the class, this throws on every call whatever the
            // value, if Wallpaper implements neither interface.
            throw UnsupportedOperationException(
                Wallpaper::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RateUsDialogFragmentArgs {
            // Uses this class's loader so a parcelled Wallpaper can be rebuilt with the app's
            // classes when it is read.
            bundle.classLoader = RateUsDialogFragmentArgs::class.java.classLoader
            val source: String
            // containsKey tells an absent key apart from a stored null. Both cases throw, but with
            // different messages.
            if (bundle.containsKey("source")) {
                source = bundle.getString("source")
                    ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val wallpaper: Wallpaper?
            if (bundle.containsKey("wallpaper")) {
                if (!Parcelable::class.java.isAssignableFrom(Wallpaper::class.java) && !Serializable::class.java.isAssignableFrom(
                        Wallpaper::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Wallpaper::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The cast to a nullable type turns a stored null into a null wallpaper. A value
                // of any other type throws ClassCastException.
                wallpaper = bundle["wallpaper"] as Wallpaper?
            } else {
                // The wallpaper may be null but has no default, so the key must exist even when
                // its value is null.
                throw IllegalArgumentException("Required argument \"wallpaper\" is missing and does not have an android:defaultValue")
            }
            return RateUsDialogFragmentArgs(
                source,
                wallpaper
            )
        }
    }
}
