/*
 * Shows one wallpaper full screen with like, unlock, set-as/download controls and a banner ad
 * area. initData reads the source and the wallpaper from MemoryCache and intent extras, shows an
 * entry interstitial and adds a preview fragment chosen by the wallpaper's runtime type. initView
 * reads the source and wallpaper that initData sets, so it depends on initData having run first;
 * it feeds the wallpaper to three view models and wires clicks, LiveData observers and
 * fragment-result listeners. Several callbacks set needsRefresh, and onResume consumes it to
 * refresh the detail view model. hasPushWallpaper switches every interstitial between its push and
 * detail variants.
 */
package com.valvobex.wallpaper.ui.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View

import androidx.activity.viewModels

import action.WallpaperActionViewModel

import ads.CoinsRewardAd
import ads.DetailBannerAd
import ads.DetailEnterInterstitialAd
import ads.DetailExitInterstitialAd
import ads.DownloadRewardAd
import ads.LikeRewardAd
import ads.LuckyRewardAd
import ads.PushEnterInterstitialAd
import ads.PushExitInterstitialAd
import ads.SetAsInterstitialAd
import ads.SuccessNativeAd
import ads.UnlockRewardAd

import base.BaseBindingActivity
import base.BaseFragment
import base.IntentResultContract

import cache.MemoryCache

import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedReport
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity

import common.showSafely
import common.viewModelFactory

import config.RemoteConfig

import databinding.ActivityWallpaperDetailTestBinding

import dialog.LuckyShowDialogFragment
import dialog.RateDialogFragment

import display.dpToPx
import display.setTransparentStatusBar

import event.EventObserver

import extensions.clearAdContainers
import extensions.gone
import extensions.reportDetailShow
import extensions.reportLikeClick
import extensions.reportUnlockDialogShow
import extensions.visible

import feature.isSwitchOn
import feature.updateLikeState

import launcher.launchSafely

import preview.ParallaxWallpaperFragment
import preview.VideoWallpaperFragment

import toast.showToast

import vip.isVip

import wallpaperdetail.AnimWallpaperFragment
import wallpaperdetail.BannerAdListener
import wallpaperdetail.GravityWallpaperFragment
import wallpaperdetail.ImageWallpaperFragment
import wallpaperdetail.WallpaperDetailViewModel
import wallpaperdetail.WallpaperViewModel

class WallpaperDetailTestActivity : BaseBindingActivity<ActivityWallpaperDetailTestBinding>() {

    /**
     * Read from MemoryCache in initData; when null, initView initialises none of the view models
     * and every handler that needs a wallpaper returns early.
     */
    var wallpaper: Wallpaper? = null
    /**
     * Set by action, refresh and bind callbacks and cleared in onResume, which then runs one
     * detailViewModel.refresh per set.
     */
    var needsRefresh = false
    /**
     * Taken from the "has_push_wallpaper" extra; it selects push or detail interstitials and
     * triggers the unlock flow at the end of initView.
     */
    var hasPushWallpaper = false
    /**
     * Only read by updateFunctionText, where true forces the set-wallpaper label instead of
     * download.
     */
    var downloadBlocked = false
    var source: String = ""

    val detailViewModel by viewModels<WallpaperDetailViewModel> { viewModelFactory(this) }
    val wallpaperViewModel by viewModels<WallpaperViewModel>()
    val actionViewModel by viewModels<WallpaperActionViewModel> { viewModelFactory(this) }

    /**
     * True only when the remote string is non-empty and parses to a non-zero int, for example "1"
     * gives true and "0" gives false.
     */
    var downloadEnabled: Boolean =
        RemoteConfig.getString("wallpaper_detail_download").isNotEmpty() &&
                RemoteConfig.getString("wallpaper_detail_download").toInt() != 0

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as registerForActivityResult requires; returning from the success
     * screen clears setAsSuccess.
     */
    val setAsLauncher =
        registerForActivityResult(IntentResultContract()) {
            actionViewModel.setAsSuccess = false
        }
    val luckyShowAction: () -> Unit = { updateLuckyViews(true) }
    val luckyHideAction: () -> Unit = { updateLuckyViews(false) }

