/*
 * Shows one wallpaper full-screen with controls for liking it, unlocking it (by coins, rewarded
 * ads or a puzzle) and setting or downloading it. parseIntent reads the source tag, the push flag
 * and the wallpaper, then adds a preview fragment chosen by the wallpaper's class. initData relies
 * on those fields: it hands the wallpaper to three view models, wires click listeners, LiveData
 * observers and fragment-result listeners, and may start an unlock flow for push entries. onResume
 * checks connectivity, attaches or loads the banner, preloads ad units and refreshes the buttons.
 * Pending flags shared with the view models are cleared by the reward-ad callback, the failure
 * handler and onDestroy.
 */
package com.valvobex.wallpaper.ui.detail

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.valvobex.view.FakeStatusBarView
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedReport
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity
import details.AdStateObserver
import details.AuthorObserver
import details.BalanceObserver
import details.BannerLoadCallback
import details.CoinErrorObserver
import details.CoinResultObserver
import details.CoinViewModel
import details.CoinsNotEnoughListener
import details.DetailActionListener
import details.DetailClickListener
import details.DetailViewModel
import details.DownloadRequestListener
import details.LikeClickListener
import details.LikeFailedCallback
import details.LikeFinishedCallback
import details.LikeStartedCallback
import details.LikedStateObserver
import details.LockStateObserver
import details.PurchaseObserver
import details.PuzzleObserver
import details.RateAsRequestListener
import details.SetWallpaperResult
import details.UnlockObserver
import likes.LikeViewModel
import previews.AnimFragment
import previews.DefaultFragment
import previews.GravityFragment
import previews.ParallaxFragment
import previews.VideoFragment
import databinding.WallpaperDetailBinding
import dialogs.InfoDialog
import dialogs.WallpaperArgsDialog
import ads.CoinsAd
import ads.DetailBannerAd
import ads.ExitAd
import ads.GiftAd
import ads.LikeUnlockAd
import ads.MainAnalytics
import ads.MainExitAnalytics
import ads.PushAnalytics
import ads.PushExitAnalytics
import ads.RewardAdCallback
import ads.RewardedAd
import ads.SubscribeAd
import ads.UnlockAd
import extensions.ActivityExtensions
import base.BaseActivity
import base.PurchaseAction
import base.WallpaperFragment
import listeners.BrowseClickListener
import listeners.ButtonClickListener
import listeners.CoinCheckListener
import listeners.SetAsRequestListener
import observers.ClickToggleListener
import observers.LikedObserver
import events.Event
import events.EventObserver
import config.RemoteConfig
import adloader.AdManager
import analytics.AnalyticsTracker
import launcher.ActivityLauncherHelper
import launcher.ViewActionObserver
import extras.IntentExtras
import screen.ActivityHelper
import tracking.EventTracker
import premium.AdGate
import toast.PuzzleToastUtils
import likebutton.LikeButtonHelper
import adunit.AdId

/**
 * msBinding, used throughout, exposes the views that createBinding collects below.
 */
class WallpaperDetailActivity : BaseActivity<WallpaperDetailBinding>() {

    /**
     * The detail and like view models come from the factory in ActivityExtensions, while the coin
     * view model uses the default one; all three are created lazily on first access and outlive
     * configuration changes.
     */
    val detailViewModel: DetailViewModel by viewModels { ActivityExtensions.viewModelFactory(this) }
    val coinViewModel: CoinViewModel by viewModels()
    val likeViewModel: LikeViewModel by viewModels { ActivityExtensions.viewModelFactory(this) }

    /**
     * Stays null until parseIntent fills it; initData then skips handing a wallpaper to the view
     * models.
     */
    var wallpaper: Wallpaper? = null
    /**
     * Analytics tag for where the screen was opened from; parseIntent falls back to "w_detail"
     * when no extra is given.
     */
    var source = ""
    /**
     * Consumed once by onResume, which clears it and then asks the view model to refresh; the
     * set-wallpaper result callback clears it so returning from that screen causes no refresh.
     */
    var pendingRefresh = false
    var fromPush = false

