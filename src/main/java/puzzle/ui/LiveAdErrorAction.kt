/*
 * Reports a live ad error in a form chosen by mode: mode 3 shows the error hint anchored on the
 * hint scene view, and mode 5 shows it as a toast.
 */
package puzzle.ui

import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import utils.showToast

class LiveAdErrorAction(
    val mode: Int,
    val activity: PuzzleActivity
) : () -> Unit {
    override fun invoke() {
        // Any other mode does nothing, since this when has no else branch.
        when (mode) {
            3 -> {
                activity.apply {
                    binding.run {
                        showHint(
                            sceneHint,
                            R.string.puzzle_live_ad_error_hint
                        )
                    }
                }
            }
            5 -> {
                activity.apply {
                    showToast(R.string.puzzle_live_ad_error_hint)
                }
            }
        }
    }
}
