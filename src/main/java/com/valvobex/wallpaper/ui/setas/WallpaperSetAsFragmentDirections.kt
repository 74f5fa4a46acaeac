/*
 * Gives the set-as screen its navigation targets. Each function forwards its arguments unchanged
 * to the NavGraphDirections function of the same name and returns that NavDirections, so any
 * change to a NavGraphDirections signature has to be mirrored here.
 */
package com.valvobex.wallpaper.ui.setas

import android.os.Bundle

import androidx.navigation.NavDirections

import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class WallpaperSetAsFragmentDirections private constructor() {
    companion object {
        /**
         * content is the only text argument that may be null; the other strings must be non-null.
         */
        fun toInstruction(requestKey: String, title: String, content: String?, positiveText: String, negativeText: String): NavDirections =
                NavGraphDirections.toInstruction(requestKey, title, content, positiveText, negativeText)

        fun toWatchMoreDialog(
                message1: String,
                message2: String,
                source: String,
                type: Int,
                count: Int,
                total: Int,
                extraBundle: Bundle?
        ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1, message2, source, type, count, total, extraBundle)

        /**
         * extraBundle may be null and is passed on as it is.
         */
        fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
                NavGraphDirections.toCoins(source, extraBundle)

        fun toHistory(): NavDirections = NavGraphDirections.toHistory()

        /**
         * When select is omitted, "Diy" is passed through to NavGraphDirections.
         */
        fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
                NavGraphDirections.toMyWallpaperMain(source, select)

        fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
                NavGraphDirections.toNewUserRewardDialog(value, source)

        fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

        /**
         * wallpaper may be null here, while toSetWpSuccess and toWallpaperDialog require a
         * non-null Wallpaper.
         */
        fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections = NavGraphDirections.toRateUs(source, wallpaper)

        fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections = NavGraphDirections.toSetWpSuccess(source, wallpaper)

        fun toWallpaperDetail(source: String): NavDirections = NavGraphDirections.toWallpaperDetail(source)

        fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections = NavGraphDirections.toWallpaperDialog(wallpaper)

        fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()
    }
}
