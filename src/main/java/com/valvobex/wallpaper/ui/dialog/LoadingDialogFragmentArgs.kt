/*
 * Converts the loading dialog's single hint string between a navigation Bundle and a typed object:
 * toBundle writes it under the "hint" key, and fromBundle reads it back and throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package com.valvobex.wallpaper.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoadingDialogFragmentArgs(
    val hint: String,
) : NavArgs {
    @Suppress("unused")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("hint", this.hint)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): LoadingDialogFragmentArgs {
            bundle.classLoader = LoadingDialogFragmentArgs::class.java.classLoader
            val __hint : String?
            if (bundle.containsKey("hint")) {
                __hint = bundle.getString("hint")
                // A key present with a null value is rejected just like a missing key, so every
                // returned instance carries a non-null hint.
                if (__hint == null) {
                    throw IllegalArgumentException("Argument \"hint\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hint\" is missing and does not have an android:defaultValue")
            }
            return LoadingDialogFragmentArgs(__hint)
        }
    }
}
