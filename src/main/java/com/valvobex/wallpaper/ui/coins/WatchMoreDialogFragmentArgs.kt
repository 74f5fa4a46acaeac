/*
 * Converts the dialog's navigation arguments between a typed data class and a Bundle, using each
 * property name as its key. toBundle writes all seven values, and fromBundle reads them back.
 * fromBundle throws IllegalArgumentException when a key is absent or when a non-null string is
 * null. extraBundle is the only nullable value, but its key must still be present.
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Holds argument values for [WatchMoreDialogFragment].
 */
data class WatchMoreDialogFragmentArgs(
    val message1: String,
    val message2: String,
    val source: String,
    val type: Int,
    val count: Int,
    val total: Int,
    val extraBundle: Bundle?
) : NavArgs {
    /**
     * Silences the warning for the casts of extraBundle to Parcelable or Serializable below.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("message1", this.message1)
        result.putString("message2", this.message2)
        result.putString("source", this.source)
        result.putInt("type", this.type)
        result.putInt("count", this.count)
        result.putInt("total", this.total)
        // Bundle implements Parcelable on Android, so this branch is the one taken and extraBundle
        // is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("extraBundle", this.extraBundle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("extraBundle", this.extraBundle as Serializable?)
        } else {
            throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WatchMoreDialogFragmentArgs {
            // Sets the class loader so that parcelable contents, such as extraBundle, are read
            // back with this app's classes.
            bundle.classLoader = WatchMoreDialogFragmentArgs::class.java.classLoader
            val __message1 : String?
            if (bundle.containsKey("message1")) {
                __message1 = bundle.getString("message1")
                // getString returns null both for a stored null and for a value that is not a
                // String, so either case fails here.
                if (__message1 == null) {
                    throw IllegalArgumentException("Argument \"message1\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"message1\" is missing and does not have an android:defaultValue")
            }
            val __message2 : String?
            if (bundle.containsKey("message2")) {
                __message2 = bundle.getString("message2")
                if (__message2 == null) {
                    throw IllegalArgumentException("Argument \"message2\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"message2\" is missing and does not have an android:defaultValue")
            }
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val __type : Int
            // containsKey only proves that the key exists: getInt returns 0 for a value that is
            // not an int, so a wrongly typed value yields 0 instead of an error.
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __count : Int
            if (bundle.containsKey("count")) {
                __count = bundle.getInt("count")
            } else {
                throw IllegalArgumentException("Required argument \"count\" is missing and does not have an android:defaultValue")
            }
            val __total : Int
            if (bundle.containsKey("total")) {
                __total = bundle.getInt("total")
            } else {
                throw IllegalArgumentException("Required argument \"total\" is missing and does not have an android:defaultValue")
            }
            val __extraBundle : Bundle?
            if (bundle.containsKey("extraBundle")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) || Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    // A value stored under this key that is not a Bundle makes the cast throw
                    // ClassCastException.
                    __extraBundle = bundle.get("extraBundle") as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"extraBundle\" is missing and does not have an android:defaultValue")
            }
            // For example, a bundle written by toBundle for ("a", "b", "home", 1, 2, 3, null)
            // reads back as an equal instance, since data class equality compares all seven
            // properties.
            return WatchMoreDialogFragmentArgs(__message1, __message2, __source, __type, __count, __total, __extraBundle)
        }
    }
}
