/*
 * Handles the end of a reward ad. On success it saves the control's coin count and publishes an
 * old/new coin pair; on failure it shows an error toast. Either way it reports the reward ad
 * finished and clears the store's buying flag.
 */
package puzzle.ui

import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import event.ResultWrapper
import utils.showToast

class CoinRewardAction(val activity: PuzzleActivity) : (isEarn: Boolean) -> Unit {
    override fun invoke(isEarn: Boolean) {
        if (isEarn) {
            // A missing store value becomes 0, so null coins with 7 new coins gives the pair (0,
            // 7).
            val oldCoins = activity.storeViewModel().coins.value?.toInt() ?: 0
            val newCoins = activity.control.coins
            activity.storeViewModel().repository.saveCoins(newCoins)
            activity.adViewModel().coinsChangedEvent.value = ResultWrapper(Pair(oldCoins, newCoins))

            activity.adViewModel().onRewardAdFinished()
        } else {
            activity.showToast(R.string.puzzle_live_ad_error_hint)
            activity.adViewModel().onRewardAdFinished()
        }
        activity.storeViewModel().isBuying = false
    }
}
