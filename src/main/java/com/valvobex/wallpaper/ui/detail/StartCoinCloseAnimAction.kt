/*
 * Starts the coin close animation with CoinCloseAnimEndAction as its end callback.
 */
package com.valvobex.wallpaper.ui.detail

internal class StartCoinCloseAnimAction(private val fragment: WallpaperDetailFragment) :
	(Unit) -> Unit {
	override fun invoke(it: Unit) {
		fragment.startCoinCloseAnim(CoinCloseAnimEndAction(fragment))
	}
}
