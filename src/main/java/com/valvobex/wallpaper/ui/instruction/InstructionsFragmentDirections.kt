package com.valvobex.wallpaper.ui.instruction

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * Holds no state and cannot be created. Each function only forwards its arguments to the matching
 * NavGraphDirections action.
 */
class InstructionsFragmentDirections private constructor() {
    companion object {
        /**
         * A null content makes the sheet show its default upload instruction text.
         */
        fun toInstruction(
            requestKey: String,
            title: String,
            content: String?,
            positiveText: String,
            negativeText: String
        ): NavDirections = NavGraphDirections.toInstruction(requestKey, title, content, positiveText, negativeText)

        /**
         * The extraBundle is passed through unchanged and may be null.
         */
        fun toWatchMoreDialog(
            message1: String,
            message2: String,
            source: String,
            type: Int,
            count: Int,
            total: Int,
            extraBundle: Bundle?
        ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1, message2, source, type,
        count, total, extraBundle)

        fun toCoins(
            source: String,
            extraBundle: Bundle?
        ): NavDirections = NavGraphDirections.toCoins(source, extraBundle)

        fun toHistory(): NavDirections = NavGraphDirections.toHistory()

        /**
         * Omitting select uses "Diy".
         */
        fun toMyWallpaperMain(
            source: String,
            select: String = "Diy"
        ): NavDirections = NavGraphDirections.toMyWallpaperMain(source, select)

        fun toNewUserRewardDialog(
            value: Int,
            source: String
        ): NavDirections = NavGraphDirections.toNewUserRewardDialog(value, source)

        fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

        /**
         * The wallpaper may be null here, unlike toSetWpSuccess.
         */
        fun toRateUs(
            source: String,
            wallpaper: Wallpaper?
        ): NavDirections = NavGraphDirections.toRateUs(source, wallpaper)

        fun toSetWpSuccess(
            source: String,
            wallpaper: Wallpaper
        ): NavDirections = NavGraphDirections.toSetWpSuccess(source, wallpaper)

        fun toWallpaperDetail(source: String): NavDirections =
            NavGraphDirections.toWallpaperDetail(source)

        fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections =
            NavGraphDirections.toWallpaperDialog(wallpaper)

        fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()
    }
}
