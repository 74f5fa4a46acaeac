/*
 * Applies a hint ad outcome by mode, then always tells the store view model the hint ad is done.
 * In mode 3, a shown ad makes the control perform action 1 with the hint cost, and a missing ad
 * shows the error hint on the hint scene view. Mode 5 passes both cases to showAdError.
 */
package puzzle.ui

import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

class LiveAdRewardAction(
    val activity: PuzzleActivity,
    val mode: Int,
    val showAd: Boolean
) : () -> Unit {
    override fun invoke() {
        activity.let { context ->
            when (mode) {
                // Reward for the hint box
                3 -> {
                    if (showAd) {
                        context.control.apply {
                            // hintCost is used when positive, otherwise 2; for example, hintCost
                            // -1 passes 2.
                            performAction(1, -1, hintCost.let {
                                if (it > 0)
                                    it else 2
                            }, 0)
                        }
                    } else {
                        context.binding.run {
                            context.showHint(
                                sceneHint,
                                R.string.puzzle_live_ad_error_hint
                            )
                        }
                    }
                }
                5 -> {
                        context.showAdError(showAd, R.string.puzzle_live_ad_error_hint)

                }
                else -> {}
            }
            // Reached for every mode, including those the when ignores.
            context.storeViewModel().onHintAdDone()
        }
    }
}
