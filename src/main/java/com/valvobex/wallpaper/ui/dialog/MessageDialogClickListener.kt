/*
 * Handles taps in the promotion fragment by opening a Play Store listing with a percent-encoded
 * referrer string and then logging the tap. The fragment's promotionCta view counts as a button
 * click, and any other view this listener is attached to counts as a picture click.
 */
package com.valvobex.wallpaper.ui.dialog

import android.view.View
import com.valvobex.util.launchPlayStoreWithPackageName
import com.valvobex.wallpaper.misc.report.reportWallpaperPromotionButtonClick
import com.valvobex.wallpaper.misc.report.reportWallpaperPromotionPicClick
import com.valvobex.wallpaper.ui.promotion.WallpaperPromotionFragment

class MessageDialogClickListener(private val act: WallpaperPromotionFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val source = when (v) {
            act.binding.promotionCta -> "utm_source%3Dwallpaper%26utm_medium%3Danimecute_tab_button"
            else -> "utm_source%3Dwallpaper%26utm_medium%3Danimecute_tab_pic"
        }
        v.context.applicationContext
            .launchPlayStoreWithPackageName("com.girly.cute.kawaii.wallpapers.backgrounds.uhd4k.valvobex", source)
        if (v == act.binding.promotionCta) {
            reportWallpaperPromotionButtonClick()
        } else {
            reportWallpaperPromotionPicClick()
        }
    }
}
