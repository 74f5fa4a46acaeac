/*
 * Once the liked rewarded ad loads, shows it over the host activity, then calls closeWaitLikedAd.
 */
package com.valvobex.wallpaper.ui.detail

import com.valvobex.wallpaper.misc.ad.LikedWallpaperRewardedAd

internal class LikedRewardAdLoadedAction(private val fragment: WallpaperDetailFragment) :
	() -> Unit {
	override fun invoke() {
		LikedWallpaperRewardedAd.show(fragment.requireActivity())
		fragment.likedViewModel.closeWaitLikedAd()
	}
}
