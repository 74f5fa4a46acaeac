/*
 * After 200 ms, clears pending coin unlock only if still added.
 */
package com.valvobex.wallpaper.ui.detail

import kotlinx.coroutines.delay

internal suspend fun WallpaperDetailFragment.delayDismissCoinLayout() {
	delay(200)
	if (!isAdded) return
	viewModel.clearUnlockByCoinsPending()
}
