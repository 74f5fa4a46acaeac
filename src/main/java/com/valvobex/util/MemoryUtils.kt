/*
 * Reads available memory from ActivityManager and flags the device as low-RAM when it is below
 * LOW_RAM_THRESHOLD bytes.
 */
package com.valvobex.util

import android.app.ActivityManager
import android.content.Context

@JvmField
var isLowRamDevice: Boolean? = null
const val LOW_RAM_THRESHOLD = 1000000000L

fun Context.availableMemory(): Long {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    return memoryInfo.availMem
}

/**
 * Decided from free memory at the first call and then cached, e.g. 800,000,000 available gives
 * true for the process lifetime.
 */
fun Context.isLowRamDevice(): Boolean {
    if (isLowRamDevice == null) {
        isLowRamDevice = availableMemory() < LOW_RAM_THRESHOLD
    }
    return isLowRamDevice ?: false
}

fun printMemoryInfo(context: Context) {
}
