/*
 * Runs a DIY parallax wallpaper editor screen. It builds its view binding by hand, sends toolbar
 * save, undo, redo and back actions to the make view and view model, and binds two seek bars that
 * set X and Y parallax power on a wallpaper layer. setupBridge reads source and inputUri, which
 * only initViews assigns, so it sees their real values only if initViews has run first. Toolbar
 * back and system back both go through runWithHintDialog, which leaves the screen at once only
 * when the make view reports its layers set up. onResume places or requests a banner ad before
 * calling handleResume.
 */
package com.valvobex.wallpaper.ui.diy.parallax

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import be.EventTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.ParallaxPower
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView
import eb.HintDialog
import eb.PuzzleAdState
import fa.showStatusBar
import fb.OnTouchBlocker
import ja.DiyParallaxBinding
import ma.PuzzleStoreViewModel
import ma.StatusBarHelper
import nb.UriLayer
import ob.AdLoadCallback
import ob.DiyParallaxViewModel
import ob.ParallaxUtils
import ob.ResumeResult
import ob.loadImage
import ob.observeEvents
import ob.observeState
import ob.saveWallpaper
import pa.AnalyticsTracker
import q2.createFactory
import q2.showDialog
import rb.redeemReward
import ua.IntentExtras
import va.AdUnlockContract
import va.BaseActivity
import vb.CoinObserver
import ya.CoinsObserver
import ya.LikedObserver
import z0.AdGate
import bb.AddLayerClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R

class DiyParallaxActivity : BaseActivity<DiyParallaxBinding>() {

    private val viewModel: DiyParallaxViewModel by viewModels { createFactory() }
    private var source: String = ""
    private var inputUri: Uri? = null
    /**
     * Assigned only in setupBridge; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getImageBridge: DiyGetImageBridge
    /**
     * Set by showLoading and cleared in onDestroy so the destroyed screen's dialog is no longer
     * referenced.
     */
    private var loadingDialog: PuzzleAdState? = null

    // The result is ignored
    private val pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(AdUnlockContract()) { }

    private val toolBarListener = object : CoinObserver {
        override fun onSave() {
            // Runs on the main thread in lifecycleScope, so the save is cancelled if the activity
            // is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                saveWallpaper()
            }
        }

        override fun onUndo() {
            // The undo is passed to the make view's queueAction as a lambda instead of being
            // called directly; redo below works the same way.
            binding.makeView.queueAction { binding.makeView.updateUndo() }
        }

        override fun onRedo() {
            binding.makeView.queueAction { binding.makeView.updateRedo() }
        }

