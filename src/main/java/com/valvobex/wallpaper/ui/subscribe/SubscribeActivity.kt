package com.valvobex.wallpaper.ui.subscribe

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsTracker
import base.BaseActivity
import clicks.ClickHandler
import com.valvobex.util.LifecycleAnimator
import databinding.SubscribeBinding
import event.EventObserver
import helper.ActivityHelper
import listener.ClickToggleListener
import com.valvobex.wallpaper.ui.subscribe.ResultObserver
import provider.ContextProvider
import state.StateObserver
import subscription.ActionCallback
import subscription.OnTouchBlocker
import utils.PuzzleToastUtils

class SubscribeActivity : BaseActivity() {

    companion object {
        /**
         * A null source is logged as "unknown".
         */
        fun start(activity: Activity, source: String?) {
            val intent = Intent(activity, SubscribeActivity::class.java)
            intent.putExtra("source", source)
            activity.startActivity(intent)
        }
    }

    val viewModel: ActionCallback by ViewModelLazy(
        ActionCallback::class,
        { viewModelStore },
        { ContextProvider.viewModelFactory(this) }
    )

    lateinit var adapter: OnTouchBlocker
    lateinit var source: String
    var initialScrollDone = false

    override fun inflateBinding(): ViewBinding = SubscribeBinding.inflate(layoutInflater)

    override fun setUpAdapter() {
        adapter = OnTouchBlocker(viewModel)
        (binding as SubscribeBinding).subsRV.adapter = adapter
        (binding as SubscribeBinding).subsRV.itemAnimator = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupWindow(this)

        // A missing extra or intent falls back to "unknown", so onDestroy can always log a value.
        source = intent?.getStringExtra("source") ?: "unknown"
        viewModel.savedStateHandle.putString("source", source)
        AnalyticsTracker.logEvent("subs_page", "show", bundleOf("source" to source))
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsTracker.logEvent("subs_page", "close", bundleOf("source" to source))
    }

    override fun setUpObservers() {
        viewModel.subsResult.observe(this, ResultObserver(this, 5))

        viewModel.subsResultPro.observe(this, StateObserver(this, 6))

        viewModel.showToast.observe(this, EventObserver<Int> {
            PuzzleToastUtils.showToast(this, it)
        })

        (binding as SubscribeBinding).closeIV.setOnClickListener(ClickHandler(this, 10))

        (binding as SubscribeBinding).continueLayout.setOnClickListener(ClickToggleListener(this, 11))
        lifecycle.addObserver(viewModel.ltoTimer)

        // Bounce animation for CTA button
        val continueLayout = (binding as SubscribeBinding).continueLayout
        val ctaAnim = AnimatorSet().apply {
            val scaleX = ObjectAnimator.ofFloat(continueLayout, "scaleX", 1f, 0.9f, 1f).apply { repeatCount = ValueAnimator.INFINITE }
            val scaleY = ObjectAnimator.ofFloat(continueLayout, "scaleY", 1f, 0.9f, 1f).apply { repeatCount = ValueAnimator.INFINITE }
            playTogether(scaleX, scaleY)
            // The 1300 ms duration is applied to both children. Each repeats forever, shrinking to
            // 90% and back.
            duration = 1300
            interpolator = LinearInterpolator()
        }
        lifecycle.addObserver(LifecycleAnimator(ctaAnim))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs only on the first focus gain, when layout has finished and the heights are real.
        // The flag is set first, so later focus changes never scroll again.
        if (hasFocus && !initialScrollDone) {
            initialScrollDone = true
            val containerHeight = (binding as SubscribeBinding).scrollView.height
            val rvCenter = ((binding as SubscribeBinding).subsRV.top + (binding as SubscribeBinding).subsRV.bottom) / 2
            // This scrolls so the list's centre sits at the bottom edge of the visible area. For
            // example, a 1000 px container with the list spanning 1200 to 1600 gives a centre of
            // 1400 and a scroll of 400.
            val targetY = rvCenter - containerHeight
            // If the centre is already on screen, the target is zero or less and no scroll
            // happens.
            if (targetY > 0) {
                (binding as SubscribeBinding).scrollView.scrollTo(0, targetY)
            }
        }
    }
}
