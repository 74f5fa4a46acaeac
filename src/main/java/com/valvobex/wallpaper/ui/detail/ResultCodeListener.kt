/*
 * Routes the unlocked-success dialog's result Bundle by its result code to navigation or a pager
 * flag.
 */
package com.valvobex.wallpaper.ui.detail

import android.os.Bundle
import com.valvobex.wallpaper.ui.unlock.UnlockedSuccessDialogFragment

internal class ResultCodeListener(private val fragment: WallpaperDetailFragment) :
	(String, Bundle) -> Unit {
	/**
	 * requestKey is not checked, so only the code in the Bundle decides what happens.
	 */
	override fun invoke(requestKey: String, result: Bundle) {
		// A missing RESULT_CODE reads as getInt's default 0, and unmatched codes fall to the empty
		// else.
		when (result.getInt(UnlockedSuccessDialogFragment.RESULT_CODE)) {
			UnlockedSuccessDialogFragment.RESULT_APPLY_CONFIRM_CODE -> {
				fragment.navigateToSetas()
			}

			UnlockedSuccessDialogFragment.RESULT_ENTER_HISTORY_CODE -> {
				// History and coin-center results set the same flag to rebuild the unlocked pager.
				fragment.viewModel.isReCreateUnlockedPager = true
			}

			UnlockedSuccessDialogFragment.RESULT_ENTER_COIN_CENTER_CODE -> {
				fragment.viewModel.isReCreateUnlockedPager = true
			}

			else -> {}
		}
	}
}
