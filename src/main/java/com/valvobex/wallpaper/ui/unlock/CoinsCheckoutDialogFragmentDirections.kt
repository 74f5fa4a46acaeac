/*
 * Exposes the navigation actions reachable from the checkout dialog through a companion object;
 * the private constructor means it is used only through these companion calls. Each function
 * passes its arguments straight to the matching NavGraphDirections function, so destinations and
 * argument handling live there.
 */
package com.valvobex.wallpaper.ui.unlock

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

class CoinsCheckoutDialogFragmentDirections private constructor() {
  companion object {
    fun toHistory(): NavDirections = NavGraphDirections.toHistory()

    fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

    fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
        NavGraphDirections.toRateUs(source, wallpaper)

    fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections =
        NavGraphDirections.toWallpaperDialog(wallpaper)

    fun toWallpaperDetail(source: String): NavDirections =
        NavGraphDirections.toWallpaperDetail(source)

    fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()

    fun toInstruction(
      requestKey: String,
      title: String,
      content: String?,
      positiveText: String,
      negativeText: String,
    ): NavDirections = NavGraphDirections.toInstruction(requestKey, title, content, positiveText,
        negativeText)

    /**
     * extraBundle defaults to null, so toCoins("x") is the same as toCoins("x", null); the dialog
     * itself calls NavGraphDirections.toCoins directly with its own bundle.
     */
    fun toCoins(source: String, extraBundle: Bundle? = null): NavDirections =
        NavGraphDirections.toCoins(source, extraBundle)

    fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
        NavGraphDirections.toNewUserRewardDialog(value, source)

    /**
     * Only extraBundle has a default, so the six leading values must always be given.
     */
    fun toWatchMoreDialog(
      message1: String,
      message2: String,
      source: String,
      type: Int,
      count: Int,
      total: Int,
      extraBundle: Bundle? = null,
    ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1, message2, source, type, count,
        total, extraBundle)

    /**
     * Without a select argument the call passes "Diy", so toMyWallpaperMain(source) equals
     * toMyWallpaperMain(source, "Diy").
     */
    fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
        NavGraphDirections.toMyWallpaperMain(source, select)

    fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
        NavGraphDirections.toSetWpSuccess(source, wallpaper)
  }
}
