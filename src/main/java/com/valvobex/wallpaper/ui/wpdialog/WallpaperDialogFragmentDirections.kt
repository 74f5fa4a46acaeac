/*
 * Builds the NavDirections used to leave the wallpaper dialog; each one pairs an action id with an
 * argument Bundle that a NavController can navigate with. ToWallpaperSetas is the only action
 * defined locally, carrying a source string and a Wallpaper. Every other factory passes its
 * parameters unchanged to NavGraphDirections, so those routes use the graph-wide actions. The
 * private constructor leaves the companion object as the only way to obtain directions.
 */
package com.valvobex.wallpaper.ui.wpdialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable

class WallpaperDialogFragmentDirections private constructor() {
    /**
     * As a data class, two instances with an equal source and an equal wallpaper compare equal.
     */
    data class ToWallpaperSetas(
        val source: String,
        val wallpaper: Wallpaper,
    ) : NavDirections {
        override val actionId: Int
          get() = R.id.to_wallpaper_setas

          /**
           * The getter builds a new Bundle on every read and puts source under "source" and
           * wallpaper under "wallpaper"; the receiving destination must read these exact keys.
           */
          @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
          get() {
            val result = Bundle()
            result.putString("source", this.source)
            // This uses the same Parcelable-before-Serializable order as
            // WallpaperDialogFragmentArgs.toBundle, so a Wallpaper is stored the same way on both
            // paths.
            if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
                result.putParcelable("wallpaper", this.wallpaper as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
                result.putSerializable("wallpaper", this.wallpaper as Serializable)
            } else {
                throw UnsupportedOperationException(Wallpaper::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
          }
    }

    companion object {
        fun toWallpaperSetas(source: String, wallpaper: Wallpaper): NavDirections =
                ToWallpaperSetas(source, wallpaper)

        fun toInstruction(
            requestKey: String,
            title: String,
            content: String?,
            positiveText: String,
            negativeText: String,
        ): NavDirections = NavGraphDirections.toInstruction(requestKey, title, content, positiveText,
                negativeText)

        fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

        /**
         * extraBundle may be null and is forwarded exactly as received.
         */
        fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
                NavGraphDirections.toCoins(source, extraBundle)

        /**
         * When a caller omits select, "Diy" is forwarded in its place.
         */
        fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
                NavGraphDirections.toMyWallpaperMain(source, select)

        fun toWallpaperDetail(source: String): NavDirections =
                NavGraphDirections.toWallpaperDetail(source)

        fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
                NavGraphDirections.toSetWpSuccess(source, wallpaper)

        /**
         * Unlike toSetWpSuccess, this factory accepts a null wallpaper.
         */
        fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
                NavGraphDirections.toRateUs(source, wallpaper)

        fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()

        fun toHistory(): NavDirections = NavGraphDirections.toHistory()

        fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
                NavGraphDirections.toNewUserRewardDialog(value, source)

        fun toWatchMoreDialog(
            message1: String,
            message2: String,
            source: String,
            type: Int,
            count: Int,
            total: Int,
            extraBundle: Bundle?,
        ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1, message2, source,
                type, count, total, extraBundle)

        /**
         * Takes the same single non-null Wallpaper that WallpaperDialogFragmentArgs carries.
         */
        fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections =
                NavGraphDirections.toWallpaperDialog(wallpaper)
    }
}
