/*
 * Runs a lucky-spin wheel: a LuckyResult from the view model fills the wheel and seeds
 * LuckyControl, and each spin then picks a slot through LuckyControl and animates the wheel to it.
 * A tap goes through onSpinClick, which uses a free spin, shows a cached rewarded ad, or starts a
 * load and waits, and adListener later continues with startSpin or updateSpinState. The view
 * model's wait-for-ad flag links the click path and the ad callbacks. A finished spin saves coins,
 * counts the spin, starts a countdown or resets the button, then opens the award dialog, and
 * onStop writes the wheel state back into the cached config.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.coin.Lucky
import com.valvobex.wallpaper.data.model.coin.LuckyResult
import com.valvobex.wallpaper.databinding.ActivityLuckyBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.OnFunctionCallBackListener
import com.valvobex.wallpaper.misc.ad.LuckySpinRewardedAd
import com.valvobex.wallpaper.misc.ad.RewardAdListener
import com.valvobex.wallpaper.misc.report.reportLuckySpinAward
import com.valvobex.wallpaper.misc.report.reportLuckySpinPagerShow
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.coins.lucky.view.luckyList

/**
 * LuckyActivity: 幸运转盘页面
 */
class LuckyActivity : BaseBindActivity<ActivityLuckyBinding>() {

    private val viewModel: LuckyViewModel by viewModels { getViewModelFactory() }

    // 已抽取格子的记录与下一格的选择
    private val luckyControl = LuckyControl()

    // 来源信息
    private lateinit var source: String

    //奖励视频回调
    private val adListener = object : RewardAdListener() {
        override fun onAdLoaded(oid: String) {
            // Only onSpinClick sets the wait flag, so a preload nobody tapped for, like the one in
            // initView, returns here without showing anything.
            if (!viewModel.hasWaitLuckySpinAd()) return
            viewModel.finishWaitLuckySpinAd()
            // show is tried only while resumed; if the screen is in the background or show returns
            // false, the button leaves its loading look.
            if (!isAtResume() || !LuckySpinRewardedAd.show(this@LuckyActivity)) updateSpinState()
        }

        override fun onAdLoadError(oid: String, errorMsg: String) {
            if (!viewModel.hasWaitLuckySpinAd()) return
            viewModel.finishWaitLuckySpinAd()
            onAdFailed()
        }

        override fun onAdClosed(oid: String) {
            // Only an ad watched to its reward spins the wheel.
            if (rewardEarned) startSpin() else updateSpinState()
        }
    }

    // 奖励弹窗回调：再转一次
    private val awardListener = object : OnFunctionCallBackListener<Int> {
        override fun onCallBack(value: Int) {
            // Any other dialog value is ignored, and "again" passes through the same checks as a
            // tap.
            if (value == LuckyAwardDialogFragment.FUNCTION_AGAIN) onSpinClick()
        }
    }

    override fun getViewBinding() = ActivityLuckyBinding.inflate(layoutInflater)

    override fun initView() {
        // A missing extra becomes an empty string, which is still passed to both reports.
        source = intent.getStringExtra("source") ?: ""
        binding.ivClose.setOnClickListener { finish() }
        //错误重试
        binding.errorView.retryBtn.setOnClickListener { viewModel.retryLoadLuckyConfig() }
        //转盘spin按钮
        binding.luckyGroup.luckSpin.setOnClickListener { onSpinClick() }
        LuckySpinRewardedAd.addAdListener(adListener)
        LuckySpinRewardedAd.load(this)
        // A restored award dialog gets the callback again.
        (supportFragmentManager.findFragmentByTag("lucky_award") as? LuckyAwardDialogFragment)?.onFunctionCallBackListener = awardListener
        // 页面打开上报，包含来源
        reportLuckySpinPagerShow(source, viewModel.getCurrentCoinValue(), null)
    }

    override fun initObserves() {
        viewModel.coinBalance.observe(this) { binding.luckyGroup.coinLayout.setBalanceText(it.toString()) }
        viewModel.loadingDataEvent.observe(this) { binding.loadingView.isVisible = it }
        // 出错时隐藏转盘，显示错误页
        viewModel.emptyDataEvent.observe(this, EventObserver {
            binding.luckyGroup.root.isVisible = false
            binding.errorView.root.isVisible = true
        })
        viewModel.luckyResultEvent.observe(this) { showLuckyResult(it) }
    }

    private fun showLuckyResult(result: LuckyResult) {
        binding.errorView.root.isVisible = false
        binding.luckyGroup.root.isVisible = true
        viewModel.syncResultToCacheConfig(result)
        val list = result.luckyList.orEmpty()
        // Every slot weighs the same; drawn slots are not drawn again until the wheel restarts.
        luckyControl.cleared()
        // Four slots, for example, give weights [1.0, 1.0, 1.0, 1.0], so each undrawn slot is
        // equally likely.
        luckyControl.setProbability(list.map { 1.0 })
        luckyControl.syncHistoryControl(result.alreadyLotteryList)
        binding.luckyGroup.luckLayout.setLuckyList(list)
        // onStop writes 1 only while a countdown runs, so residueCountTime resumes it; the else
        // branch leaves an already running countdown on screen.
        if (result.configState == 1) {
            startCountDown(result.residueCountTime)
        } else if (!binding.luckyGroup.luckSpin.isCountingDown) {
            updateSpinState()
        }
        // 已抽完所有格子
        if (!luckyControl.hasAchieveLucky()) viewModel.reStartLuckySpin()
    }

