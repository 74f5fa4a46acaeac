/*
 * Restyles the native ad in the puzzle screen's ad container, then tells the coin view model
 * whether a bottom ad exists. Styling walks a fixed shape: the container's first child as
 * NativeAdView, then that view's first child as RelativeLayout. If any level is missing or of
 * another type, the remaining styling is skipped.
 */
package puzzle.ui

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

class AdLayoutStyleAction(val activity: PuzzleActivity): () -> Unit {
    override fun invoke() {
        val adLayout = activity.binding.adLayout
        // Any exception thrown while styling is printed and swallowed, so the bottom-ad update
        // below still runs.
        try {
            if (adLayout.childCount != 0) {
                ((adLayout.getChildAt(0)) as? NativeAdView)?.let {
                    it.setBackgroundColor(ContextCompat.getColor(adLayout.context, R.color.puzzle_ad_layout_color))
                    if (it.childCount != 0) {
                        ((it.getChildAt(0))as? RelativeLayout)?.let {
                            val adHeadline = it.findViewById<TextView>(R.id.adHeadline)
                            val adBody = it.findViewById<TextView>(R.id.adBody)

                            adHeadline?.setTextColor(ContextCompat.getColor(adLayout.context, R.color.puzzle_ad_layout_header_color))
                            adBody?.setTextColor(ContextCompat.getColor(adLayout.context, R.color.puzzle_ad_layout_body_color))
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs on every call, even when the container is empty or styling failed.
        activity.coinViewModel.value.updateBottomAd(activity.hasBottomAd())
    }
}
