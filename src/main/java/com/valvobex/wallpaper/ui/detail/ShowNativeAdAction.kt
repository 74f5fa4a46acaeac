/*
 * Shows the bottom native ad in adLayout, tied to the view lifecycle; the Unit argument is
 * ignored.
 */
package com.valvobex.wallpaper.ui.detail

import com.valvobex.wallpaper.misc.ad.DetailBottomNativeAd

internal class ShowNativeAdAction(private val fragment: WallpaperDetailFragment) : (Unit) -> Unit {
	override fun invoke(it: Unit) {
		DetailBottomNativeAd.show(fragment.viewLifecycleOwner.lifecycle, fragment.binding.adLayout)
	}
}
