/*
 * Keeps one boolean flag in SPUtils: shouldAskAndroidNotification returns true until
 * setAndroidNotification stores true.
 */
package com.valvobex.wallpaper.ui.main

import com.valvobex.util.SPUtils

const val ANDROID_NOTIFICATION = "android_notification"

fun shouldAskAndroidNotification(): Boolean {
  return !SPUtils.getBoolean(ANDROID_NOTIFICATION, false)
}

fun setAndroidNotification(): SPUtils {
  return SPUtils.putBoolean(ANDROID_NOTIFICATION, true)
}
