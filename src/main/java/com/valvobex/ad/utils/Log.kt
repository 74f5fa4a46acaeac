/*
 * Logs whenever called, under one tag; enabled starts false and is only a flag that callers read.
 */
package com.valvobex.ad.utils

/**
 * The ad module's logger; callers check [enabled] before building a message.
 */
object Log {
    private const val TAG = "AdManager"
    var enabled = false

    fun d(msg: String) = android.util.Log.d(TAG, msg)

    fun e(msg: String) = android.util.Log.e(TAG, msg)

    fun v(msg: String) = android.util.Log.v(TAG, msg)
}
