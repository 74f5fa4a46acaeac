/*
 * Always logs under one tag, at debug or warning level, with no switch.
 */
package com.valvobex.util

/** The app's logger: android.util.Log under one tag. */
object Log {
    private const val TAG = "Wallpaper"

    fun d(msg: String) {
        android.util.Log.d(TAG, msg)
    }

    fun w(msg: String) {
        android.util.Log.w(TAG, msg)
    }
}
