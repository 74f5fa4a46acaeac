/*
 * A spin button with three looks: idle with an optional ad mark, loading, and counting down. Only
 * one CountDownTimer is kept, and starting a new countdown, showing the idle look or leaving the
 * window cancels it.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.LayoutLuckySpinBinding

/** The spin button: the ad mark when the spin needs an ad, a loading bar, or the countdown. */
class LuckySpinLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = LayoutLuckySpinBinding.inflate(LayoutInflater.from(context), this, true)
    private var timer: CountDownTimer? = null

    val isCountingDown get() = timer != null

    fun showSpin(needAd: Boolean) {
        stopCountDown()
        binding.ivSpinAd.isVisible = needAd
        binding.loadingBar.isVisible = false
        binding.tvSpinTime.setText(R.string.lucky_spin_button)
    }

    /**
     * Leaves the text and any running countdown unchanged.
     */
    fun showLoading() {
        binding.ivSpinAd.isVisible = false
        binding.loadingBar.isVisible = true
    }

    /** Shows the time left, hh:mm:ss, for [millis], then calls [onFinish]. */
    fun startCountDown(millis: Long, onFinish: () -> Unit) {
        stopCountDown()
        binding.ivSpinAd.isVisible = false
        binding.loadingBar.isVisible = false
        timer = object : CountDownTimer(millis, SECOND_MILLIS) {
            override fun onTick(left: Long) {
                val s = left / SECOND_MILLIS
                // Example: 3,725,400 ms left gives s = 3725, shown as 01:02:05. Hours do not wrap,
                // so 100 hours show as 100.
                binding.tvSpinTime.text = String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
            }

            override fun onFinish() {
                // Cleared before the callback, so isCountingDown is already false there and the
                // callback may start a new countdown.
                timer = null
                onFinish()
            }
        }.start()
    }

    private fun stopCountDown() {
        timer?.cancel()
        timer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A cancelled timer never calls onFinish, so the callback is skipped when the view leaves
        // the window.
        stopCountDown()
    }
}
