/*
 * Calls tryMysteryUnLockSuccess on the detail view model, as CoinCloseAnimEndAction does.
 */
package com.valvobex.wallpaper.ui.detail

internal class MysteryUnlockSuccessAction(private val fragment: WallpaperDetailFragment) :
	() -> Unit {
	override fun invoke() {
		fragment.viewModel.tryMysteryUnLockSuccess()
	}
}
