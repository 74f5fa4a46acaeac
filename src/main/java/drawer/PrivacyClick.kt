/*
 * When tapped, sets the view model's action to a new ResultWrapper(Unit), then opens a fixed
 * privacy-policy address through PuzzleToastUtils.openUrl.
 */
package drawer

import android.view.View
import event.ResultWrapper
import utils.PuzzleToastUtils

class PrivacyClick(private val viewModel: DrawerViewModel) : (View) -> Unit {
    override fun invoke(v: View) {
        val context = v.context
        viewModel.action.value = ResultWrapper(Unit)
        PuzzleToastUtils.openUrl(context, "https://privacy.example/privacy_policy.html")
    }
}
