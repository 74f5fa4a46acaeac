/*
 * Converts the message dialog's two arguments between a Bundle and a typed value. toBundle writes
 * them under string keys and fromBundle reads them back, so the key strings in the two methods
 * must stay identical.
 */
package com.valvobex.wallpaper.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessageDialogFragmentArgs(
    val autoDismissDelay: Long = 0,
    val success: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("auto_dismiss_delay", this.autoDismissDelay)
        result.putBoolean("success", this.success)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageDialogFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.classLoader = MessageDialogFragmentArgs::class.java.classLoader
            // A Bundle without the delay key yields 0, the same as the constructor default.
            val autoDismissDelay = if (bundle.containsKey("auto_dismiss_delay")) {
                bundle.getLong("auto_dismiss_delay")
            } else {
                0
            }
            // success has no default, so a Bundle that lacks it throws here instead of producing
            // an object.
            if (bundle.containsKey("success")) {
                val success = bundle.getBoolean("success")
                return MessageDialogFragmentArgs(autoDismissDelay, success)
            } else {
                throw IllegalArgumentException("Required argument \"success\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
