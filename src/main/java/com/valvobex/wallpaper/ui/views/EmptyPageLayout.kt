/*
 * The empty-result page inflates its own layout and requests a native ad once. setVisibility is
 * the trigger: the first time it becomes VISIBLE with a callback set, the callback gets the ad
 * slot, and adRequested blocks any later request. onDestroy drops the callback, but only if this
 * view was added as an observer to a lifecycle.
 */
package com.valvobex.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvobex.wallpaper.databinding.LayoutEmptyResultBinding

/**
 * The empty page of a My wallpapers list: a picture, a text, a Start button and a native ad slot.
 * The ad callback gets the slot the first time the page is shown.
 */
class EmptyPageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    private val binding = LayoutEmptyResultBinding.inflate(LayoutInflater.from(context), this, true)
    private var addNativeAd: ((ViewGroup) -> Unit)? = null
    private var adRequested = false

    fun setStartClick(click: () -> Unit) {
        binding.startBtn.setOnClickListener { click() }
    }

    fun setAddNativeAdCallBack(callback: (ViewGroup) -> Unit) {
        addNativeAd = callback
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // If the callback is set after the page is already visible, nothing is requested until
        // visibility is set to VISIBLE again.
        if (visibility == VISIBLE && !adRequested && addNativeAd != null) {
            adRequested = true
            addNativeAd?.invoke(binding.adLayout)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        addNativeAd = null
    }
}
