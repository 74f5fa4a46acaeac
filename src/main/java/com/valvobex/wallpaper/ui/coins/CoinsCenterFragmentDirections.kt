/*
 * Lists the destinations reachable from the coins center screen as functions that return
 * NavDirections. Each function forwards its arguments, unchanged and in the same order, to the
 * function of the same name in NavGraphDirections, so the destinations and their argument shapes
 * are defined there. Building a NavDirections only describes a navigation and does not perform it,
 * and no state is kept.
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

class CoinsCenterFragmentDirections {
    companion object {
        /**
         * content may be null, and the four other strings are required.
         */
        fun toInstruction(
            requestKey: String,
            title: String,
            content: String?,
            positiveText: String,
            negativeText: String
        ): NavDirections = NavGraphDirections.toInstruction(
                requestKey,
                title,
                content,
                positiveText,
                negativeText
            )

        /**
         * type, count and total are passed on as given, with no range check here.
         */
        fun toWatchMoreDialog(
            message1: String,
            message2: String,
            source: String,
            type: Int,
            count: Int,
            total: Int,
            extraBundle: Bundle?
        ): NavDirections = NavGraphDirections.toWatchMoreDialog(
                message1,
                message2,
                source,
                type,
                count,
                total,
                extraBundle
            )

        /**
         * select defaults to "Diy", so toMyWallpaperMain("x") forwards ("x", "Diy").
         */
        fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
                NavGraphDirections.toMyWallpaperMain(source, select)

        fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
                NavGraphDirections.toCoins(source, extraBundle)

        fun toHistory(): NavDirections = NavGraphDirections.toHistory()

        fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
                NavGraphDirections.toNewUserRewardDialog(value, source)

        fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

        /**
         * wallpaper may be null here, unlike toSetWpSuccess and toWallpaperDialog, which each
         * require one.
         */
        fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
                NavGraphDirections.toRateUs(source, wallpaper)

        fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
                NavGraphDirections.toSetWpSuccess(source, wallpaper)

        fun toWallpaperDetail(source: String): NavDirections =
                NavGraphDirections.toWallpaperDetail(source)

        fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections =
                NavGraphDirections.toWallpaperDialog(wallpaper)

        fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()
    }
}