    /**
     * Read once at construction: an empty config value gives false, otherwise the text is parsed
     * as an integer and any nonzero value gives true, e.g. "1" enables download and "0" disables
     * it.
     */
    var downloadEnabled =
        RemoteConfig.get("wallpaper_detail_download").isNotEmpty() &&
            RemoteConfig.get("wallpaper_detail_download").toInt() != 0
    /**
     * When true, updateFunctionButton shows the set-wallpaper label instead of download even if
     * download is enabled.
     */
    var downloadBlocked = false

    /**
     * Launchers are registered in field initializers because registerForActivityResult must be
     * called before the activity is started; this one ignores the result and only clears
     * pendingRefresh.
     */
    val setWallpaperLauncher = registerForActivityResult(
        PurchaseAction()
    ) { _ ->
        pendingRefresh = false
    }
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> detailViewModel.handleSubscribeResult(result) }
    /**
     * The puzzle screen's result goes straight to the view model, which decides whether the
     * wallpaper became unlocked.
     */
    val puzzleLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> detailViewModel.handlePuzzleUnlockResult(result) }
    /**
     * Stored lambdas so the same instances can be passed around and invoked later to toggle the
     * lucky entry.
     */
    val showLuckyEntry: () -> Unit = { setLuckyVisible(true) }
    val hideLuckyEntry: () -> Unit = { setLuckyVisible(false) }

    override fun initData() {
        // Mirrors the source tag into the detail view model so its own tracking uses the same
        // value.
        detailViewModel.source = source
        // All three view models receive the same wallpaper; the coin view model gets it by writing
        // its LiveData value directly, which requires the main thread.
        wallpaper?.let { wp ->
            coinViewModel.wallpaper.value = wp
            detailViewModel.setWallpaper(wp)
            likeViewModel.setWallpaper(wp)
        }
        // Removing the extra means any later IntentExtras lookup of this key finds nothing, so
        // parseIntent must already have read it.
        IntentExtras.remove("wallpaper_details")

        detailViewModel.wallpaperLiveData.value?.let { wp ->
            msBinding.tvWallpaperAuthor.text = getString(
                R.string.watermark_author,
                wp.author?.name ?: getText(R.string.app_name)
            )
            // Shows the coin price needed to unlock, as a plain integer.
            msBinding.valueTV.text = wp.lock.coinCount.toString()
            wp.lock.puzzle
            updateLockState()
        }

        // The callback is attached only if an ad unit named "gift_wallpaper_unlock" exists;
        // onDestroy looks up the same name to unregister it.
        val listener = AdUnlockCallback()
        AdManager.list.find { it.name == "gift_wallpaper_unlock" }?.register(listener)

        // Several listener classes are reused with an integer argument that selects their action,
        // e.g. DetailClickListener with 0 on the back icon and 1 on the function button.
        msBinding.ivBack.setOnClickListener(DetailClickListener(this, 0))
        msBinding.ivSubscribe.setOnClickListener(DetailActionListener(this, 0))
        msBinding.ivLikeWallpaper.setOnClickListener(LikeClickListener(this, 1))
        msBinding.likeLayout.setOnClickListener(ClickToggleListener(this, 1))
        msBinding.cancelLayout.setOnClickListener(BrowseClickListener(this, 4))
        msBinding.okLayout.setOnClickListener(ButtonClickListener(this, 2))
        // Passing null removes any handler, but Android still marks the view clickable, so taps on
        // it are consumed without doing anything.
        msBinding.watchAdLayout.setOnClickListener(null)
        msBinding.tvFunction.setOnClickListener(DetailClickListener(this, 1))
        msBinding.tvWallpaperAuthor.setOnClickListener(null)
        msBinding.ivAuthor.setOnClickListener(DetailActionListener(this, 1))

        // The like report records the coin balance at this moment, 0 when the balance LiveData is
        // still empty.
        likeViewModel.report = WallpaperLikedReport(
            source,
            "detail",
            (detailViewModel.coinsLiveData.value ?: 0).toInt()
        )

        // Callbacks for the start, finish and failure of a like request.
        likeViewModel.bind(
            LikeStartedCallback(this), LikeFinishedCallback(this),
            LikeFailedCallback(this)
        )
        // Observers are bound to this activity's lifecycle, so they stop on destroy; most streams
        // carry Event values unwrapped by EventObserver, while lockLiveData and coinsLiveData use
        // plain observers.
        detailViewModel.statusLiveData.observe(
            this, EventObserver(LikedStateObserver(this))
        )
        detailViewModel.lockLiveData.observe(this, ViewActionObserver(this, 1))
        detailViewModel.coinsLiveData.observe(this, LikedObserver(this, 2))
        detailViewModel.unlockLiveData.observe(this, EventObserver(UnlockObserver(this)))
        detailViewModel.puzzleLiveData.observe(this, EventObserver(PuzzleObserver(this)))
        detailViewModel.adLiveData.observe(this, EventObserver(AdStateObserver(this)))
        detailViewModel.authorLiveData.observe(this, EventObserver(AuthorObserver(this)))
        detailViewModel.lockStateLiveData.observe(this, EventObserver(LockStateObserver(this)))
        detailViewModel.purchaseLiveData.observe(this, EventObserver(PurchaseObserver(this)))
        coinViewModel.resultLiveData.observe(this, EventObserver(CoinResultObserver(this)))
        coinViewModel.balanceLiveData.observe(this, EventObserver(BalanceObserver(this)))
        coinViewModel.errorLiveData.observe(this, EventObserver(CoinErrorObserver(this)))

        // Dialogs opened from this screen report back through these request keys; each listener is
        // bound to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(
            "coins_not_enough_request", this,
            CoinsNotEnoughListener(this, 0)
        )
        supportFragmentManager.setFragmentResultListener(
            "coin_check_requestCode", this,
            CoinCheckListener(this, 1)
        )
        supportFragmentManager.setFragmentResultListener(
            "set_as_request", this,
            SetAsRequestListener(this, 1)
        )
        supportFragmentManager.setFragmentResultListener(
            "download_request", this,
            DownloadRequestListener(this, 0)
        )
        supportFragmentManager.setFragmentResultListener(
            "rate_as_request", this,
            RateAsRequestListener(this, 0)
        )

        EventTracker.wallpaperShown(wallpaper, source)

        // Push entry trace: locked with enough coins unlocks at once; locked without enough coins
        // but with an ad available opens the puzzle with reason "button"; locked with neither does
        // nothing; not locked opens the unlock dialog.
        if (fromPush) {
            if (detailViewModel.isLocked()) {
                if (detailViewModel.isCoinEnough()) {
                    detailViewModel.unlock(this, false)
                } else if (detailViewModel.isAdAvailable()) {
                    openPuzzle(byWallpaper = false)
                }
            } else {
                showUnlockDialog(byWallpaper = false)
            }
        }
    }

    override fun parseIntent() {
        ActivityHelper.setup(this)
        // The IntentExtras value is overwritten just below when the activity has an intent, so the
        // intent's "source" extra wins, defaulting to "w_detail".
        source = IntentExtras.getString("source", "w_detail")
        wallpaper = IntentExtras.get("wallpaper_details", false) as Wallpaper?
        intent?.let {
            source = it.getStringExtra("source") ?: "w_detail"
            it.getStringExtra("wallpaper_key")
            // Defaults to false, which selects the main rather than the push analytics in
            // parseIntent, finish and onResume.
            fromPush = it.getBooleanExtra("has_push_wallpaper", false)
        }
        wallpaper = IntentExtras.get("wallpaper_details", false) as Wallpaper?
        if (AdGate.isBlocked()) {
            msBinding.adFrameLayout.visibility = View.GONE
        }
        if (fromPush) {
            PushAnalytics.show(this, false)
        } else {
            MainAnalytics.show(this, false)
        }

        try {
            val wp = wallpaper
            // The first matching type wins; a null or unrecognised wallpaper gets DefaultFragment.
            val fragment: WallpaperFragment = when (wp) {
                is ParallaxWallpaper -> ParallaxFragment()
                is VideoWallpaper -> VideoFragment()
                is GravityWallpaper -> GravityFragment()
                is AnimWallpaper -> AnimFragment()
                else -> DefaultFragment()
            }
            // commitAllowingStateLoss lets the add go through even after state was saved, at the
            // cost of losing it if the activity is later restored from that state.
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, fragment)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            // Any exception from creating or adding the fragment is caught, so the screen opens
            // without a preview rather than crashing.
            com.facebook.internal.v_2.h(e)
        }
    }

    /**
     * The exit analytics run after super.finish, choosing the push or main variant by fromPush.
     */
    override fun finish() {
        super.finish()
        if (fromPush) {
            PushExitAnalytics.show(this, false)
        } else {
            MainExitAnalytics.show(this, false)
        }
    }

    // Binds every view by ID; the first missing one is reported by its resource name.
    override fun createBinding(): WallpaperDetailBinding {
        // Inflated without a parent; the root becomes the binding's root view.
        val view = layoutInflater.inflate(R.layout.activity_wallpaper_detail, null, false)
        // missingId always holds the ID being looked up; when a lookup returns null, return@run
        // leaves the block with missingId still naming that view, e.g. a missing coinsBalanceTV
        // yields a message with its resource name.
        var missingId = R.id.ad_frame_layout
        run {
            val adFrameLayout =
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_frame_layout) ?: return@run
            missingId = R.id.ad_layout
            val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_layout) ?: return@run
            missingId = R.id.cancel_layout
            val cancelLayout = ViewBindings.findChildViewById<View>(view, R.id.cancel_layout) ?: return@run
            missingId = R.id.coinIV
            // Some lookups discard their result: the view must exist but is not passed to the
            // binding.
            ViewBindings.findChildViewById<ImageView>(view, R.id.coinIV) ?: return@run
            missingId = R.id.coinsBalanceTV
            val coinsBalanceTV =
                ViewBindings.findChildViewById<TextView>(view, R.id.coinsBalanceTV) ?: return@run
            missingId = R.id.coinsEntryLayout
            val coinsEntryLayout =
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.coinsEntryLayout) ?: return@run
            missingId = R.id.dialogDimLayer
            val dialogDimLayer = ViewBindings.findChildViewById<View>(view, R.id.dialogDimLayer) ?: return@run
            missingId = R.id.fakeStatusBar
            ViewBindings.findChildViewById<FakeStatusBarView>(view, R.id.fakeStatusBar) ?: return@run
            missingId = R.id.fl_content
            val flContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_content) ?: return@run
            missingId = R.id.function_group
            val functionGroup = ViewBindings.findChildViewById<Group>(view, R.id.function_group) ?: return@run
            missingId = R.id.iv_author
            val ivAuthor =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_author) ?: return@run
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back) ?: return@run
            missingId = R.id.iv_like_wallpaper
            val ivLikeWallpaper =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_like_wallpaper) ?: return@run
            missingId = R.id.iv_lucky_action
            val ivLuckyAction =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_lucky_action) ?: return@run
            missingId = R.id.iv_subscribe
            val ivSubscribe =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_subscribe) ?: return@run
            missingId = R.id.like_layout
            val likeLayout = ViewBindings.findChildViewById<View>(view, R.id.like_layout) ?: return@run
            missingId = R.id.ok_layout
            val okLayout = ViewBindings.findChildViewById<View>(view, R.id.ok_layout) ?: return@run
            missingId = R.id.spinText
            ViewBindings.findChildViewById<TextView>(view, R.id.spinText) ?: return@run
            missingId = R.id.tv_ad_loading
            val tvAdLoading = ViewBindings.findChildViewById<TextView>(view, R.id.tv_ad_loading) ?: return@run
            missingId = R.id.tv_award_again
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_award_again) ?: return@run
            missingId = R.id.tv_cancel
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel) ?: return@run
            missingId = R.id.tv_function
            val tvFunction =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_function) ?: return@run
            missingId = R.id.tv_wallpaper_author
            val tvWallpaperAuthor =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_wallpaper_author) ?: return@run
            missingId = R.id.valueLayout
            val valueLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.valueLayout) ?: return@run
            missingId = R.id.valueTV
            val valueTV = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.valueTV) ?: return@run
            missingId = R.id.watchAd_layout
            val watchAdLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.watchAd_layout) ?: return@run
            // The root is cast to ConstraintLayout, so a layout with another root type fails with
            // ClassCastException.
            return WallpaperDetailBinding(
                view as ConstraintLayout, adFrameLayout,
                adLayout, cancelLayout, coinsBalanceTV, coinsEntryLayout, dialogDimLayer,
                flContent, functionGroup, ivAuthor, ivBack, ivLikeWallpaper,
                ivLuckyAction, ivSubscribe, likeLayout, okLayout, tvAdLoading,
                tvFunction, tvWallpaperAuthor, valueLayout, valueTV,
                watchAdLayout
            )
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Returns early, without tracking, when the like view model has no wallpaper; the tracking at
     * the end runs on every other path, whichever branch is taken.
     */
    fun handleLikeClick(resultCode: Int) {
        val wallpaper = likeViewModel.wallpaperLiveData.value ?: return
        val state = wallpaper.state.likedState
        // With ads blocked or likedState 1 the like goes through directly; otherwise the first tap
        // only reveals the like and watch-ad layouts and the second tap starts the like-unlock ad.
        if (AdGate.isBlocked() || state == 1) {
            likeViewModel.requireLike { liked ->
                runAfterAd(ApplyLikedState(this, liked))
                // The coin view model consumes the like result right after the liked state is
                // queued to apply.
                coinViewModel.consume(liked)
            }
        } else {
            if (msBinding.likeLayout.visibility == View.GONE) {
                msBinding.likeLayout.visibility = View.VISIBLE
                msBinding.watchAdLayout.visibility = View.VISIBLE
            } else {
                // Marked pending before the ad attempt; every failure path below calls reset.
                likeViewModel.pendingRefresh = true
                // A ready ad is shown at once; otherwise pendingLike is set and a load is started,
                // and a load that cannot start shows the failure toast.
                if (LikeUnlockAd.isReady()) {
                    val result = LikeUnlockAd.show(this, true)
                    if (!result) {
                        PuzzleToastUtils.show(this, R.string.liked_filed)
                        likeViewModel.reset()
                    }
                } else {
                    likeViewModel.pendingLike = true
                    val load = LikeUnlockAd.load(this)
                    if (!load) {
                        PuzzleToastUtils.show(this, R.string.liked_filed)
                        likeViewModel.reset()
                    }
                }
            }
        }
        // resultCode 1 tracks under "coin_not_enough_dialog"; any other code, such as 0, tracks
        // under "w_detail".
        val eventId = if (resultCode == 1) {
            "coin_not_enough_dialog"
        } else {
            "w_detail"
        }
        EventTracker.track(
            eventId,
            source, detailViewModel.coinsLiveData.value ?: 0,
            wallpaper
        )
    }

    fun updateLockState() {
        // Does nothing, not even the button update, when no wallpaper is loaded.
        val wallpaper = detailViewModel.wallpaperLiveData.value ?: return
        // A mystery wallpaper that is unlocked hides the function group, the subscribe icon and
        // the price; otherwise the group is shown and the like and price views are set up.
        if (wallpaper.hasMysteryAndUnlock) {
            msBinding.functionGroup.visibility = View.GONE
            msBinding.ivSubscribe.visibility = View.GONE
            msBinding.valueLayout.visibility = View.GONE
        } else {
            EventTracker.show(msBinding.functionGroup)
            hideSubscribeButton()

            msBinding.ivLikeWallpaper.apply {
                LikeButtonHelper.setState(this, wallpaper.state.likedState)
                // Like button visibility is controlled by the "wd_like_button" key.
                visibility = if (LikeButtonHelper.isVisible("wd_like_button")) View.VISIBLE else View.GONE
            }

            // The price is shown only for coin-unlockable wallpapers with a positive price:
            // coinCount 0 hides it even when unlockByCoin is true, and a null wallpaper also hides
            // it.
            msBinding.valueLayout.visibility = if (detailViewModel.wallpaperLiveData.value
                    ?.let {
                        it.lock.coinCount > 0 &&
                            it.unlockByCoin
                    } == true
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Runs for both branches so the function button always matches the lock state.
        updateFunctionButton()
    }

    /**
     * Back first hides the author text if shown, then collapses the like and watch-ad layouts, and
     * only then sets the exit result and leaves, so up to three presses may be needed.
     */
    override fun onBackPressed() {
        if (msBinding.tvWallpaperAuthor.isShown) {
            EventTracker.hide(msBinding.tvWallpaperAuthor)
        } else if (msBinding.likeLayout.visibility == View.VISIBLE) {
            msBinding.likeLayout.visibility = View.GONE
            msBinding.watchAdLayout.visibility = View.GONE
        } else {
            setExitResult()
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Unregisters the reward callback registered in initData.
        AdManager.list.find { it.name == "gift_wallpaper_unlock" }?.unregister()
        // An unlock still pending at destroy is dismissed with code 256 and its flag cleared.
        if (detailViewModel.isPending()) {
            coinViewModel.dismiss(256)
            detailViewModel.pendingRefresh = false
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Any exception reading the active network is treated as no network.
        val connectivityManager =
            activityContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = try {
            connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        val isNetworkAvailable = networkInfo?.isConnected == true
        if (isNetworkAvailable) {
            val adContainer = msBinding.adLayout
            // With ads blocked the banner is skipped and only SetWallpaperResult is queued.
            if (AdGate.isBlocked()) {
                runAfterAd(SetWallpaperResult(this))
            } else {
                // The container is added to adContainers on every online resume.
                adContainers.add(adContainer)

                // A container that already holds a child keeps its banner and is not reloaded,
                // except under the "WallpaperDetailTestActivity" tag, where the list is cleared
                // and a new banner is always attached or loaded.
                if (adContainer.childCount > 0 && TAG != "WallpaperDetailTestActivity") {
                    runAfterAd(SetWallpaperResult(this))
                } else {
                    if (TAG == "WallpaperDetailTestActivity") {
                        EventTracker.clear(adContainers)
                        adContainers.add(adContainer)
                    }
                    // A ready banner is attached, tied to this activity's lifecycle; otherwise a
                    // load callback is registered first and, if the load cannot start,
                    // SetWallpaperResult runs right away.
                    if (DetailBannerAd.isReady()) {
                        DetailBannerAd.attach(lifecycle, adContainer)
                        runAfterAd(SetWallpaperResult(this))
                    } else {
                        DetailBannerAd.addCallback(BannerLoadCallback(this, adContainer, this))
                        if (!DetailBannerAd.load(this)) {
                            runAfterAd(SetWallpaperResult(this))
                        }
                    }
                }
            }
            // Ad units are preloaded only when online; the push units only for push entries.
            MainExitAnalytics.load(this)
            RewardedAd.load(this)
            UnlockAd.load(this)
            GiftAd.load(this)
            CoinsAd.load(this)
            ExitAd.load(this)
            if (fromPush) {
                PushAnalytics.load(this)
                PushExitAnalytics.load(this)
            }
            likeViewModel
            LikeUnlockAd.load(this)
            SubscribeAd.load(this)
        } else {
            // Offline: a toast is shown and the ad loading text hidden, and no ads are loaded.
            PuzzleToastUtils.show(this, R.string.network_error)
            msBinding.tvAdLoading.visibility = View.GONE
        }
        // These two run whether or not the network is up.
        hideSubscribeButton()
        updateFunctionButton()
        if (pendingRefresh) {
            // Cleared before refreshing so the refresh happens once per request.
            pendingRefresh = false
            detailViewModel.refresh(applicationContext, true)
        }
    }

    /**
     * Besides dismissing with code 256 and the toast, clearing pendingRefresh stops
     * AdUnlockCallback.onFailed, which requires it to be true, from calling this again.
     */
    fun onMysteryUnlockFailed() {
        coinViewModel.dismiss(256)
        PuzzleToastUtils.show(this, R.string.mystery_unlock_filed)
        detailViewModel.pendingRefresh = false
    }

    fun showInfoDialog() {
        ActivityExtensions.showDialog(InfoDialog(), supportFragmentManager, TAG)
    }

    fun openPuzzle(byWallpaper: Boolean) {
        // Silently does nothing when no wallpaper is loaded.
        val wallpaper = detailViewModel.wallpaperLiveData.value ?: return
        val puzzleSource = source
        val intent = Intent(this, PuzzleActivity::class.java)
        // The source, wallpaper and play mode 1 travel through IntentExtras rather than the
        // Intent's own extras.
        IntentExtras.put("source", puzzleSource)
        IntentExtras.put("wallpaper", wallpaper)
        IntentExtras.put("puzzle_play_mode", 1)
        ActivityLauncherHelper.launch(puzzleLauncher, intent)
        // The reason is "wallpaper" when called with true and "button" otherwise, and goes into
        // both analytics calls.
        val reason = if (byWallpaper) "wallpaper" else "button"
        val bundle = bundleOf("reason" to reason)
        com.facebook.appevents.i_2.f(wallpaper, this.source, bundle)
        AnalyticsTracker.log("w_detail", "puzzle_unlock_click", bundle)
    }

    /**
     * The parameter source shadows the field, so the arguments carry the caller's source, not this
     * screen's tag.
     */
    fun openSetWpSuccess(source: String, followType: String) {
        // Returns without launching when no wallpaper is loaded.
        val wallpaper = detailViewModel.wallpaperLiveData.value ?: return
        val intent = Intent(this, SetWpSuccessActivity::class.java)
        val args = WallpaperArgs(source, wallpaper)
        IntentExtras.put("wallpaper_args", args)
        IntentExtras.put("rate_follow_type", followType)
        ActivityLauncherHelper.launch(setWallpaperLauncher, intent)
    }

    /**
     * Called from onBackPressed before super.onBackPressed so the result reaches the caller; it
     * reports RESULT_OK with exit-ad code 2 and the view model's refresh flag.
     */
    fun setExitResult() {
        val intent = Intent()
        intent.putExtra("start_activity_result_exit_ad", 2)
        intent.putExtra("refresh_data", detailViewModel.refreshFlag)
        setResult(RESULT_OK, intent)
    }

    fun showUnlockDialog(byWallpaper: Boolean) {
        val connectivityManager =
            activityContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = try {
            connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        val isNetworkAvailable = networkInfo?.isConnected == true
        // When offline only the network toast appears: no dialog and no tracking.
        if (!isNetworkAvailable) {
            PuzzleToastUtils.show(this, R.string.network_error)
            return
        }
        // Also returns silently when no wallpaper is loaded.
        val wallpaper = detailViewModel.wallpaperLiveData.value ?: return
        val args = WallpaperArgs(source, wallpaper)
        val dialog = WallpaperArgsDialog.newInstance(args)
        ActivityExtensions.showDialog(dialog, supportFragmentManager, TAG)
        // Tracked as "wallpaper" when called with true, "button" otherwise.
        val type = if (byWallpaper) "wallpaper" else "button"
        EventTracker.unlock(wallpaper, source, type)
    }

    /**
     * Inner class so it can reach the activity's view models; initData registers it and onDestroy
     * unregisters it.
     */
    inner class AdUnlockCallback : RewardAdCallback() {
        override fun onRewarded(oid: String, adId: AdId) {
            super.onRewarded(oid, adId)
            // Clearing the flag means a later onFailed no longer triggers the failure handler.
            detailViewModel.pendingRefresh = false
        }

        override fun onFailed(oid: String, errorMsg: String) {
            super.onFailed(oid, errorMsg)
            // Runs the failure handler only when an unlock is pending and pendingRefresh is still
            // true.
            if (detailViewModel.isPending() && detailViewModel.pendingRefresh) {
                onMysteryUnlockFailed()
            }
        }

        override fun onStart(oid: String) {
            // Deferred through runAfterAd; if the rewarded flag is set the dialog is dismissed
            // with code 272 and an unlock event posted, otherwise the unlock counts as failed.
            runAfterAd {
                if (rewarded) {
                    coinViewModel.dismiss(272)
                    coinViewModel.unlockEvent.value = Event(Unit)
                } else {
                    onMysteryUnlockFailed()
                }
            }
        }

        override fun onClose(oid: String) {
            // Closing without a reward counts as a failed unlock; closing after one does nothing
            // here.
            runAfterAd {
                if (!rewarded) {
                    onMysteryUnlockFailed()
                }
            }
        }
    }

    fun updateFunctionButton() {
        // While locked the label reads unlock, and the button is shown only when no ad is
        // available and no unlock is in progress; otherwise its visibility is left as is.
        if (detailViewModel.isLocked()) {
            msBinding.tvFunction.text = getString(R.string.unlock)
            if (!detailViewModel.isAdAvailable() && !detailViewModel.isUnlocking()) {
                EventTracker.show(msBinding.tvFunction)
            }
        } else {
            // Unlocked: any of ads blocked, download disabled or downloadBlocked gives the
            // set-wallpaper label and background, e.g. a config value of "0" always gives
            // set-wallpaper; otherwise the download style is used.
            if (AdGate
                    .isBlocked() || !downloadEnabled || downloadBlocked
            ) {
                msBinding.tvFunction.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_wallpaper_detail
                )
                msBinding.tvFunction.text = getString(R.string.set_wallpaper_text)
            } else {
                msBinding.tvFunction.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_wallpaper_download
                )
                msBinding.tvFunction.text = getString(R.string.wallpaper_download)
            }
            EventTracker.show(msBinding.tvFunction)
        }
    }

    fun hideSubscribeButton() {
        // Called from updateLockState, onResume and setLuckyVisible.
        msBinding.ivSubscribe.visibility = View.GONE
    }

    fun setLuckyVisible(visible: Boolean?) {
        // A null argument is treated as false.
        val isVisible = visible ?: false
        // The lucky icon, coin entry and dim layer always share one visibility.
        msBinding.ivLuckyAction.visibility = if (isVisible) View.VISIBLE else View.GONE
        msBinding.coinsEntryLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        msBinding.dialogDimLayer.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The subscribe icon is hidden through EventTracker when the lucky entry shows, and
        // directly when it hides.
        if (isVisible) {
            EventTracker.hide(msBinding.ivSubscribe)
        } else {
            hideSubscribeButton()
        }
    }

    companion object { const val DEFAULT_CODE = 0
    }
}
