/*
 * Updates the coin label and, only when hasExistBottomAd is true, opens the health dialog. The
 * dialog's arguments, its three listeners and the ad callback are placed in shared fields on the
 * dialog's companion before a new instance is created and shown. The activity keeps the dialog so
 * that a later reward can dismiss it.
 */
package puzzle.ui

import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import dialogs.PuzzleHealthDialogFragment
import extensions.showSafely

class ShowHealthDialogAction(val activity: PuzzleActivity) : (coins: Int, hasExistBottomAd: Boolean) -> Unit {
    override fun invoke(coins: Int, hasExistBottomAd: Boolean) {
        // The label is updated even when no dialog is shown.
        activity.binding.coinText.text = activity.getString(R.string.x_value_text, coins)
        if (hasExistBottomAd) {
            // The dialog reads its arguments and callbacks from shared state on its companion
            val bundle = PuzzleHealthDialogFragment.bundle
            // Height, color and background entries hold resource ids rather than resolved pixel or
            // color values.
            bundle.putInt("generalHeight", R.dimen.puzzle_health_dialog_height)
            bundle.putInt("bottomAdHeight", R.dimen.puzzle_bottom_ad_height)
            // Taken from a fresh hasBottomAd call, not from the hasExistBottomAd parameter that
            // gated this block.
            bundle.putBoolean("hasExistBottomAd", activity.hasBottomAd())
            bundle.putCharSequence("content", activity.getString(R.string.puzzle_resurgence_text))
            bundle.putInt("contentColor", R.color.puzzle_health_dialog_content_color)
            bundle.putInt("generalSrcId", 2131231195)
            bundle.putCharSequence("negative", activity.getString(R.string.quit))
            bundle.putInt("negativeBgResId", R.drawable.bg_shape_corners_18_solid_d4d4d4)
            bundle.putCharSequence("positive", activity.getString(R.string.sure_text))
            bundle.putBoolean("isShowAdState", true)
            PuzzleHealthDialogFragment.listener = PuzzleHealthDialogListener(activity)
            PuzzleHealthDialogFragment.negativeListener = PuzzleHealthDialogNegativeListener(activity)
            PuzzleHealthDialogFragment.positiveListener = PuzzleHealthDialogPositiveListener(activity)
            PuzzleHealthDialogFragment.adCallback = activity.adCallback
            val dialog = PuzzleHealthDialogFragment()
            dialog.arguments = bundle
            // Stored before showing so the live ad result handling can dismiss it once moves are
            // granted.
            activity.healthDialog = dialog
            val tag = activity.TAG
            dialog.showSafely(activity.supportFragmentManager, tag)
        }
    }
}
