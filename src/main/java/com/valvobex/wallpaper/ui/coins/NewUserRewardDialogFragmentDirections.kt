/*
 * Lists the navigation destinations reachable from the reward dialog. Each function forwards its
 * arguments unchanged to the matching NavGraphDirections function and returns the resulting
 * NavDirections. The private constructor means callers use only the companion functions.
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

class NewUserRewardDialogFragmentDirections private constructor() {
    companion object {
        /**
         * Every parameter is passed through in the same order, so the argument rules are those of
         * the NavGraphDirections call.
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

        fun toWatchMoreDialog(
            message1: String,
            message2: String,
            source: String,
            type: Int,
            count: Int,
            total: Int,
            extraBundle: Bundle?
        ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1, message2, source, type, count,
            total, extraBundle)

        fun toCoins(
            source: String,
            extraBundle: Bundle?
        ): NavDirections =
            NavGraphDirections.toCoins(source, extraBundle)

        fun toHistory() = NavGraphDirections.toHistory()

        /**
         * When the caller omits select, "Diy" is passed on.
         */
        fun toMyWallpaperMain(
            source: String,
            select: String = "Diy"
        ): NavDirections = NavGraphDirections.toMyWallpaperMain(source, select)

        /**
         * Builds the directions whose bundle NewUserRewardDialogFragmentArgs.fromBundle later
         * reads back, so value and source must both be supplied.
         */
        fun toNewUserRewardDialog(
            value: Int,
            source: String
        ): NavDirections = NavGraphDirections.toNewUserRewardDialog(value, source)

        fun toPrivacyPolicy() = NavGraphDirections.toPrivacyPolicy()

        fun toRateUs(
            source: String,
            wallpaper: Wallpaper?
        ): NavDirections = NavGraphDirections.toRateUs(source, wallpaper)

        /**
         * The return type is inferred from NavGraphDirections, as in the other one-line forwards
         * here.
         */
        fun toSetWpSuccess(source: String, wallpaper: Wallpaper) = NavGraphDirections.toSetWpSuccess(source, wallpaper)

        fun toWallpaperDetail(source: String) = NavGraphDirections.toWallpaperDetail(source)

        fun toWallpaperDialog(wallpaper: Wallpaper) = NavGraphDirections.toWallpaperDialog(wallpaper)

        fun toWallpaperUpload() = NavGraphDirections.toWallpaperUpload()
    }
}
