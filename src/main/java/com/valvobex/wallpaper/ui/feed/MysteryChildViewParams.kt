/*
 * Holds the text sizes and verify-button padding for the big and small variants of a mystery feed
 * item.
 */
package com.valvobex.wallpaper.ui.feed

import android.graphics.Rect

data class MysteryChildViewParams(
    val mysteryTitleBigVHSize: Float,
    val mysteryTitleSmallVHSize: Float,
    val mysteryVerifyBigVHSize: Float,
    val mysteryVerifySmallVHSize: Float,
    val verifyBigPaddingRect: Rect,
    val verifySmallPaddingRect: Rect,
)
