/*
 * Handles a failed puzzle by dismissing the activity's adState, if one is set, and then showing a
 * failure toast.
 */
package puzzle.ui

import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import extensions.dismissSafely
import utils.showToast

class PuzzleFailedAction(val activity: PuzzleActivity): () -> Unit {
    override fun invoke() {
        activity.adState?.let {
            it.dismissSafely()
        }
        activity.showToast(R.string.failed)
    }
}
