package com.valvobex.wallpaper.ui.my.like

import android.widget.ImageView
import com.valvobex.wallpaper.R

/** Where a like happened, for its report: source page, reason and the coin balance. */
data class WallpaperLikedReport(val source: String, val reason: String, val total: Int)

/** 1 = liked. */
fun changeLikedDrawable(view: ImageView, likedState: Int) =
    view.setImageResource(if (likedState == 1) R.drawable.ic_liked else R.drawable.ic_like)
