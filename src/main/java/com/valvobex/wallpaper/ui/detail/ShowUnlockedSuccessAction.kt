/*
 * Opens the unlocked-success pager, showing the enter ad first when requested, and does nothing
 * once the fragment is detached.
 */
package com.valvobex.wallpaper.ui.detail

import com.valvobex.wallpaper.misc.ad.UnlockedSuccessEnterAd

internal class ShowUnlockedSuccessAction(private val fragment: WallpaperDetailFragment) :
	(Boolean) -> Unit {
	override fun invoke(showEnterAd: Boolean) {
		if (fragment.isAdded) {
			if (showEnterAd) {
				UnlockedSuccessEnterAd.show(fragment.requireActivity())
			}
			fragment.showUnlockedSuccessPager()
		}
	}
}
