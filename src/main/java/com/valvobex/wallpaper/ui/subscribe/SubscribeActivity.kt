/*
 * Shows a subscription offer screen, tagging analytics reports for page show, close and continue
 * clicks with a source string taken from the launching intent. Plans from the view model feed a
 * list adapter, which also holds the selected SKU that the continue button passes to the view
 * model's purchase call. Observers switch between the result and call-to-action groups and show
 * toast messages from one-shot events. The continue button pulses only while the screen is
 * resumed, and on first focus the scroll view moves to bring the plan list into view.
 */
package com.valvobex.wallpaper.ui.subscribe

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.databinding.SubscribeActivityBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.report.reportSubscribeClickContinueButton
import com.valvobex.wallpaper.misc.report.reportSubscribeClosePage
import com.valvobex.wallpaper.misc.report.reportSubscribeShowPage
import com.valvobex.wallpaper.ui.base.BaseBindActivity

class SubscribeActivity : BaseBindActivity<SubscribeActivityBinding>() {

    companion object {
        fun start(activity: Activity, source: String?) {
            val intent = Intent(activity, SubscribeActivity::class.java)
            // A null source is still put as the extra; initView then falls back to "unknown".
            intent.putExtra("source", source)
            activity.startActivity(intent)
        }
    }

    val viewModel: SubscriptionViewModel by viewModels { getViewModelFactory() }

    lateinit var adapter: SubscribeAdapter
    lateinit var source: String
    var initialScrollDone = false

    override fun getViewBinding() = SubscribeActivityBinding.inflate(layoutInflater)

    override fun initView() {
        source = intent?.getStringExtra("source") ?: "unknown"
        reportSubscribeShowPage(source)
        adapter = SubscribeAdapter(viewModel)
        binding.subsRV.adapter = adapter
        // With no item animator, list updates from submitList redraw without the default change
        // animation.
        binding.subsRV.itemAnimator = null
    }

    override fun onDestroy() {
        super.onDestroy()
        reportSubscribeClosePage(source)
    }

    override fun initObserves() {
        viewModel.items.observe(this) { adapter.submitList(it) }

        // A subscriber sees the result instead of the plans' button.
        viewModel.subscribed.observe(this) {
            binding.resultGroup.isVisible = it
            binding.ctaGroup.isVisible = !it
        }

        viewModel.subscribeToastEvent.observe(this, EventObserver<Int> {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })

        binding.closeIV.setOnClickListener { finish() }

        binding.continueLayout.setOnClickListener {
            reportSubscribeClickContinueButton(source)
            // If nothing is selected, the click is only reported and no purchase starts.
            adapter.getSelectedSku()?.let { viewModel.purchase(this, it) }
        }

        // Bounce animation for CTA button
        val continueLayout = binding.continueLayout
        val ctaAnim = AnimatorSet().apply {
            val scaleX = ObjectAnimator.ofFloat(continueLayout, "scaleX", 1f, 0.9f, 1f).apply { repeatCount = ValueAnimator.INFINITE }
            val scaleY = ObjectAnimator.ofFloat(continueLayout, "scaleY", 1f, 0.9f, 1f).apply { repeatCount = ValueAnimator.INFINITE }
            playTogether(scaleX, scaleY)
            // The set's duration applies to both scale animators, so each 1 to 0.9 to 1 pulse
            // takes 1300 ms and repeats without end.
            duration = 1300
            interpolator = LinearInterpolator()
        }
        // Runs while the screen is in front.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Start after a cancel restarts the pulse from full scale on each resume.
            override fun onResume(owner: LifecycleOwner) = ctaAnim.start()
            override fun onPause(owner: LifecycleOwner) = ctaAnim.cancel()
        })
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Window focus comes after layout, so view heights are known here; the flag limits the
        // scroll to the first focus.
        if (hasFocus && !initialScrollDone) {
            initialScrollDone = true
            val containerHeight = binding.scrollView.height
            val rvCenter = (binding.subsRV.top + binding.subsRV.bottom) / 2
            // Example: container height 800, list top 600 and bottom 1200 give centre 900 and
            // target 100, so the list's centre lands on the visible bottom edge; a centre already
            // in view gives target 0 or less and no scroll.
            val targetY = rvCenter - containerHeight
            if (targetY > 0) {
                binding.scrollView.scrollTo(0, targetY)
            }
        }
    }
}
