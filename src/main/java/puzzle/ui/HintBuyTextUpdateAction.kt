/*
 * Sets the text on the hint scene view, either in default style or as buy text in the hint color.
 * It then optionally refreshes the view and sets mark type 4.
 */
package puzzle.ui

import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R

class HintBuyTextUpdateAction(val activity: PuzzleActivity): (text: Int, isDefault: Boolean, shouldRefresh: Boolean, shouldMIN: Boolean) -> Unit {
    override fun invoke(text: Int, isDefault: Boolean, shouldRefresh: Boolean, shouldMIN: Boolean) {
        activity.binding.sceneHint.apply {
            if (isDefault) {
                setDefaultStyleBridgeText(text)
            } else {
                setBuyText(
                    text,
                    R.color.puzzle_comer_hint_buy_text_color
                )
            }
        }.also {
            // Both flags are checked after the text change and independently of each other.
            if (shouldRefresh)
                activity.binding.sceneHint.refresh()
            if (shouldMIN)
                activity.binding.sceneHint.setMarkType(4)
        }
    }
}
