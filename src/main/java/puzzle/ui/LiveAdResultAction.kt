/*
 * Applies the outcome of a live ad according to mode, then always notifies the store view model
 * that the live ad is done. When showAd is true, mode 1 closes the health dialog and raises the
 * control's hints count, and mode 3 resets the live box mark and runs control action 2. When
 * showAd is false, these modes report the error instead. Mode 5 passes both cases to the
 * activity's showAdError.
 */
package puzzle.ui

import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import extensions.dismissSafely
import utils.showToast

class LiveAdResultAction(
    val activity: PuzzleActivity,
    val mode: Int,
    val showAd: Boolean
) : () -> Unit {
    override fun invoke() {
        activity.let { context ->
            when (mode) {
                // Reward from the health dialog: close it and grant more moves
                1 -> {
                    if (showAd) {
                        context.healthDialog?.let {
                            it.dismissSafely()
                        }
                        context.control.apply {
                            // A non-positive liveCost falls back to 2: liveCost 0 adds 2, and
                            // liveCost 3 adds 3.
                            hints += (if (liveCost
                                    > 0
                                ) liveCost
                                else 2)
                            // Both refreshes run only after the hints increment.
                            refresh()
                            refreshView()
                        }
                    } else {
                        context.showToast(
                            R.string.puzzle_live_ad_error_hint
                        )
                    }
                }
                // Reward for the live box
                3 -> {
                    if (showAd) {
                        context.binding.run {
                            sceneLiveBox.apply {
                                setMarkType(0)
                            }

                            context.control.apply {
                                // Uses the same fallback as mode 1: the third argument is liveCost
                                // when positive, otherwise 2.
                                performAction(2, -1, liveCost.let {
                                    if (it > 0)
                                        it else 2
                                }, 0)
                            }
                        }
                    } else {
                        context.binding.run {
                            context.showHint(
                                sceneLiveBox,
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
            // Reached after every branch, including unknown modes and failed ads.
            context.storeViewModel().onLiveAdDone()
        }
    }
}