        override fun onBack() {
            // On the OK path this variant starts redemption and returns true but does not call
            // callBackPressed, unlike onBackPressed. The back_click event is logged after the
            // dialog decision either way.
            runWithHintDialog(
                {
                    callBackPressed()
                },
                {
                    // GlobalScope is not cancelled with the activity, so redemption keeps running
                    // after the screen closes.
                    GlobalScope.launch {
                        redeemReward()
                    }
                    true
                })
            EventTracker.logEvent(
                "diy_page",
                "back_click",
                viewModel.extras
            )
        }
    }

    override fun setupContent() {
        // runCatching swallows any exception, so a failure partway leaves later listeners unset
        // and getImageBridge possibly uninitialized.
        runCatching {
            setupBridge()
        }
    }

    override fun initViews() {
        showStatusBar(binding.toolbar.getFakeStatusBarView())
        source = IntentExtras.getString("source", "")
        // The diy_type value is read but its result is discarded.
        IntentExtras.getInt("diy_type", 1)
        inputUri = IntentExtras.getParcelable<Uri>("input_uri")

        binding.toolbar.setToolBarListener(toolBarListener)
        StatusBarHelper.applyStatusBar(this, false)
        // Each observer gets its own coroutine, so observeEvents does not wait for observeState to
        // return.
        lifecycleScope.launch(Dispatchers.Main) { observeState() }
        lifecycleScope.launch(Dispatchers.Main) { observeEvents() }
        AnalyticsTracker.logEvent(
            "diy_page",
            "show",
            viewModel.extras
        )
    }

    /**
     * Looks up each required child in layout order and sets missingId before each lookup. The
     * first null lookup leaves the run block, and the exception then names that id. For example,
     * if make_view is absent, five lookups succeed, missingId is make_view, and the error reports
     * it. basic_group, ll_sheet_group, tv_speed_x and tv_speed_y are only checked for presence and
     * are not stored in the binding.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_parallax, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.ad_layout
        run {
            val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_layout) ?: return@run
            missingId = R.id.add_layer
            val addLayer = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.add_layer) ?: return@run
            missingId = R.id.basic_group
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.basic_group) ?: return@run
            missingId = R.id.iv_photo
            val ivPhoto = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_photo) ?: return@run
            missingId = R.id.ll_sheet_group
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_sheet_group) ?: return@run
            missingId = R.id.make_view
            val makeView = ViewBindings.findChildViewById<DiyMakeView>(view, R.id.make_view) ?: return@run
            missingId = R.id.seek_speed_x
            val seekSpeedX = ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.seek_speed_x) ?: return@run
            missingId = R.id.seek_speed_x_progress
            val seekSpeedXProgress =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.seek_speed_x_progress) ?: return@run
            missingId = R.id.seek_speed_y
            val seekSpeedY = ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.seek_speed_y) ?: return@run
            missingId = R.id.seek_speed_y_progress
            val seekSpeedYProgress =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.seek_speed_y_progress) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<DiyToolBarView>(view, R.id.toolbar) ?: return@run
            missingId = R.id.tv_speed_x
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_speed_x) ?: return@run
            missingId = R.id.tv_speed_y
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_speed_y) ?: return@run
            missingId = R.id.view_point
            val viewPoint = ViewBindings.findChildViewById<View>(view, R.id.view_point) ?: return@run
            // Returns from inflateBinding only when every lookup succeeded; the root is cast to
            // ConstraintLayout.
            return DiyParallaxBinding(
                view as ConstraintLayout,
                adLayout,
                addLayer,
                ivPhoto,
                makeView,
                seekSpeedX,
                seekSpeedXProgress,
                seekSpeedY,
                seekSpeedYProgress,
                toolbar,
                viewPoint
            )
        }
        // Reached only when a lookup returned null and ended the run block early.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The event is logged before the decision. On OK this path redeems, logs ok_click and then
     * leaves the screen.
     */
    override fun onBackPressed() {
        EventTracker.logEvent(
            "diy_page",
            "back_click",
            viewModel.extras
        )
        runWithHintDialog(
            {
                callBackPressed()
            },
            {
                GlobalScope.launch {
                    redeemReward()
                }
                AnalyticsTracker.logEvent(
                    "diy_redeem",
                    "ok_click",
                    viewModel.extras
                )
                callBackPressed()
                true
            })
    }

    override fun onDestroy() {
        loadingDialog = null
        super.onDestroy()
    }

    /**
     * If ads are purchased, it only calls handleResume. Otherwise it registers the banner
     * container, reuses an already attached banner, shows a ready banner, or sets a load callback.
     */
    override fun onResume() {
        super.onResume()
        OnTouchBlocker.install(this)
        val puzzleAdMgr = PuzzleStoreViewModel
        val bannerAdLayout: ViewGroup = binding.adLayout
        if (AdGate.isAdPurchased()) {
            handleResume(ResumeResult(this))
            return
        }
        adViews.add(bannerAdLayout)
        // A non-empty container means a banner was attached on an earlier resume, so it is not
        // loaded again.
        if (bannerAdLayout.childCount > 0 && TAG != "WallpaperDetailTestActivity") {
            handleResume(ResumeResult(this))
        } else {
            if (TAG == "WallpaperDetailTestActivity") {
                // For the test activity tag the tracked views are reset and the container is added
                // again.
                EventTracker.reset(adViews)
                adViews.add(bannerAdLayout)
            }
            if (puzzleAdMgr.hasBannerAd()) {
                puzzleAdMgr.showBannerAd(lifecycle, bannerAdLayout)
                handleResume(ResumeResult(this))
            } else {
                val callback = AdLoadCallback(
                    this@DiyParallaxActivity,
                    bannerAdLayout,
                    this@DiyParallaxActivity
                )
                puzzleAdMgr.setBannerAdLoadCallback(callback)
                // A true result returns without calling handleResume on this path.
                if (puzzleAdMgr.showBannerAdIfNeed(this@DiyParallaxActivity)) return

                handleResume(ResumeResult(this))
            }
        }
    }

    private fun setupBridge() {
        getImageBridge = DiyGetImageBridge(this, lifecycleScope).apply {
            nextText = getString(R.string.next)
        }
        // A null uri is ignored; a non-null one is loaded in a main-thread coroutine.
        getImageBridge.setup(source) { _, uri ->
            uri?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    loadImage(it)
                }
            }
        }
        binding.addLayer.setOnClickListener(AddLayerClickListener(this))
        // Progress runs from 0 to 100 and is mapped to a power by ParallaxUtils.progressToPower.
        binding.seekSpeedX.max = 100
        binding.seekSpeedX.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so the label also refreshes when updateSeekBars sets
            // progress in code.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val power = ParallaxUtils.progressToPower(progress)
                binding.seekSpeedXProgress.text = ParallaxUtils.formatPower(power)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // The power is applied only when the drag ends. The target is the layer whose url
            // matches the active UriLayer's uri, or the first layer when nothing is active. A
            // non-UriLayer, a null uri, no match, an empty list or a null power leaves everything
            // unchanged. A null seekBar falls back to progress 50.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val power = ParallaxUtils.progressToPower(seekBar?.progress ?: 50)
                val activeLayer = binding.makeView.getActiveLayer()
                val layers = viewModel.wallpaper.layers
                val targetLayer = (if (activeLayer != null) {
                    if (activeLayer is UriLayer) {
                        val url = activeLayer.getUri()?.toString() ?: return
                        layers.find { it.url == url }
                    } else return
                } else {
                    layers.getOrNull(0)
                }) ?: return
                targetLayer.power?.setPowerX(power)
            }
        })

        binding.seekSpeedY.max = 100
        // Mirrors the X bar but writes the Y power.
        binding.seekSpeedY.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val power = ParallaxUtils.progressToPower(progress)
                binding.seekSpeedYProgress.text = ParallaxUtils.formatPower(power)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val power = ParallaxUtils.progressToPower(seekBar?.progress ?: 50)
                val activeLayer = binding.makeView.getActiveLayer()
                val layers = viewModel.wallpaper.layers
                val targetLayer = (if (activeLayer != null) {
                    if (activeLayer is UriLayer) {
                        val url = activeLayer.getUri()?.toString() ?: return
                        layers.find { it.url == url }
                    } else return
                } else {
                    layers.getOrNull(0)
                }) ?: return
                targetLayer.power?.setPowerY(power)
            }
        })

        viewModel.liked.observe(
            this@DiyParallaxActivity,
            LikedObserver(this@DiyParallaxActivity))
        viewModel.coins.observe(
            this@DiyParallaxActivity,
            CoinsObserver(this@DiyParallaxActivity))
        val uri = inputUri
        // The background is forced to black, and imgUrl becomes the input uri or an empty string
        // when none was given.
        viewModel.wallpaper.bgColor = "#000000"
        val wallpaper: DiyWallpaper = viewModel.wallpaper
        wallpaper.imgUrl = uri?.toString() ?: ""
    }

    /**
     * Runs the action directly when layers are set up. Otherwise it sets the texts and actions
     * through the HintDialog companion and then shows a new instance. Cancel logs cancel_click and
     * returns true, and OK runs the caller's redeemAction.
     */
    fun runWithHintDialog(action: () -> Unit, redeemAction: () -> Boolean) {
        if (binding.makeView.isLayerSetUp()) {
            action()
        } else {
            HintDialog.apply {
                hintText = getString(R.string.diy_hint_dialog_text)
                cancelText = getString(R.string.cancel)
                okText = getString(R.string.ok)
                isTitleVisible = false
                isCloseVisible = false
                cancelAction = {
                    EventTracker.logEvent(
                        "diy_redeem",
                        "cancel_click",
                        viewModel.extras
                    )
                    true
                }
                okAction = redeemAction
            }
            // TAG serves as the fragment tag.
            HintDialog().showDialog(
                supportFragmentManager,
                TAG)
        }
    }

    /**
     * Calls the superclass directly, which skips this class's onBackPressed override and its
     * dialog check.
     */
    private fun callBackPressed() {
        super.onBackPressed()
    }

    fun loadBackground() {
        // Uses the application context, so the Glide request follows the app's lifecycle, not the
        // activity's.
        val context: Context = appContext()
        (Glide.getRetriever(context).get(context)
            .load(inputUri)
            .v(true) as RequestBuilder<*>)
            .into(binding.ivPhoto)
    }

    /**
     * Converts each stored power back to a 0 to 100 progress. Setting progress here fires
     * onProgressChanged, which rewrites the same label text, but onStopTrackingTouch does not
     * fire, so no layer power is written back.
     */
    fun updateSeekBars(parallaxPower: ParallaxPower) {
        binding.seekSpeedX.progress =
            ParallaxUtils.powerToProgress(parallaxPower.getPowerX())
        binding.seekSpeedY.progress =
            ParallaxUtils.powerToProgress(parallaxPower.getPowerY())
        binding.seekSpeedXProgress.text =
            ParallaxUtils.formatPower(parallaxPower.getPowerX())
        binding.seekSpeedYProgress.text =
            ParallaxUtils.formatPower(parallaxPower.getPowerY())
    }

    fun showLoading() {
        // The new dialog replaces any earlier reference in loadingDialog and is shown under TAG.
        loadingDialog = PuzzleAdState.create(getString(R.string.loading)).also {
            it.showDialog(supportFragmentManager, TAG)
        }
    }

}
