/*
 * Offers navigation directions for the message dialog screen. Each one hands its arguments
 * unchanged and in the same order to the matching NavGraphDirections factory, so every action
 * leads to a destination defined at graph level and not inside this dialog. Only NavDirections
 * values are built here; no navigation happens in this class.
 */
package com.valvobex.wallpaper.ui.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * The private constructor means the class is never instantiated, so callers use only the companion
 * functions.
 */
class MessageDialogFragmentDirections private constructor() {
    companion object {
        /**
         * content is the only nullable text argument; requestKey, title and both button labels are
         * required.
         */
        fun toInstruction(
            requestKey: String,
            title: String,
            content: String?,
            positiveText: String,
            negativeText: String
        ): NavDirections =
            NavGraphDirections.toInstruction(
                requestKey,
                title,
                content,
                positiveText,
                negativeText
            )

        /**
         * All seven arguments are passed by position, so their order must match the
         * NavGraphDirections signature exactly; extraBundle may be null.
         */
        fun toWatchMoreDialog(
            message1: String,
            message2: String,
            source: String,
            type: Int,
            count: Int,
            total: Int,
            extraBundle: Bundle?
        ): NavDirections =
            NavGraphDirections.toWatchMoreDialog(
                message1,
                message2,
                source,
                type,
                count,
                total,
                extraBundle
            )

        fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
            NavGraphDirections.toCoins(source, extraBundle)

        fun toHistory(): NavDirections =
            NavGraphDirections.toHistory()

        /**
         * When a caller leaves out select, the value "Diy" is passed on; that default lives here,
         * not in the graph call.
         */
        fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
            NavGraphDirections.toMyWallpaperMain(source, select)

        fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
            NavGraphDirections.toNewUserRewardDialog(value, source)

        fun toPrivacyPolicy(): NavDirections =
            NavGraphDirections.toPrivacyPolicy()

        /**
         * wallpaper may be null here, while toSetWpSuccess and toWallpaperDialog each require a
         * non-null one.
         */
        fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
            NavGraphDirections.toRateUs(source, wallpaper)

        fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
            NavGraphDirections.toSetWpSuccess(source, wallpaper)

        fun toWallpaperDetail(source: String): NavDirections =
            NavGraphDirections.toWallpaperDetail(source)

        fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections =
            NavGraphDirections.toWallpaperDialog(wallpaper)

        fun toWallpaperUpload(): NavDirections =
            NavGraphDirections.toWallpaperUpload()
    }
}
