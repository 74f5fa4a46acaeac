package com.valvobex.wallpaper.ui

import android.app.Activity
import android.content.Intent

/** Starts the screens that are activities of their own; each gets the caller's "source". */
object Routes {

    fun goDiyActionActivity(activity: Activity, source: String) {
        start(activity, "com.valvobex.wallpaper.ui.diy.action.DiyActionActivity", source)
    }

    fun goLuckySpinActivity(activity: Activity, source: String) {
        start(activity, "com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity", source)
    }

    private fun start(activity: Activity, className: String, source: String) {
        activity.startActivity(Intent().setClassName(activity, className).putExtra("source", source))
    }
}
