/*
 * Ends the puzzle after a game error: it shows an error toast, runs the activity's error handling,
 * then finishes the activity.
 */
package puzzle.ui

import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import utils.showToast

class PuzzleErrorExitAction(val activity: PuzzleActivity): () -> Unit {
    override fun invoke() {
        activity.showToast(R.string.puzzle_game_error_hint)
        activity.onGameError()
        activity.finish()
    }
}
