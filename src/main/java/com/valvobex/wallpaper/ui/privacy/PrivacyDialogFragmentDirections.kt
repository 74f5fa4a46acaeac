/*
 * Gives the privacy dialog fragment navigation actions for global destinations. Each function
 * forwards its arguments unchanged to the NavGraphDirections function of the same name and returns
 * the NavDirections it builds. The constructor is private, so callers use only the companion
 * functions and never an instance. All argument checks and defaults, except the one declared for
 * toMyWallpaperMain here, come from NavGraphDirections.
 */
package com.valvobex.wallpaper.ui.privacy

import android.os.Bundle

import androidx.navigation.NavDirections

import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

public class PrivacyDialogFragmentDirections private constructor() {
  public companion object {
    /**
     * content is the only nullable argument of this action.
     */
    public fun toInstruction(
      requestKey: String,
      title: String,
      content: String?,
      positiveText: String,
      negativeText: String,
    ): NavDirections = NavGraphDirections.toInstruction(requestKey, title, content, positiveText, negativeText)

    public fun toWatchMoreDialog(
      message1: String,
      message2: String,
      source: String,
      type: Int,
      count: Int,
      total: Int,
      extraBundle: Bundle?,
    ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1, message2, source, type, count, total, extraBundle)

    /**
     * If no select value is given, "Diy" is passed on to NavGraphDirections.
     */
    public fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
        NavGraphDirections.toMyWallpaperMain(source, select)

    public fun toCoins(source: String, extraBundle: Bundle?): NavDirections = NavGraphDirections.toCoins(source, extraBundle)

    public fun toHistory(): NavDirections = NavGraphDirections.toHistory()

    public fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
        NavGraphDirections.toNewUserRewardDialog(value, source)

    public fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

    /**
     * A null wallpaper is passed through as null.
     */
    public fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections = NavGraphDirections.toRateUs(source,
        wallpaper)

    public fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
        NavGraphDirections.toSetWpSuccess(source, wallpaper)

    public fun toWallpaperDetail(source: String): NavDirections = NavGraphDirections.toWallpaperDetail(source)

    public fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections = NavGraphDirections.toWallpaperDialog(wallpaper)

    public fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()
  }
}
