/*
 * Adapts showMysteryAdForWallpaper into a (Wallpaper) -> Unit callback.
 */
package com.valvobex.wallpaper.ui.detail

import com.valvobex.wallpaper.data.model.Wallpaper

internal class ShowMysteryAdAction(private val fragment: WallpaperDetailFragment) :
	(Wallpaper) -> Unit {
	override fun invoke(wallpaper: Wallpaper) {
		fragment.showMysteryAdForWallpaper(wallpaper)
	}
}
