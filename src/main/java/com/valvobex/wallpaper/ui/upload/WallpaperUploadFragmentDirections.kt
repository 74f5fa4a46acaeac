/*
 * Builds the navigation actions the upload screen can take. Most factory functions pass straight
 * through to the shared NavGraphDirections. The loading and message dialogs get local data classes
 * that carry their own action id and pack their fields into a Bundle under fixed keys. Each
 * function returns a NavDirections object that holds only an action id and arguments.
 */
package com.valvobex.wallpaper.ui.upload

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * The private constructor means no instance is ever made; everything is reached through the
 * companion object.
 */
class WallpaperUploadFragmentDirections private constructor() {
  public companion object {
    public fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
        NavGraphDirections.toCoins(source, extraBundle)

    public fun toHistory(): NavDirections = NavGraphDirections.toHistory()

    public fun toInstruction(
      requestKey: String,
      title: String,
      content: String?,
      positiveText: String,
      negativeText: String,
    ): NavDirections = NavGraphDirections.toInstruction(requestKey, title, content, positiveText,
        negativeText)

    public fun toLoadingDialog(hint: String): NavDirections = ToLoadingDialog(hint)

    /**
     * Because autoDismissDelay defaults to 0L, a caller can name only success:
     * toMessageDialog(success = true) gives ToMessageDialog(0, true).
     */
    public fun toMessageDialog(autoDismissDelay: Long = 0L, success: Boolean): NavDirections =
        ToMessageDialog(autoDismissDelay, success)

    /**
     * Leaving select out sends "Diy".
     */
    public fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
        NavGraphDirections.toMyWallpaperMain(source, select)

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

    public fun toWatchMoreDialog(
      message1: String,
      message2: String,
      source: String,
      type: Int,
      count: Int,
      total: Int,
      extraBundle: Bundle?,
    ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1, message2, source,
        type, count, total, extraBundle)
  }

  public data class ToMessageDialog(
    public val autoDismissDelay: Long,
    public val success: Boolean,
  ) : NavDirections {
    /**
     * This id decides which destination the action leads to, so it has to stay in step with the
     * navigation resources.
     */
    public override val actionId: Int = R.id.to_message_dialog

    /**
     * Each read builds a fresh Bundle, so editing one returned Bundle does not change later reads.
     * The key strings are what the destination looks up, so renaming a key breaks reading that
     * argument.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putLong("auto_dismiss_delay", this.autoDismissDelay)
      result.putBoolean("success", this.success)
      return result
    }

    /**
     * The hash folds the boolean in as 1 or 0 after the delay's hash. For example, delay 0 with
     * success true gives 31 * 0 + 1 = 1.
     */
    public override fun hashCode(): Int {
      var result = this.autoDismissDelay.hashCode()
      result = 31 * result + (if (this.success) 1 else 0)
      return result
    }

    public override fun toString(): String {
      var result = "ToMessageDialog("
      result += "autoDismissDelay="
      result += "${this.autoDismissDelay}, "
      result += "success="
      result += "${this.success}"
      result += ")"
      return result
    }
  }

  public data class ToLoadingDialog(
    public val hint: String,
  ) : NavDirections {
    /**
     * The action id for the loading dialog, which is given the hint text under the key "hint".
     */
    public override val actionId: Int = R.id.to_loading_dialog

    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("hint", this.hint)
      return result
    }

    /**
     * With a single field, the hash is just the hint's own hash, so two actions with equal hints
     * hash the same.
     */
    public override fun hashCode(): Int {
      val result = this.hint.hashCode()
      return result
    }

    public override fun toString(): String {
      var result = "ToLoadingDialog("
      result += "hint="
      result += "${this.hint}"
      result += ")"
      return result
    }
  }
}
