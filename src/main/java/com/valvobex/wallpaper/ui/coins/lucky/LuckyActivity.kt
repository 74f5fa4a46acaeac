package com.valvobex.wallpaper.ui.coins.lucky

import adpool.AdManager
import ads.BannerAdManager
import ads.RewardAdManager
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import callback.LuckyContract
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.facebook.appevents.i_2
import com.facebook.internal.v_2
import com.valvobex.wallpaper.data.model.Wallpaper
import databinding.ActivityLuckyBinding
import databinding.ErrorViewBinding
import databinding.LuckyGroupBinding
import event.EventObserver
import extensions.clearViews
import extensions.hide
import extensions.show
import extras.IntentExtras
import factory.ContextProvider
import kotlinx.coroutines.launch
import luckyspin.ActionClickListener
import luckyspin.CoinsObserver
import luckyspin.ErrorRetryClickListener
import luckyspin.LikedObserver
import luckyspin.LuckyCallback
import luckyspin.LuckyListObserver
import luckyspin.LuckyResultCallback
import luckyspin.LuckyViewModel
import luckyspin.NoOpAction
import luckyspin.SpinClickListener
import luckyspin.SpinHistory
import luckyspin.SpinRewardAction
import luckyspin.SpinRewardJob
import spinview.LuckyDefaults
import spinview.LuckyStateListener
import toast.PuzzleToastUtils
import util.ActivityHelper
import util.ExemptTimeUtil
import vip.AdGate

/**
 * LuckyActivity: 幸运转盘页面
 */
class LuckyActivity : BaseActivity(), LuckyContract<Int> {

    // 已抽取格子的记录与下一格的选择
    private val spinHistory = SpinHistory()

    private val viewModel: LuckyViewModel by viewModels { ContextProvider.getViewModelFactory(this) }

    // 来源信息
    private lateinit var source: String

    // 当前壁纸（可能为空）
    private var wallpaper: Wallpaper? = null
    
    // ViewBinding
    private lateinit var errorBinding: ErrorViewBinding
    private lateinit var luckyBinding: LuckyGroupBinding
    //奖励视频回调
    private val adListener = LuckyAdCallback(this)
    private var luckyCallback: LuckyCallback? = null

    private val binding: ActivityLuckyBinding
        get() = getBinding() as ActivityLuckyBinding

    companion object {
        const val DEFAULT_STATE = 0
    }

    // 激励广告加载失败：提示网络错误并恢复转盘按钮状态
    class NetworkErrorAction(private val activity: LuckyActivity) : () -> Unit {
        override fun invoke() {
            val activity = activity
            activity.viewModel.isAdLoading = false
            PuzzleToastUtils.show(activity, R.string.network_error)
            activity.luckyBinding.luckSpin.setSpinState(15)
        }
    }

    // 创建与提供 ViewBinding
    override fun inflateBinding(): ViewBinding {
        return ActivityLuckyBinding.inflate(layoutInflater)
    }