    // 转盘按钮点击
    private fun onSpinClick() {
        val luckSpin = binding.luckyGroup.luckSpin
        // Order matters: a countdown gives a hint, a running spin, a pending ad or a fully drawn
        // wheel is silently ignored, and only then is the free spin used before any ad.
        when {
            luckSpin.isCountingDown ->
                Toast.makeText(this, R.string.lucky_count_down_hint, Toast.LENGTH_SHORT).show()
            binding.luckyGroup.luckLayout.isSpinning || viewModel.hasWaitLuckySpinAd() ||
                    !luckyControl.hasAchieveLucky() -> Unit
            // The one spin a day without an ad.
            viewModel.hasLuckyExemptAdForThreshold() -> {
                viewModel.accumulationLuckyExemptNumber()
                startSpin()
            }
            LuckySpinRewardedAd.hasCache() -> LuckySpinRewardedAd.show(this)
            // A true result means a load has started, so the wait flag and spinner are set until
            // onAdLoaded or onAdLoadError clears them.
            LuckySpinRewardedAd.load(this) -> {
                viewModel.waitLuckySpinAd()
                luckSpin.showLoading()
            }
            else -> onAdFailed()
        }
    }

    // 激励广告加载失败：提示网络错误并恢复转盘按钮状态
    private fun onAdFailed() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
        updateSpinState()
    }

    private fun startSpin() {
        val index = luckyControl.findLotteryIndex()
        // If the view model has no slot at that index, nothing spins and the button keeps its
        // state.
        val lucky = viewModel.getChildLucky(index) ?: return
        // The slot is stored in the view model before the animation starts.
        viewModel.currentLotteryLucky = lucky
        lucky.state = 1
        binding.luckyGroup.luckLayout.spinTo(index) { onSpinFinished(lucky) }
    }

    private fun onSpinFinished(lucky: Lucky) {
        viewModel.saveLuckyCoinToCache()
        observeChangeCoinBalance()
        viewModel.accumulationLuckyNumber()
        viewModel.isSaveLastLuckyTime = true
        //上报
        reportLuckySpinAward(source, viewModel.getCurrentCoinValue(), lucky.value, null)
        // After the threshold the wheel waits for midnight, and the count starts again.
        val countDown = viewModel.hasLuckyNumberForThreshold()
        // The dialog gets !countDown, so it is told whether a countdown began.
        if (countDown) {
            viewModel.reStartAccumulationLuckyNumber()
            viewModel.startCountDownLuckySpinTime { startCountDown(it) }
        } else {
            updateSpinState()
        }
        // A wheel with every slot drawn is restarted right after the spin, before the dialog
        // opens.
        if (!luckyControl.hasAchieveLucky()) viewModel.reStartLuckySpin()
        LuckyAwardDialogFragment.newInstance(viewModel.getCurrentCoinValue(), lucky.value, !countDown).apply {
            onFunctionCallBackListener = awardListener
        }.show(supportFragmentManager, "lucky_award")
    }

    private fun startCountDown(millis: Long) {
        // When the countdown ends, the view model is asked to restart the wheel.
        binding.luckyGroup.luckSpin.startCountDown(millis) { viewModel.reStartLuckySpin() }
    }

    private fun updateSpinState() {
        // needAd becomes true once the free spin has been used.
        binding.luckyGroup.luckSpin.showSpin(needAd = !viewModel.hasLuckyExemptAdForThreshold())
    }

    override fun onStop() {
        super.onStop()
        // Until a result has arrived nothing is saved, so leaving the screen during loading or on
        // the error view keeps the earlier cache.
        if (viewModel.luckyResultEvent.value == null) return
        val config = viewModel.currentCacheConfig
        // The drawn slots are copied into the config so a later change does not alter what is saved.
        config.alreadyLotteryList = luckyControl.alreadyLotteryList
        config.luckyList = ArrayList(luckyList)
        // Only a running countdown is saved as 1, with today as its start.
        val countingDown = binding.luckyGroup.luckSpin.isCountingDown
        config.configState = if (countingDown) 1 else 0
        // The start time is stored as server time divided by SECOND_MILLIS, and is left unchanged
        // when no countdown runs.
        if (countingDown) config.startCountDownTime = viewModel.lastServerTimeMillis / SECOND_MILLIS
        viewModel.saveLuckyConfigToCache()
    }

    override fun onDestroy() {
        // The ad listener is registered on a shared ad object, so it is removed here to keep
        // callbacks from reaching this finished screen.
        LuckySpinRewardedAd.removeAdListener(adListener)
        super.onDestroy()
    }
}
