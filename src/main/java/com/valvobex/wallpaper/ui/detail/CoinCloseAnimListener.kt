/*
 * Once the coin-close animation ends, runs the finish callback and then starts the fragment's
 * delayed dismissal of the coin layout.
 */
package com.valvobex.wallpaper.ui.detail

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CoinCloseAnimListener(
    private val finish: () -> Unit,
    private val fragment: WallpaperDetailFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        finish.invoke()
        // Launched in the fragment's lifecycle scope because the dismissal is suspending work tied
        // to that fragment.
        fragment.lifecycleScope.launch {
            fragment.delayDismissCoinLayout()
        }
    }
}