    // 转盘按钮点击，按当前按钮状态分发
    private fun handleSpinClick(spinState: Int) {
        when (spinState) {
            11 -> PuzzleToastUtils.show(this, R.string.lucky_count_down_hint)

            12 -> {
                startSpin(false)
            }

            14 -> {
                startSpin(true)
            }

            15 -> {
                binding.dialogLayout.visibility = View.VISIBLE
                binding.watchAdLayout.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    override fun onResult(result: Int) {
        // Only result 2 runs the reward action after the coin animation. Any other result resets
        // the button to 15 and just saves.
        if (result == 2) {
            saveCoins(SpinRewardAction(this))
        } else {
            luckyBinding.luckSpin.setSpinState(15)
            saveCoins(NoOpAction)
        }
    }

    override fun setupData() {
        ActivityHelper.applyWindowInsets(this)

        source = IntentExtras.getString("source")
        wallpaper = IntentExtras.getExtra("wallpaper") as Wallpaper?

        // 获取 ViewBinding
        errorBinding = binding.errorView
        luckyBinding = binding.luckyGroup
        // The spin button is tied to this lifecycle, so it gets the activity's lifecycle events.
        lifecycle.addObserver(luckyBinding.luckSpin)
        binding.ivClose.setOnClickListener(SpinClickListener(this, 0))

       luckyBinding.luckLayout.setLuckyStateListener(object : LuckyStateListener {
           override fun onLuckySelected(luckyIndex: Int) {
               val lucky = viewModel.luckyResult.value?.luckyList?.getOrNull(luckyIndex)
               viewModel.selectedLucky = lucky
               val config = viewModel.config

               config.luckNumber += 1
               // The counter goes up by one and is capped at 1, so 0 becomes 1 and 1 stays 1.
               // Because getSpinButtonState needs it below 1 for state 14, a selection always
               // leaves the next state at 15 unless something else lowers the counter.
               config.exemptAdNumber =  (config.exemptAdNumber + 1).let { if (it > 1) 1 else it }

               val spinLayout = luckyBinding.luckLayout
               spinLayout.highlight(luckyIndex)
               spinLayout.setLuckySpinWorking(false)
               luckyBinding.luckSpin.setSpinState(getSpinButtonState())
               // -1 means the index has no entry in the list or the entry has no value. No reward
               // job runs then, but the event below still reports reward_cnt as -1.
               val luckyValue = lucky?.value ?: -1
               if (luckyValue != -1) {
                   lifecycleScope.launch(block = SpinRewardJob(this@LuckyActivity, luckyValue, null))
               }

               // On every 7th selection the wheel is locked (state 13, working) while the result
               // is submitted, and the counter restarts at 0.
               if (config.luckNumber >= 7) {
                   updateSpinState(true)
                   viewModel.submitLuckyResult(LuckyResultCallback(this@LuckyActivity))
                   config.luckNumber = 0
               }else if (spinHistory.alreadyLottery.size >= spinHistory.slots.size) {
                   // 已抽完所有格子
                   viewModel.saveMode()
               }

               viewModel.hasSpun = true
               v_2.e = true
               //上报

               val eventSource = source
               // This is the current coins value, or 0 before it has loaded.
               val spinCount = viewModel.coins.value?: 0
               val wallpaperInfo = wallpaper
               val bundle = Bundle()
               bundle.putString("source", eventSource)
               i_2.c(spinCount, bundle, 2)
               if (wallpaperInfo != null) {
                   i_2.e(wallpaperInfo, eventSource, bundle)
               }
               bundle.putInt("reward_cnt", luckyValue)
               AnalyticsTracker.logEvent("coin_spin", "spin_click", bundle)
           }

       })
        //错误重试
        errorBinding.retryBtn.setOnClickListener(ErrorRetryClickListener(this, 0))
        //转盘spin按钮
        val luckSpin = luckyBinding.luckSpin
        luckSpin.onSpinClick = { spinState ->
            handleSpinClick(spinState)
        }

    }

    private fun saveCoins(
        callback: () -> Unit,
    ) {
        // 播放金币动画，结束后保存奖励金币并执行回调
        val existingCoins = viewModel.coins.value ?: 0
        val increment = viewModel.selectedLucky?.value ?: 0
        val coinsView = luckyBinding.coinLayout
        coinsView.startAnimation(lifecycleScope, existingCoins, increment, 0L) {
            val model = viewModel
            // The saved amount is read again when the animation ends instead of reusing increment,
            // so it follows selectedLucky at that moment.
            val savedIncrement = model.selectedLucky?.value ?: 0
            model.repository.saveCoins(savedIncrement)
            callback()
        }
    }

    // ===== 列表与页面状态观察 =====
    override fun setupListeners() {
        val rewardAdManager = RewardAdManager
        rewardAdManager.initialize()
        rewardAdManager.addListener(adListener)
        // 初始化观察者
        viewModel.coins.observe(this, LikedObserver(this, 0))
        viewModel.coinUpdates.observe(this, CoinsObserver(this, 0))
        // 出错时隐藏加载与转盘，显示错误页
        viewModel.loadingState.observe(this, EventObserver<Unit> {
            binding.loadingView.hide()
            luckyBinding.root.hide()
            binding.errorView.root.show()
        })
        viewModel.luckyListUpdates.observe(this, LuckyListObserver(this, 0))
        // 弹窗点击事件
        binding.dialogLayout.setOnClickListener(ActionClickListener(this, 0))
        binding.cancelLayout.setOnClickListener(SpinClickListener(this, 1))
        binding.okLayout.setOnClickListener(ErrorRetryClickListener(this, 1))
        binding.watchAdLayout.setOnClickListener(null)

        }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // 页面打开上报，包含来源
        val eventSource = source
        val coinNum = viewModel.coins.value ?: 0
        val currentWallpaper = wallpaper
        val bundle = Bundle()
        bundle.putString("source", eventSource)
        i_2.c(coinNum, bundle, 2)
        if (currentWallpaper != null) {
            i_2.e(currentWallpaper, eventSource, bundle)
        }
        AnalyticsTracker.logEvent("coin_spin", "show", bundle)
    }

    override fun onResume() {
        super.onResume()
        val rewardAdManager = RewardAdManager
        rewardAdManager.prepare(this)
        val bannerAdManager = BannerAdManager
        val adLayout: ViewGroup = luckyBinding.adLayout
        if (!AdGate.isAdFree()) {
            bannerAdManager.adContainers.add(adLayout)
            // When the banner's page name is the detail test page, every other registered
            // container is cleared first, so only this layout stays registered.
            if (adLayout.childCount <= 0 || bannerAdManager.pageName == "WallpaperDetailTestActivity") {
                if (bannerAdManager.pageName == "WallpaperDetailTestActivity") {
                    bannerAdManager.adContainers.clearViews()
                    bannerAdManager.adContainers.add(adLayout)
                }
                if (bannerAdManager.isReady()) {
                    bannerAdManager.showBanner(lifecycle, adLayout)
                } else {
                    bannerAdManager.addListener(BannerLoadCallback(this, adLayout))
                    bannerAdManager.prepare(this)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This message is removed in onStop, so it only fires while the page is visible.
        luckyBinding.luckLayout.spinHandler.sendEmptyMessageDelayed(11, 500L)
    }

    override fun onStop() {
        super.onStop()
        luckyBinding.luckLayout.spinHandler.removeMessages(11)
        val config = viewModel.config
        // The drawn slots are copied into the config so a later change to spinHistory does not
        // alter what is saved.
        config.alreadyLotteryList = spinHistory.alreadyLottery.toMutableList()
        config.luckyList = ArrayList(LuckyDefaults.luckyList)
        // Only a button in state 11 at stop time is saved as 1. Every other state is saved as 0.
        config.configState = if (luckyBinding.luckSpin.spinState == 11) 1 else 0
        viewModel.saveConfig()
    }

    override fun onDestroy() {
        // This drops the callback's reference to the activity before it is destroyed.
        luckyCallback?.apply { activity = null }
        spinHistory.reset()
        // Only the ad controller for the "spin_page_reward" page is released.
        AdManager.controllers.find { it.pageName() == "spin_page_reward" }?.release()
        super.onDestroy()

    }

    override fun onBackPressed() {
        // While the dialog is open, back only closes it and watch-ad, and the page stays open.
        if (binding.dialogLayout.visibility == View.VISIBLE) {
            binding.dialogLayout.visibility = View.GONE
            binding.watchAdLayout.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }


    private fun onSpinFinished(ad: Boolean) {
        // Without an ad, the spin is cancelled: the button goes back to 12 and the wheel stops
        // working.
        if (!ad) {
            PuzzleToastUtils.show(this, R.string.cancel)
            luckyBinding.luckSpin.setSpinState(12)
            luckyBinding.luckLayout.setLuckySpinWorking(false)
        } else {
            var index = -1
            // Slots are picked only while some remain undrawn. Once all are drawn, index stays -1
            // and that is passed to setTarget.
            if (spinHistory.alreadyLottery.size < spinHistory.slots.size ) {
                if (spinHistory.mode == 1) {
                    // 取最后一个尚未抽中的格子
                    spinHistory.weights.forEachIndexed { position, weight ->
                        if (!spinHistory.drawnWeights.contains(weight)) {
                            index = position
                        }
                    }
                    spinHistory.record(index)
                } else {
                    index = spinHistory.pickNext()
                }
            }
            luckyBinding.luckLayout.setTarget(index)
        }
    }
    private fun startSpin(auto: Boolean) {
        luckyBinding.luckSpin.setSpinState(13)
        if (auto) {
                // An automatic spin skips the ad and goes straight to choosing a target.
                luckyBinding.luckLayout.setLuckySpinWorking(true)
            onSpinFinished(true)
        } else {
                viewModel.isAdLoading = true
                val rewardAdManager = RewardAdManager
                val adShown = if (rewardAdManager.isReady()) {
                    if (rewardAdManager.show(this,true)) true else {
                        PuzzleToastUtils.show(this, R.string.network_error)
                        viewModel.isAdLoading = false
                        false
                    }
                } else {
                    // adShown is also true when prepare() succeeds but no ad has been shown yet,
                    // so the wheel is marked working while the ad loads.
                    if (rewardAdManager.prepare(this)) true else {
                        PuzzleToastUtils.show(this, R.string.network_error)
                        viewModel.isAdLoading = false
                        false
                    }
                }
                if (adShown) {
                    luckyBinding.luckLayout.setLuckySpinWorking(true)
                } else {
                    // Any ad failure puts the button back to 15, which offers the watch-ad dialog
                    // again.
                    luckyBinding.luckLayout.setLuckySpinWorking(false)
                    luckyBinding.luckSpin.setSpinState(15)
                }
        }
    }

    /**
     * State 14 (spin without an ad) needs both an active exempt period and an exempt counter below
     * 1. Otherwise the state is 15 (watch an ad).
     */
    private fun getSpinButtonState() = if (ExemptTimeUtil.isExempt(viewModel.lastAdTime, viewModel.config.exemptAdTime) && viewModel.config.exemptAdNumber < 1) {
        14
    } else {
        15
    }
    private fun updateSpinState(ad: Boolean) {
        if (ad) {
            luckyBinding.luckSpin.setSpinState(13)
            luckyBinding.luckLayout.setLuckySpinWorking(true)
        } else {
            luckyBinding.luckSpin.setSpinState(getSpinButtonState())
            luckyBinding.luckLayout.setLuckySpinWorking(false)
        }
    }
}
