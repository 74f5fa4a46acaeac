/*
 * Binds the view model and the wallpaper to its layout and reacts to state codes set from outside.
 * setChangeState toggles the spinner and whether the gift and its button take clicks.
 * startCloseAnim fades the overlay out, then tells the view model the animation has ended.
 */
package com.valvobex.wallpaper.ui.detail.view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import android.animation.ObjectAnimator
import com.valvobex.view.gone
import com.valvobex.view.show
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.MysteryWallpapgerViewLayoutBinding
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel

/**
 * The gift overlay of a mystery page. States: 256 idle, 258 waiting for the ad (spinner, no
 * clicks), 272 unlocked. Its clicks start the unlock through the view model.
 */
class MysteryWallpaperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = MysteryWallpapgerViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var viewModel: WallpaperDetailViewModel? = null

    fun bind(viewModel: WallpaperDetailViewModel, wallpaper: Wallpaper, size: Size) {
        this.viewModel = viewModel
        binding.setViewModel(viewModel)
        binding.setWallpaper(wallpaper)
        // Applies the bindings now instead of on the next frame, so the page shows the new
        // wallpaper at once.
        binding.executePendingBindings()
        // Undoes the fade left by startCloseAnim when the view is bound again.
        alpha = 1f
        setChangeState(256)
    }

    fun setChangeState(state: Int) {
        val waiting = state == 258
        if (waiting) binding.mysteryUnlockLoading.show() else binding.mysteryUnlockLoading.gone()
        // Only 256 enables clicks; 258 and 272 both disable them, and of those two only 258 shows
        // the spinner.
        binding.btnMysteryVerify.isEnabled = state == 256
        binding.root.isClickable = state == 256
    }

    /** Fades the overlay out, runs [end], then reports the finished animation to the view model. */
    fun startCloseAnim(end: () -> Unit) {
        ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f).apply {
            duration = 300
            doOnEnd {
                end()
                viewModel?.tryMysteryAnimEvent(true)
            }
        }.start()
    }
}
