/*
 * Holds lazily computed spacing and size values shared by the promotion view holders, read from
 * application resources on first access and then cached for the process.
 */
@file:JvmName("PromotionViewHolderKt")

package com.valvobex.wallpaper.ui.feed

import android.graphics.Rect
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.WallpaperApplication

/**
 * A margin of 8 px yields (0,0,8,0), (8,0,0,0) and (8,0,8,0), which is right only, left only and
 * both sides.
 */
internal val marginRect by lazy {
    val dimension = WallpaperApplication.context.resources.getDimensionPixelSize(R.dimen.feed_promotion_child_margin_space)
    Triple(
        Rect(0, 0, dimension, 0),
        Rect(dimension, 0, 0, 0),
        Rect(dimension, 0, dimension, 0)
    )
}

internal val childSize by lazy {
    with(WallpaperApplication.context.resources) {
        Pair(
            getDimensionPixelSize(R.dimen.feed_promotion_child_vh_width),
            getDimensionPixelSize(R.dimen.feed_promotion_child_vh_height)
        )
    }
}
