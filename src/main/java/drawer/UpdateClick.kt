/*
 * When tapped, sets the view model's action to a new ResultWrapper(Unit), then asks
 * PuzzleToastUtils.openStore for this app's store listing, and a false return shows a long toast
 * instead.
 */
package drawer

import android.view.View
import android.widget.Toast
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import event.ResultWrapper
import utils.PuzzleToastUtils

class UpdateClick(private val viewModel: DrawerViewModel) : (View) -> Unit {
    override fun invoke(v: View) {
        val context = v.context
        viewModel.action.value = ResultWrapper(Unit)
        val appId = "com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k"
        val openSuccess = PuzzleToastUtils.openStore(context, appId, null)
        if (!openSuccess) {
            Toast.makeText(
                context.applicationContext, R.string.cannot_find_play_store, Toast.LENGTH_LONG
            ).show()
        }

    }
}
