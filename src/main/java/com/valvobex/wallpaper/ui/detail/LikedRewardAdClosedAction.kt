/*
 * Handles the liked rewarded ad closing, granting the like and updating the icon only when a
 * reward was earned.
 */
package com.valvobex.wallpaper.ui.detail

import com.valvobex.view.showToast
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ui.my.like.changeLikedDrawable

internal class LikedRewardAdClosedAction(
	private val listener: WallpaperDetailFragment.LikedRewardAdListener,
	private val fragment: WallpaperDetailFragment,
) : () -> Unit {
	override fun invoke() {
		if (listener.rewardEarned) {
			fragment.likedViewModel.changedLikedState { liked ->
				fragment.showToast(R.string.liked_success)
				changeLikedDrawable(fragment.binding.ivLikeWallpaper, liked)
			}
		} else {
			// No reward earned, so only a cancel toast.
			fragment.showToast(R.string.liked_canceled)
		}
		// Runs in both branches, so the wait state ends however the ad closed.
		fragment.likedViewModel.closeWaitLikedAd()
	}
}
