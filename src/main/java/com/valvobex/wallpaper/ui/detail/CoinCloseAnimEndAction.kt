/*
 * Used as the end callback of the coin close animation; calls tryMysteryUnLockSuccess.
 */
package com.valvobex.wallpaper.ui.detail

internal class CoinCloseAnimEndAction(private val fragment: WallpaperDetailFragment) :
	() -> Unit {
	override fun invoke() {
		fragment.viewModel.tryMysteryUnLockSuccess()
	}
}
