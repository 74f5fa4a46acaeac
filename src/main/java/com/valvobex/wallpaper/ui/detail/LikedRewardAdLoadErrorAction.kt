/*
 * Shows the liked-failure toast when the liked rewarded ad fails to load.
 */
package com.valvobex.wallpaper.ui.detail

import com.valvobex.view.showToast
import com.valvobex.wallpaper.R

internal class LikedRewardAdLoadErrorAction(private val fragment: WallpaperDetailFragment) :
	() -> Unit {
	override fun invoke() {
		fragment.showToast(R.string.liked_filed)
	}
}
