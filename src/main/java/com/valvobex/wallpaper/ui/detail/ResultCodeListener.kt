package com.valvobex.wallpaper.ui.detail

import android.os.Bundle

internal class ResultCodeListener(private val fragment: WallpaperDetailFragment) :
	(String, Bundle) -> Unit {
	override fun invoke(requestKey: String, result: Bundle) {
		// A missing result_code reads as 0 and falls to else, doing nothing.
		when (result.getInt("result_code")) {
			2 -> {
				fragment.navigateToSetas()
			}

			3 -> {
				fragment.viewModel.isReCreateUnlockedPager = true
			}

			4 -> {
				fragment.viewModel.isReCreateUnlockedPager = true
			}

			else -> {}
		}
	}
}
