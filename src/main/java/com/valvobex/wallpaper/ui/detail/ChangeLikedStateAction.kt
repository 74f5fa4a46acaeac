/*
 * Reacts to a liked-state value by redrawing the like icon and, for a new like, showing a success
 * toast once resumed.
 */
package com.valvobex.wallpaper.ui.detail

import com.valvobex.view.lifecycleResumed
import com.valvobex.view.showToast
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ui.my.like.changeLikedDrawable

internal class ChangeLikedStateAction(private val fragment: WallpaperDetailFragment) :
	(Any?) -> Unit {
	override fun invoke(value: Any?) {
		// The value must be a Number; 1 means liked, and a null or non-number value throws.
		val liked = (value as Number).toInt()
		fragment.lifecycleResumed {
			changeLikedDrawable(fragment.binding.ivLikeWallpaper, liked)
			if (liked == 1) {
				fragment.showToast(R.string.liked_success)
			}
		}
	}
}