    override fun initView() {
        detailViewModel.source = source
        wallpaper?.let {
            wallpaperViewModel.setWallpaperLive(it)
            detailViewModel.initWallpaper(it)
            actionViewModel.initWallpaper(it)
        }
        MemoryCache.cache.remove("wallpaper_details")
        detailViewModel.wallpaper.value?.let { wallpaper ->
            val name: CharSequence = wallpaper.author?.name ?: getText(R.string.app_name)
            binding.tvWallpaperAuthor.text = getString(R.string.watermark_author, name)
            updateLikeGroup()
        }
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivLikeWallpaper.setOnClickListener { handleLike(0) }
        // An empty listener makes the like overlay consume taps, so they don't fall through to the
        // views beneath it.
        binding.likeLayout.setOnClickListener { }
        binding.cancelLayout.setOnClickListener { onBackPressed() }
        binding.okLayout.setOnClickListener { handleLike(0) }
        binding.watchAdLayout.setOnClickListener(null)
        binding.tvFunction.setOnClickListener { showUnlockDialog(false) }
        binding.tvWallpaperAuthor.setOnClickListener(null)
        binding.ivAuthor.setOnClickListener { binding.tvWallpaperAuthor.visible() }

        // Captures the like count at this moment; it is 0 if the count LiveData has no value yet.
        actionViewModel.likedReport = WallpaperLikedReport(
            source,
            "detail",
            detailViewModel.likeCount.value ?: 0
        )
        // The three callbacks open the rate dialog, launch the set-as success screen and mark the
        // page for a refresh on the next onResume.
        actionViewModel.bind(
            { showRateDialog() },
            { from, followType -> openSetAsSuccess(from, followType) },
            { needsRefresh = true }
        )

        detailViewModel.showUnlockEvent.observe(this, EventObserver {
            showUnlockDialog(it)
        })
        // Any lock or like change re-derives the function button, directly or through
        // updateLikeGroup.
        detailViewModel.lockState.observe(this) {
            updateFunctionText()
        }
        detailViewModel.likeCount.observe(this) {
            updateLikeGroup()
        }
        detailViewModel.luckyEvent.observe(this, EventObserver {
            updateLuckyViews(it)
        })
        detailViewModel.refreshEvent.observe(this, EventObserver {
            needsRefresh = true
        })
        detailViewModel.rateEvent.observe(this, EventObserver {
            showRateDialog()
        })
        detailViewModel.unlockEvent.observe(this, EventObserver {
            updateLikeGroup()
        })
        wallpaperViewModel.wallpaperChangedEvent.observe(this, EventObserver {
            detailViewModel.initWallpaper(it)
        })

        // Each listener reacts to a result posted under its request key; the coins-not-enough path
        // retries the like with from = 1 so the report labels it as coming from that dialog.
        supportFragmentManager.setFragmentResultListener("coins_not_enough_request", this) { _, _ ->
            handleLike(1)
        }
        supportFragmentManager.setFragmentResultListener("coin_check_requestCode", this) { _, _ ->
            showUnlockDialog(false)
        }
        supportFragmentManager.setFragmentResultListener("set_as_request", this) { _, _ ->
            updateFunctionText()
        }
        supportFragmentManager.setFragmentResultListener("download_request", this) { _, _ ->
            updateFunctionText()
        }
        supportFragmentManager.setFragmentResultListener("rate_as_request", this) { _, _ ->
            showRateDialog()
        }

        reportDetailShow(wallpaper, source)
        // On a push entry, a locked wallpaper opens the lucky show only when checkFuncUnlock
        // passes, while an unlocked one goes straight to showUnlockDialog.
        if (hasPushWallpaper) {
            when {
                detailViewModel.isLocked() -> {
                    if (detailViewModel.checkFuncUnlock()) {
                        detailViewModel.openLuckyShow(this, false)
                    }
                }
                else -> showUnlockDialog(false)
            }
        }
    }

