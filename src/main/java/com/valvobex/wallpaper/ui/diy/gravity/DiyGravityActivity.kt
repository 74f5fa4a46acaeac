/*
 * Lets the user build a gravity wallpaper by picking a background image and element images through
 * the system content picker. Each picked image is first copied into a temp file. One picker
 * registration serves both kinds of pick, so the pickingBackground flag set in pick must hold
 * until onPicked reads it. Element layers live in makeView, while the view model keeps per-element
 * speed data keyed by the copied file's uri. The slider writes to the view model when released and
 * is reloaded from it whenever the active layer changes.
 */
package com.valvobex.wallpaper.ui.diy.gravity

import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.valvobex.util.screenRatio
import com.valvobex.util.transparentStatusBar
import com.valvobex.view.showDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.ActivityDiyGravityBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.report.reportGeneralQuickEvent
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.dialog.GeneralDialogFragment
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.copyUriToFile
import com.valvobex.wallpaper.ui.diy.make.layer.BitmapLayer
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarCallBackListener
import com.valvobex.wallpaper.misc.util.IOScope
import java.io.File
import kotlinx.coroutines.launch

/**
 * The gravity maker: a background (tap the photo) and elements (add element) from the system
 * picker; the slider sets the active element's speed; the toolbar's control opens the preview.
 */
class DiyGravityActivity : BaseBindActivity<ActivityDiyGravityBinding>() {

    /**
     * Read from the intent in initView, with an empty default, and only passed on to the preview
     * intent.
     */
    private var source: String = ""
    val viewModel: DiyGravityViewModel by viewModels { getViewModelFactory() }
    /**
     * Decides whether the next picker result fills the background or becomes a new element; it is
     * written just before each launch.
     */
    private var pickingBackground = false
    /**
     * A cancelled pick gives a null uri and does nothing; if the copy fails, onPicked is skipped.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { lifecycleScope.launch { copyPicked(it)?.let(::onPicked) } }
    }

    private val toolBarListener = object : DiyToolBarCallBackListener {
        override fun onToolBarControl() {
            // The preview opens only once at least one element exists; otherwise the tap is
            // ignored.
            if (viewModel.getGravityElementCount() == 0) return
            startActivity(Routes.getDiyPreviewActivityIntent(this@DiyGravityActivity, source, viewModel.getDiyWallpaper(), DiyType.GRAVITY, 1))
        }

        override fun onToolBarMoveUp() = binding.makeView.upActiveLayer()

        override fun onToolBarMoveDown() = binding.makeView.downActiveLayer()

        override fun onToolBarBack() = onBackPressed()
    }

    override fun getViewBinding() = ActivityDiyGravityBinding.inflate(layoutInflater)

    override fun initView() {
        transparentStatusBar(this, binding.toolbar.getFakeStatusBarView())
        source = intent.getStringExtra("source") ?: ""
        binding.toolbar.setToolBarListener(toolBarListener)
        binding.ivPhoto.setOnClickListener { pick(true) }
        binding.addElement.setOnClickListener { pick(false) }
        binding.seekSpeed.max = 100
        binding.seekSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // With no active layer the change is dropped.
                val activeLayer = binding.makeView.activeLayer ?: return
                // Runs only when a drag ends, so one drag writes a single value in the 0..100
                // range.
                viewModel.updateElementDensity(activeLayer, seekBar.progress)
            }
        })
        binding.makeView.onActiveLayerChangedListener = com.valvobex.wallpaper.ui.diy.make.OnActiveLayerChangedListener {
            // Setting progress from code does not fire onStopTrackingTouch, so moving to another
            // layer never writes its value back to the view model.
            binding.seekSpeed.progress = viewModel.getProgressForElement(it)
        }
        binding.makeView.onDeleteLayerResultListener = com.valvobex.wallpaper.ui.diy.make.OnDeleteLayerResultListener {
            // A deleted layer that is not a BitmapLayer passes a null uri.
            viewModel.deleteElement((it as? BitmapLayer)?.uri)
        }
        reportGeneralQuickEvent("diy_page", "show", "gravity")
    }

    override fun initObserves() {
        // The slider stays disabled while there are no elements, so the only way to change speed
        // is on an existing layer.
        viewModel.elementsEmpty.observe(this) { binding.seekSpeed.isEnabled = !it }
    }

    private fun pick(background: Boolean) {
        pickingBackground = background
        picker.launch("image/*")
    }

    private fun onPicked(uri: Uri) {
        if (pickingBackground) {
            viewModel.setBackgroundInfo(uri)
            binding.ivPhoto.setImageURI(uri)
            return
        }
        // The uri is a file uri from copyPicked, so its path can be decoded directly; on a failed
        // decode neither the view model nor makeView gets the element.
        val bitmap = BitmapFactory.decodeFile(uri.path) ?: return
        // The stored value is the inverse of the slider, so a slider at 30 gives 70f.
        viewModel.addElement(uri, 100f - binding.seekSpeed.progress)
        binding.makeView.addBitmapLayer(bitmap, uri)
    }

    // Copies the picked image into diy/temp, so the maker and the save read a file.
    private suspend fun copyPicked(uri: Uri): Uri? {
        // The millisecond timestamp keeps each copy distinct from earlier picks.
        val file = File(DiyFileHelper.getFileDir("diy/temp"), "gravity_${System.currentTimeMillis()}.png")
        // Gives null when the copy fails, which makes the picker callback skip onPicked.
        return Uri.fromFile(file).takeIf { copyUriToFile(uri, file) }
    }

    override fun onBackPressed() {
        reportGeneralQuickEvent("diy_page", "back_click", "gravity")
        // With nothing made the screen closes at once; otherwise a dialog asks before discarding.
        if (binding.makeView.isEmpty) return super.onBackPressed()
        GeneralDialogFragment.content(getString(R.string.diy_hint_dialog_text))
            .negative(getString(R.string.cancel)).positive(getString(R.string.ok)).cancelable(false)
            .negativeClickListener {
                reportGeneralQuickEvent("diy_redeem", "cancel_click", "gravity")
                true
            }
            .positiveClickListener {
                // IOScope, so clearing the cache can outlive this activity.
                IOScope.launch { DiyFileHelper.deleteAllCropAndTempFile() }
                reportGeneralQuickEvent("diy_redeem", "ok_click", "gravity")
                // Calls the superclass directly, so this override and its dialog are not
                // re-entered.
                super.onBackPressed()
                true
            }
        // The chain above configures the dialog, so build() must come after it.
        GeneralDialogFragment.build().showDialog(supportFragmentManager, "DiyGravityActivity")
    }
}
