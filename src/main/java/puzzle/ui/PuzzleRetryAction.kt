/*
 * Shows the live ad error toast and tells the ad view model the reward ad finished, without
 * granting any reward.
 */
package puzzle.ui

import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import utils.showToast

class PuzzleRetryAction(val activity: PuzzleActivity): () -> Unit {
    override fun invoke() {
        activity.showToast(R.string.puzzle_live_ad_error_hint)
        activity.adViewModel().onRewardAdFinished()
    }
}