    override fun initData() {
        setTransparentStatusBar(this)
        // Whenever the activity has an intent, this value is overwritten by the "source" extra or
        // "w_detail", so the cached value only survives when intent is null.
        source = MemoryCache.getString("source", "w_detail")
        wallpaper = MemoryCache.get("wallpaper_details", false) as Wallpaper?

        intent?.run {
            source = getStringExtra("source") ?: "w_detail"
            getStringExtra("wallpaper_key")
            hasPushWallpaper = getBooleanExtra("has_push_wallpaper", false)
        }
        wallpaper = MemoryCache.get("wallpaper_details", false) as Wallpaper?
        if (hasPushWallpaper) {
            PushEnterInterstitialAd.show(this, false)
        } else {
            DetailEnterInterstitialAd.show(this, false)
        }
        try {
            // The choice follows the runtime type; a null wallpaper or any other subtype gets
            // ImageWallpaperFragment.
            val wallpaperFragment: BaseFragment = when (wallpaper) {
                is ParallaxWallpaper -> ParallaxWallpaperFragment()
                is VideoWallpaper -> VideoWallpaperFragment()
                is GravityWallpaper -> GravityWallpaperFragment()
                is AnimWallpaper -> AnimWallpaperFragment()
                else -> ImageWallpaperFragment()
            }
            supportFragmentManager.beginTransaction().run {
                add(R.id.fl_content, wallpaperFragment)
                // commitAllowingStateLoss avoids an IllegalStateException if state was already
                // saved, at the risk of the add being lost on restore.
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            // Any exception while building or adding the fragment is passed to v_2.h instead of
            // crashing the activity.
            com.facebook.internal.v_2.h(e)
        }
    }

    override fun finish() {
        // The exit interstitial follows super.finish(), so it runs on every finish path, including
        // the final back press.
        super.finish()
        if (hasPushWallpaper) {
            PushExitInterstitialAd.show(this, false)
        } else {
            DetailExitInterstitialAd.show(this, false)
        }
    }

    override fun createBinding() = ActivityWallpaperDetailTestBinding.inflate(layoutInflater)

    /**
     * from is 0 for the detail buttons and 1 for the coins-not-enough result; it only changes the
     * label passed to reportLikeClick.
     */
    fun handleLike(from: Int) {
        val wallpaper = actionViewModel.wallpaper.value ?: return
        // VIP users and wallpapers already liked (likedState 1) go to cancelLike; everyone else
        // goes through the reward-ad flow.
        if (isVip() || wallpaper.state.likedState == 1) {
            actionViewModel.cancelLike { likedState ->
                runOnUiSafely { binding.ivLikeWallpaper.updateLikeState(likedState) }
                wallpaperViewModel.updateLikedState(likedState)
            }
        } else {
            // The first tap only reveals the like overlay; a second tap while it is visible, from
            // ivLikeWallpaper or okLayout, starts the reward ad.
            if (binding.likeLayout.visibility == View.GONE) {
                binding.likeLayout.visibility = View.VISIBLE
                binding.watchAdLayout.visibility = View.VISIBLE
                // Elevation is dropped while the overlay is shown; onBackPressed restores it to 2
                // dp.
                binding.adFrameLayout.cardElevation = 0f
            } else {
                actionViewModel.showAdOnLogin = true
                val likeAd = LikeRewardAd
                when {
                    likeAd.isLoaded() -> {
                        // A failed show or a failed load both show the failure toast and call
                        // resetLoginStatus, undoing the showAdOnLogin flag set above.
                        if (!likeAd.show(this, true)) {
                            showToast(this, R.string.liked_filed)
                            actionViewModel.resetLoginStatus()
                        }
                    }
                    else -> {
                        // setLike is only set on the not-loaded branch, before load is requested.
                        actionViewModel.setLike = true
                        if (!likeAd.load(this)) {
                            showToast(this, R.string.liked_filed)
                            actionViewModel.resetLoginStatus()
                        }
                    }
                }
            }
        }

        // The click is reported on every path past the null check, including cancelLike and the
        // first tap that only opens the overlay.
        reportLikeClick(
            if (from == 1) "coin_not_enough_dialog" else "w_detail",
            source,
            detailViewModel.likeCount.value ?: 0,
            wallpaper
        )
    }

    fun showUnlockDialog(fromWallpaper: Boolean) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A failing activeNetworkInfo call is treated like having no network, so the dialog is not
        // shown and the user sees the network toast.
        val networkInfo = try {
            connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (networkInfo == null || !networkInfo.isConnected) {
            showToast(this, R.string.network_error)
            return
        }
        val wallpaper = detailViewModel.wallpaper.value ?: return
        showSafely(
            LuckyShowDialogFragment.newInstance(
                WallpaperArgs(
                    source,
                    wallpaper
                )
            ),
            supportFragmentManager,
            TAG
        )
        // fromWallpaper only chooses the report label; no caller shown here passes true.
        reportUnlockDialogShow(wallpaper, source, if (fromWallpaper) "wallpaper" else "button")
    }

    fun updateLuckyViews(enableLucky: Boolean?) {
        // null is treated as false, so the lucky button, the coins entry and the dim layer are
        // always shown or hidden together.
        val enable = enableLucky ?: false
        binding.ivLuckyAction.visibility = if (enable) View.VISIBLE else View.GONE
        binding.coinsEntryLayout.visibility = if (enable) View.VISIBLE else View.GONE
        binding.dialogDimLayer.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun updateLikeGroup() {
        val wallpaper = detailViewModel.wallpaper.value ?: return
        // An unlocked mystery wallpaper hides the whole function group; otherwise the like button
        // is shown only when the "wd_like_button" switch is on.
        if (wallpaper.hasMysteryAndUnlock) {
            binding.functionGroup.visibility = View.GONE
        } else {
            binding.functionGroup.visible()
            binding.ivLikeWallpaper.run {
                updateLikeState(wallpaper.state.likedState)
                visibility = if (isSwitchOn("wd_like_button")) View.VISIBLE else View.GONE
            }
        }
        // Runs on both branches, so the function button text is refreshed whenever the like group
        // is.
        updateFunctionText()
    }

    fun updateFunctionText() {
        when {
            // For a locked wallpaper the text becomes unlock, but the button is only made visible
            // when it is neither mystery nor hot; otherwise its earlier visibility is kept.
            detailViewModel.isLocked() -> {
                binding.tvFunction.text = getString(R.string.unlock)
                if (!detailViewModel.isMystery() && !detailViewModel.isHot())
                    binding.tvFunction.visible()
            }
            else -> {
                // A non-VIP user with downloadEnabled true and downloadBlocked false sees the
                // download label; any other combination sees the set-wallpaper label with a
                // different background.
                if (isVip() || !downloadEnabled || downloadBlocked) {
                    binding.tvFunction.setBackgroundColor(Color.parseColor("#FF0CDA92"))
                    binding.tvFunction.text = getString(R.string.set_wallpaper_text)
                } else {
                    binding.tvFunction.setBackgroundColor(Color.parseColor("#FF09CCFB"))
                    binding.tvFunction.text = getString(R.string.wallpaper_download)
                }
                binding.tvFunction.visible()
            }
        }
    }

    override fun onBackPressed() {
        // Each back press closes one layer: first the author watermark, then the like overlay, and
        // only then the activity, with a result.
        when {
            binding.tvWallpaperAuthor.isShown -> binding.tvWallpaperAuthor.gone()
            binding.likeLayout.visibility == View.VISIBLE -> {
                binding.likeLayout.visibility = View.GONE
                binding.watchAdLayout.visibility = View.GONE
                binding.adFrameLayout.cardElevation = dpToPx(2)
            }
            else -> {
                setResultWithRefresh()
                super.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When offline the code shows the network toast and hides the loading label;
        // updateFunctionText and the refresh check below still run.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = try {
            connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (networkInfo != null && networkInfo.isConnected) {
            binding.tvAdLoading.visibility = View.VISIBLE
            val adLayout = binding.adLayout
            if (isVip()) {
                runOnUiSafely { binding.tvAdLoading.visibility = View.GONE }
            } else {
                // Non-VIP screens register their layout in the shared DetailBannerAd.adContainers
                // list before deciding whether to load.
                DetailBannerAd.adContainers.add(adLayout)
                // When the container already holds a child and TAG differs from this activity's
                // name, the existing banner is kept and nothing is loaded.
                if (adLayout.childCount > 0 && TAG != "WallpaperDetailTestActivity") {
                    runOnUiSafely { binding.tvAdLoading.visibility = View.GONE }
                } else {
                    // Re-entering the same page reuses the ad container instead of requesting a new banner
                    if (TAG == "WallpaperDetailTestActivity") {
                        clearAdContainers(DetailBannerAd.adContainers)
                        DetailBannerAd.adContainers.add(adLayout)
                    }
                    // A banner that is already loaded is shown at once; otherwise BannerAdListener
                    // is attached before load, and a load that fails to start hides the loading
                    // label.
                    if (DetailBannerAd.isLoaded()) {
                        DetailBannerAd.showBanner(lifecycle, adLayout)
                        runOnUiSafely { binding.tvAdLoading.visibility = View.GONE }
                    } else {
                        DetailBannerAd.setListener(BannerAdListener(this, adLayout, this))
                        if (!DetailBannerAd.load(this)) {
                            runOnUiSafely { binding.tvAdLoading.visibility = View.GONE }
                        }
                    }
                }
            }
            // The rest of the ads are preloaded on every online resume, and the push interstitials
            // only for push entries.
            DetailExitInterstitialAd.load(this)
            UnlockRewardAd.load(this)
            DownloadRewardAd.load(this)
            SetAsInterstitialAd.load(this)
            LuckyRewardAd.load(this)
            CoinsRewardAd.load(this)
            if (hasPushWallpaper) {
                PushEnterInterstitialAd.load(this)
                PushExitInterstitialAd.load(this)
            }
            actionViewModel.preloadLikeAd(this)
            SuccessNativeAd.load(this)
        } else {
            showToast(this, R.string.network_error)
            binding.tvAdLoading.visibility = View.GONE
        }
        updateFunctionText()
        if (needsRefresh) {
            // The flag is cleared before refresh, so one set produces exactly one refresh call.
            needsRefresh = false
            detailViewModel.refresh(applicationContext, true)
        }
    }

    fun showRateDialog() {
        showSafely(RateDialogFragment.newInstance(), supportFragmentManager, TAG)
    }

    fun setResultWithRefresh() {
        setResult(
            Activity.RESULT_OK, Intent()
                .putExtra("start_activity_result_exit_ad", 2)
                .putExtra("refresh_data", detailViewModel.needsRefresh)
        )
    }

    fun openSetAsSuccess(source: String, followType: String) {
        val wallpaper = detailViewModel.wallpaper.value ?: return
        val intent = Intent(this, SetWpSuccessActivity::class.java)
        val args = WallpaperArgs(source, wallpaper)
        // The arguments travel through MemoryCache under these keys, and the launched Intent
        // carries no extras; if the wallpaper is null, nothing is stored or launched.
        MemoryCache.put("wallpaper_args", args)
        MemoryCache.put("rate_follow_type", followType)
        launchSafely(setAsLauncher, intent)
    }
}
