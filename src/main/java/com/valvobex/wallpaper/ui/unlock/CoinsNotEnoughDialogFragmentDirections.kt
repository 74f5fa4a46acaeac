/*
 * Exposes, as static factories, the navigation actions reachable from the not-enough-coins dialog.
 * Each method passes its arguments unchanged to NavGraphDirections and returns its NavDirections,
 * so these are the graph-wide routes and their argument rules live there; the private constructor
 * leaves the companion as the only entry point.
 */
package com.valvobex.wallpaper.ui.unlock

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

class CoinsNotEnoughDialogFragmentDirections private constructor() {
    companion object {
        fun toInstruction(
            requestKey: String,
            title: String,
            content: String?,
            positiveText: String,
            negativeText: String,
        ): NavDirections {
            return NavGraphDirections.toInstruction(requestKey, title, content, positiveText, negativeText)
        }

        fun toWatchMoreDialog(
            message1: String,
            message2: String,
            source: String,
            type: Int,
            count: Int,
            total: Int,
            extraBundle: Bundle?,
        ): NavDirections {
            return NavGraphDirections.toWatchMoreDialog(message1, message2, source, type, count, total, extraBundle)
        }

        /**
         * If the caller omits select, "Diy" is forwarded as its value.
         */
        fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections {
            return NavGraphDirections.toMyWallpaperMain(source, select)
        }

        /**
         * extraBundle may be null here, unlike the non-null extraBundle that the dialog itself
         * receives.
         */
        fun toCoins(source: String, extraBundle: Bundle?): NavDirections {
            return NavGraphDirections.toCoins(source, extraBundle)
        }

        fun toHistory(): NavDirections {
            return NavGraphDirections.toHistory()
        }

        fun toNewUserRewardDialog(value: Int, source: String): NavDirections {
            return NavGraphDirections.toNewUserRewardDialog(value, source)
        }

        fun toPrivacyPolicy(): NavDirections {
            return NavGraphDirections.toPrivacyPolicy()
        }

        /**
         * wallpaper is optional for the rate-us route but required for toSetWpSuccess below.
         */
        fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections {
            return NavGraphDirections.toRateUs(source, wallpaper)
        }

        fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections {
            return NavGraphDirections.toSetWpSuccess(source, wallpaper)
        }

        fun toWallpaperDetail(source: String): NavDirections {
            return NavGraphDirections.toWallpaperDetail(source)
        }

        fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections {
            return NavGraphDirections.toWallpaperDialog(wallpaper)
        }

        fun toWallpaperUpload(): NavDirections {
            return NavGraphDirections.toWallpaperUpload()
        }
    }
}
