/*
 * Launches standalone activities: goDiyActionActivity and goLuckySpinActivity start their screen
 * at once, while getDiyPreviewActivityIntent only builds the intent and leaves it to the caller to
 * start. Every route attaches the caller's source.
 */
package com.valvobex.wallpaper.ui

import android.app.Activity
import android.content.Intent
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity

/** Starts the screens that are activities of their own; each gets the caller's "source". */
object Routes {

    fun goDiyActionActivity(activity: Activity, source: String) {
        start(activity, DiyActionActivity::class.java, source)
    }

    fun goLuckySpinActivity(activity: Activity, source: String) {
        start(activity, LuckyActivity::class.java, source)
    }

    /** The DIY preview of [wallpaper]; mode 2 opens a saved one (My wallpapers). */
    fun getDiyPreviewActivityIntent(activity: Activity, source: String, wallpaper: DiyWallpaper, diyType: Int, mode: Int): Intent =
        Intent(activity, DiyPreviewActivity::class.java)
            .putExtra("source", source).putExtra("diy_wallpaper", wallpaper)
            .putExtra("diy_type", diyType).putExtra("diy_preview_mode", mode)

    private fun start(activity: Activity, screen: Class<out Activity>, source: String) {
        // Only source is attached here; DiyActionActivity reads it back and forwards it to the
        // maker it opens.
        activity.startActivity(Intent(activity, screen).putExtra("source", source))
    }
}
