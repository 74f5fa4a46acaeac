/*
 * The launcher screen. It starts SplashViewModel with the launch extras and shows a spinner while
 * loading. When loading completes, it starts MainActivity with the same extras and finishes
 * itself.
 */
package com.valvobex.wallpaper.ui.splash

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.databinding.ActivitySplashBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.main.MainActivity

/**
 * The launcher: loads the remote config, ad config and subscription state, then hands its extras
 * ("destination", push extras) on to the main screen.
 */
class SplashActivity : BaseBindActivity<ActivitySplashBinding>() {

    private val viewModel by viewModels<SplashViewModel> { getViewModelFactory() }

    override fun getViewBinding() = ActivitySplashBinding.inflate(layoutInflater)

    override fun initView() {
        viewModel.start(intent.extras)
    }

    override fun initObserves() {
        viewModel.dataLoading.observe(this) { binding.loadingBar.isVisible = it }
        viewModel.dataLoadComplete.observe(this, EventObserver {
            val main = Intent(this, MainActivity::class.java)
            // Copying the extras carries "destination" through to MainActivity.initView. finish()
            // keeps the splash out of the back stack.
            intent.extras?.let { main.putExtras(it) }
            startActivity(main)
            finish()
        })
    }
}
