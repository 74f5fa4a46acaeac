/*
 * Holds the reward dialog's two required navigation arguments and converts them to and from a
 * Bundle under the keys "value" and "source".
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewUserRewardDialogFragmentArgs(
    val value: Int,
    val source: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("value", this.value)
        result.putString("source", this.source)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewUserRewardDialogFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = NewUserRewardDialogFragmentArgs::class.java.classLoader
            val __value : Int
            // The reward value has no default, so a bundle without it is rejected.
            if (bundle.containsKey("value")) {
                __value = bundle.getInt("value")
            } else {
                throw IllegalArgumentException("Required argument \"value\" is missing and does not have an android:defaultValue")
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
            return NewUserRewardDialogFragmentArgs(__value, __source)
        }
    }
}
