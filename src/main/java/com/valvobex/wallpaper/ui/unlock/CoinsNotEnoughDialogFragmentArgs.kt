/*
 * Converts the five navigation arguments of the not-enough-coins dialog between a Bundle and a
 * typed object. toBundle writes each property under a key equal to its name, and fromBundle reads
 * the same keys back, throwing if any key is absent or an object argument is stored as null.
 */
package com.valvobex.wallpaper.ui.unlock

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable

/**
 * Every property is required and non-null with no default, so fromBundle rejects a Bundle that
 * lacks any of the five keys.
 */
data class CoinsNotEnoughDialogFragmentArgs(
    val source: String,
    val balance: Int,
    val amount: Int,
    val extraBundle: Bundle,
    val wallpaper: Wallpaper
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        result.putInt("balance", this.balance)
        result.putInt("amount", this.amount)
        // Bundle implements Parcelable, so extraBundle is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("extraBundle", this.extraBundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("extraBundle", this.extraBundle as Serializable)
        } else {
            throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The storage call for wallpaper depends on which interface Wallpaper implements at
        // runtime; if it implements neither, toBundle throws rather than return a partial Bundle.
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
        /**
         * Keys are validated in declaration order, so the first missing or null argument decides
         * which exception is thrown.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CoinsNotEnoughDialogFragmentArgs {
            // Setting the class loader lets Parcelable values such as wallpaper be unmarshalled
            // with this app's classes.
            bundle.setClassLoader(CoinsNotEnoughDialogFragmentArgs::class.java.classLoader)
            val source: String?
            if (bundle.containsKey("source")) {
                source = bundle.getString("source")
                if (source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }

            val balance: Int
            // containsKey comes first because getInt returns 0 for an absent key, so a missing
            // balance would otherwise read as a balance of 0.
            if (bundle.containsKey("balance")) {
                balance = bundle.getInt("balance")
            } else {
                throw IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue")
            }

            val amount: Int
            if (bundle.containsKey("amount")) {
                amount = bundle.getInt("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }

            val extraBundle: Bundle?
            if (bundle.containsKey("extraBundle")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) || Serializable::class.java.isAssignableFrom(
                        Bundle::class.java
                    )
                ) {
                    // The cast throws ClassCastException if the key holds another type; a stored
                    // null passes the cast and is rejected just below.
                    extraBundle = bundle.get("extraBundle") as Bundle?
                    if (extraBundle == null) {
                        throw IllegalArgumentException("Argument \"extraBundle\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"extraBundle\" is missing and does not have an android:defaultValue")
            }

            val wallpaper: Wallpaper?
            if (bundle.containsKey("wallpaper")) {
                if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java) || Serializable::class.java.isAssignableFrom(
                        Wallpaper::class.java
                    )
                ) {
                    wallpaper = bundle.get("wallpaper") as Wallpaper?
                    if (wallpaper == null) {
                        throw IllegalArgumentException("Argument \"wallpaper\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Wallpaper::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wallpaper\" is missing and does not have an android:defaultValue")
            }

            // Reaching here means all five values were found and the object ones are non-null,
            // which satisfies the constructor's non-null types.
            return CoinsNotEnoughDialogFragmentArgs(source, balance, amount, extraBundle, wallpaper)
        }
    }
}
