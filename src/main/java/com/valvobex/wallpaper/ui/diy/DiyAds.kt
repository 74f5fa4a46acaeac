/*
 * Does nothing for a null activity; otherwise starts preloading DiyExitActionAd.
 */
package com.valvobex.wallpaper.ui.diy

import android.app.Activity
import com.valvobex.wallpaper.misc.ad.DiyExitActionAd

/** Preloads the ad shown when the user leaves a DIY screen. */
fun prepareLoadDiyAd(activity: Activity?) {
    activity ?: return
    DiyExitActionAd.load(activity)
}
