/*
 * Copies each frame's animated value, as a string, into the fragment's coin balance text, only
 * while the fragment is added.
 */
package com.valvobex.wallpaper.ui.detail

import android.animation.ValueAnimator

class CoinCloseAnimUpdateListener(
    private val fragment: WallpaperDetailFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (fragment.isAdded) {
            fragment.binding.coinsBalanceTV.text = animation.animatedValue.toString()
        }
    }
}
