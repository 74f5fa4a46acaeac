/*
 * Computes and caches the pixel sizes of feed cells. getWallpaperImageSize derives a cell's width
 * from the screen width, the column count and fixed dp gaps, and its height from the screen ratio.
 * getMysteryViewHolderChildParams builds a mystery cell's image and description layout params from
 * that size. Both caches are keyed only by column count and stay until clearViewHolderCaches
 * empties them. mysteryViewParams reads its dimensions once, on first use.
 */
@file:JvmName("WallpaperFeedKt")

package com.valvobex.wallpaper.ui.feed

import android.content.Context
import android.graphics.Rect
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import com.valvobex.util.getDp
import com.valvobex.util.getScreenWidth
import com.valvobex.util.screenRatio
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.WallpaperApplication

/**
 * The share of the cell height given to the mystery description row.
 */
const val MYSTERY_VH_HEIGHT_RATIO = 0.32F

/**
 * Keyed by grid column count. Each entry is computed once and then reused.
 */
val imageSizeCache = ArrayMap<Int, Pair<Int, Int>>(2)

/**
 * The same two LayoutParams objects go to every cell of a given grid.
 */
val mysterySizeCacheMap = ArrayMap<Int, Pair<LinearLayout.LayoutParams, LinearLayout.LayoutParams>>(2)

/**
 * Paddings are symmetric: the same horizontal value goes on left and right, and the same vertical
 * value on top and bottom.
 */
val mysteryViewParams by lazy {
    // Reads through the application context, so the values reflect the configuration at first
    // access and stay fixed afterwards.
    with(WallpaperApplication.context.resources) {
        val mysteryBigHolderPaddingH =
            getDimensionPixelSize(R.dimen.mystery_verify_big_vh_padding_left_right)
        val mysteryBigHolderPaddingV =
            getDimensionPixelSize(R.dimen.mystery_verify_big_vh_padding_top_bottom)
        val bigHolderPaddingRect = Rect(
            mysteryBigHolderPaddingH,
            mysteryBigHolderPaddingV,
            mysteryBigHolderPaddingH,
            mysteryBigHolderPaddingV
        )
        val mysterySmallHolderPaddingH =
            getDimensionPixelSize(R.dimen.mystery_verify_small_vh_padding_left_right)
        val mysterySmallHolderPaddingV =
            getDimensionPixelSize(R.dimen.mystery_verify_small_vh_padding_top_bottom)
        val smallHolderPaddingRect = Rect(
            mysterySmallHolderPaddingH,
            mysterySmallHolderPaddingV,
            mysterySmallHolderPaddingH,
            mysterySmallHolderPaddingV
        )
        // The title and verify sizes are float pixels, while the paddings are whole pixels.
        MysteryChildViewParams(
            getDimension(R.dimen.mystery_title_big_view_holder_size),
            getDimension(R.dimen.mystery_title_small_view_holder_size),
            getDimension(R.dimen.mystery_verify_big_view_holder_size),
            getDimension(R.dimen.mystery_verify_small_view_holder_size),
            bigHolderPaddingRect,
            smallHolderPaddingRect
        )
    }
}

/**
 * Derives from the cell size for the same grid. With a cell width of 485, the image side is (485 *
 * 0.57).toInt() = 276. The description height is 32% of the cell height.
 */
fun getMysteryViewHolderChildParams(
    context: Context,
    grid: Int
): Pair<LinearLayout.LayoutParams, LinearLayout.LayoutParams> {
    // A hit returns the cached pair; the trailing !! only unwraps ArrayMap's nullable result.
    return if (mysterySizeCacheMap.containsKey(grid)) {
        mysterySizeCacheMap[grid]
    } else {
        val vhSize = getWallpaperImageSize(context, grid)
        val vhWidth = vhSize.first
        val vhSizeHeight = vhSize.second
        val imageSize = (vhWidth * 0.57F).toInt()
        val imageContainerParams = LinearLayout.LayoutParams(imageSize, imageSize)
        // For example, a cell height of 900 gives (900 * 0.32).toInt() = 288.
        val descContainerSize =
            (vhSizeHeight * MYSTERY_VH_HEIGHT_RATIO).toInt()
        val descContainerParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, descContainerSize)
        val params = Pair(imageContainerParams, descContainerParams)
        mysterySizeCacheMap[grid] = params
        params
    }!!
}

/**
 * Cell size for a grid of the given column count. There is a 5 dp gap between columns and 32 dp is
 * taken off the screen width. For example, with grid 2 the gaps total 5 dp, so 37 dp comes off. If
 * that is 111 px on a 1080 px screen, the width is (1080 - 111) / 2 = 484.5.
 */
fun getWallpaperImageSize(context: Context, grid: Int): Pair<Int, Int> {
    // A cached pair keeps the values from whichever context first computed this grid.
    return if (imageSizeCache.containsKey(grid)) {
        imageSizeCache[grid]
    } else {
        val vhSpace = 5 //dp
        val screenHOffset = 32 //dp
        // There is one gap fewer than the number of columns: grid 3 gives 10 dp.
        val itemSpace = (grid - 1) * vhSpace

        // getDp converts the dp total to pixels before it is subtracted from the screen width.
        val width = (getScreenWidth() - getDp(itemSpace + screenHOffset)) / grid
        val height = width / context.screenRatio()
        // Adding 0.5 before truncating rounds to the nearest pixel, so 484.5 becomes 485.
        val size = Pair((width + 0.5).toInt(), (height + 0.5).toInt())
        imageSizeCache[grid] = size
        size
    }!!
}
