package com.valvobex.wallpaper.ui.diy.gravity

import android.content.Intent
import android.net.Uri
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import ads.BannerAdManager
import ads.IAdLoadListener
import ads.InterstitialAdManager
import analytics.trackEvent
import base.BaseBindingActivity
import base.IntentResultContract
import cache.clearDiyCache
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.facebook.internal.v_2
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge
import coroutines.AppScope
import coroutines.CoroutineErrorHandler
import databinding.ActivityDiyGravityBinding
import dialog.HintDialog
import dialog.LoadingDialog
import extensions.clearAdContainers
import extensions.logEvent
import gravity.DiyGravityViewModel
import kotlinx.coroutines.launch
import layers.ImageLayer
import navigation.PageArgs
import screen.applyFakeStatusBar
import com.valvobex.util.screenRatio
import system.refreshSystemBars
import com.valvobex.wallpaper.ui.diy.gravity.ToolBarListener
import utils.showSafely
import utils.viewModelFactory
import vip.VipManager

class DiyGravityActivity : BaseBindingActivity() {

    private var imageUri: Uri? = null
    private lateinit var getImageBridge: DiyGetImageBridge
    private var source: String = ""
    val viewModel: DiyGravityViewModel by viewModels { viewModelFactory(this) }
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentResultContract()) {
            // ignore
        }
    private var loadingDialog: LoadingDialog? = null
    private val binding: ActivityDiyGravityBinding get() = requireBinding() as ActivityDiyGravityBinding

    private val toolBarListener = object : ToolBarListener {
        override fun onDone() {
            lifecycleScope.launch(CoroutineErrorHandler) {
                showLoading()
                viewModel.save(this@DiyGravityActivity)
                // The dialog is dismissed only after save returns. Allowing state loss keeps this
                // from failing once state has been saved.
                loadingDialog?.dismissAllowingStateLoss()
            }
        }

        override fun onUndo() {
            val makeView = binding.makeView
            // Queued on makeView so undo runs in order with its other queued actions.
            makeView.queueAction { makeView.undo() }
        }

        override fun onRedo() {
            val makeView = binding.makeView
            makeView.queueAction { makeView.redo() }
        }

        override fun onBack() {
            // Both paths close the page. Only the discard path returns a result.
            confirmExit({
                finish()
            }, {
                finish()
                true
            })
            logEvent("diy_page", "back_click", viewModel.extras)
        }
    }

    companion object

    override fun initView() {
        // A failure while setting up views is caught here instead of stopping initView.
        try {
            setupViews()
        } catch (e: Throwable) {
            v_2.h(e)
        }
    }

    override fun initData() {
        applyFakeStatusBar(this, binding.toolbar.getFakeStatusBarView())
        source = PageArgs.getString("source", "")
        // Stays null when no input_uri was passed.
        imageUri = PageArgs.get("input_uri") as Uri?
        binding.toolbar.setToolBarListener(toolBarListener)
        binding.ivPhoto.setRatio(hostActivity().screenRatio())
        InterstitialAdManager.preload(this, false)
        // Separate coroutines, so loading the photo and loading gravity data do not wait on each
        // other.
        lifecycleScope.launch(CoroutineErrorHandler) { binding.ivPhoto.setImageURI(imageUri) }
        lifecycleScope.launch(CoroutineErrorHandler) { viewModel.loadGravityData() }
        trackEvent("diy_page", "show", viewModel.extras)
    }

    override fun createBinding(): ViewBinding {
        return ActivityDiyGravityBinding.inflate(layoutInflater)
    }

    fun setupViews() {
        getImageBridge = DiyGetImageBridge(this, lifecycleScope).apply {
            nextText = this@DiyGravityActivity.getString(R.string.next)
        }
        // Picks that return no file URI are ignored.
        getImageBridge.listenImage(source) { _, fileUri ->
            if (fileUri != null) {
                lifecycleScope.launch(CoroutineErrorHandler) {
                    binding.makeView.setDelBitmap(fileUri)
                }
            }
        }
        binding.addElement.setOnClickListener {
            activityLauncher.launchPhoto(this)
        }

        binding.seekSpeed.max = 100
        binding.seekSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.seekSpeedProgress.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // With no active layer, or one that is not an ImageLayer, the change is dropped.
                val activeLayer = binding.makeView.getActiveLayer() ?: return
                // Without a SeekBar, progress falls back to 10, which gives density 90.
                val progress = seekBar?.progress ?: 10
                val imageLayer = activeLayer as? ImageLayer
                if (imageLayer != null) {
                    // The inverted speed becomes the density of every element showing this image.
                    val uri = imageLayer.uri
                    // Progress runs 0 to 100, so density is its mirror: progress 30 gives density
                    // 70, and 0 gives 100.
                    val density = (100 - progress).toFloat()
                    val elements = viewModel.gravityData.elements
                    val url = uri?.toString() ?: ""
                    for (element in elements) {
                        if (element.url == url) {
                            element.density = density
                        }
                    }
                }
            }
        })
        viewModel.elementEvent.observe(this) { element ->
            lifecycleScope.launch {
                binding.makeView.addGravity(this@DiyGravityActivity, element)
            }
        }
    }

    override fun onBackPressed() {
        logEvent("diy_page", "back_click", viewModel.extras)
        confirmExit({
            super.onBackPressed()
        }, {
            // AppScope is used so clearing the cache can outlive this activity.
            AppScope.launch { clearDiyCache() }
            trackEvent("diy_redeem", "ok_click", viewModel.extras)
            super.onBackPressed()
            true
        })
    }

    override fun onResume() {
        super.onResume()
        refreshSystemBars(this)
        val adManager = BannerAdManager
        val container = binding.adLayout
        if (!VipManager.isVip()) {
            // The container is registered again on every resume for non-VIP users.
            adContainers.add(container)
            // A container that already holds an ad is kept, except on the detail test page.
            if (container.childCount <= 0 || TAG == "WallpaperDetailTestActivity") {
                if (TAG == "WallpaperDetailTestActivity") {
                    clearAdContainers(adContainers)
                    // Need to register new container as current container
                    adContainers.add(container)
                }
                if (adManager.isReady()) {
                    adManager.show(lifecycle, container)
                } else {
                    adManager.addListener(object : IAdLoadListener {
                        override fun onAdLoaded() {
                            adManager.show(lifecycle, container)
                        }
                    })
                    // A true result returns early, so setAdCallback is not registered on this
                    // resume.
                    if (adManager.load(this)) {
                        return
                    }
                }
            }
        }
        setAdCallback { binding.adLayout.removeAllViews() }
    }

    fun showLoading() {
        val dialog = LoadingDialog.newInstance(getString(R.string.loading))
        // The latest dialog is kept so onDone can dismiss it after saving.
        loadingDialog = dialog
        showSafely(dialog, supportFragmentManager, TAG)
    }

    fun confirmExit(confirmAction: () -> Unit, discardAction: () -> Boolean) {
        // In edit state the confirm action runs at once. Otherwise a dialog asks first, and
        // discardAction becomes its confirm handler.
        if (binding.makeView.isEditState()) {
            confirmAction.invoke()
        } else {
            // These settings are set on HintDialog itself before the new instance is shown, so
            // each call replaces the previous values.
            HintDialog.content = getString(R.string.diy_hint_dialog_text)
            HintDialog.cancelText = getString(R.string.cancel)
            HintDialog.confirmText = getString(R.string.ok)
            // With cancel disabled and the close button hidden, the dialog closes only through its
            // cancel or OK buttons.
            HintDialog.cancelable = false
            HintDialog.closeVisible = false
            HintDialog.onCancel = {
                logEvent("diy_redeem", "cancel_click", viewModel.extras)
                true
            }
            HintDialog.onConfirm = discardAction
            showSafely(HintDialog(), supportFragmentManager, TAG)
        }
    }
}
