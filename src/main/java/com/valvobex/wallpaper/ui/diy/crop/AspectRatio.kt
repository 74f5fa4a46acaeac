/*
 * Describes a crop aspect ratio as a titled X:Y pair. The shared list holds the preset choices,
 * and its two 0:0 entries differ only by title.
 */
package com.valvobex.wallpaper.ui.diy.crop

data class AspectRatio(val aspectRatioTitle: String?, val aspectRatioX: Int, val aspectRatioY: Int) {
	companion object {

		const val ASPECT_RATIO_ORIGIN_TITLE = "Origin"
		const val ASPECT_RATIO_FREE_TITLE = "Free"

		val COMMON_ASPECT_RATIO_LIST: ArrayList<AspectRatio> = arrayListOf(
			AspectRatio("Origin", 0, 0),
			AspectRatio("Free", 0, 0),
			AspectRatio("equality", 1, 1),
			AspectRatio("threetotwo", 2, 3),
			AspectRatio("twotothree", 3, 2),
			AspectRatio("sixteentonine", 9, 16)
		)
	}
}
