/*
 * Builds the navigation actions available from the rate-us dialog. One action, opening the
 * feedback dialog with a source string, is defined here as a private data class. Every other
 * factory forwards its arguments unchanged to NavGraphDirections, so the targets and argument
 * rules for those actions live in the graph-level directions. Callers pass the returned
 * NavDirections to a NavController.
 */
package com.valvobex.wallpaper.ui.rateus

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * The private constructor keeps the class from being instantiated, so only the companion factories
 * are used.
 */
class RateUsDialogFragmentDirections private constructor() {
  private data class ShowFeedbackDialog(val source: String) : NavDirections {
    override val actionId: Int = R.id.show_feedback_dialog
    /**
     * The Bundle is rebuilt on each read and carries the source under the key "source"; the
     * destination must read its arguments with that same key.
     */
    override val arguments: Bundle get() = Bundle().apply { putString("source", source) }
  }

  companion object {
    public fun showFeedbackDialog(source: String): NavDirections = ShowFeedbackDialog(source)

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
    ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1, message2, source, type, count,
        total, extraBundle)

    /**
     * When select is omitted it defaults to "Diy" before being passed on.
     */
    public fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
        NavGraphDirections.toMyWallpaperMain(source, select)

    public fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
        NavGraphDirections.toCoins(source, extraBundle)

    public fun toHistory(): NavDirections = NavGraphDirections.toHistory()

    public fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
        NavGraphDirections.toNewUserRewardDialog(value, source)

    public fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

    public fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
        NavGraphDirections.toRateUs(source, wallpaper)

    public fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
        NavGraphDirections.toSetWpSuccess(source, wallpaper)

    public fun toWallpaperDetail(source: String): NavDirections =
        NavGraphDirections.toWallpaperDetail(source)

    public fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections =
        NavGraphDirections.toWallpaperDialog(wallpaper)

    public fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()
  }
}
