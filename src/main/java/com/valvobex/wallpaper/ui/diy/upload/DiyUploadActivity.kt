package com.valvobex.wallpaper.ui.diy.upload

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import bb.ViewClickListener
import be.EventTracker
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import eb.UploadInstructionDialog
import eb.PuzzleAdState
import ja.ActionLayoutLambda
import pa.AnalyticsTracker
import q2.ContextProvider
import sb.DismissAction
import sb.DiyUploadVm
import sb.NegativeAction
import sb.PositiveAction
import ua.IntentExtras
import va.BaseActivity
import ya.CoinsObserver
import ya.ClickToggleListener
import fa.ActivityHelper
import fb.DiyUtils
import a2.BundleHelper
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R

class DiyUploadActivity : BaseActivity<ActionLayoutLambda>() {

    lateinit var diyWallpaper: DiyWallpaper
    val viewModel: DiyUploadVm by viewModels {
        ContextProvider.getViewModelFactory(this)
    }
    var puzzleAdState: PuzzleAdState? = null

    override fun getViewBinding(): ActionLayoutLambda {
        return ActionLayoutLambda.inflate(layoutInflater)
    }

    override fun init() {
        ActivityHelper.setStatusBar(this, binding.fakeStatusBar)

        IntentExtras.getString("source", "")
        IntentExtras.getInt("diy_type", 1)
        // A missing extra falls back to an empty wallpaper; an extra of another type makes this
        // cast throw.
        diyWallpaper = IntentExtras.get("diy_wallpaper") as DiyWallpaper? ?: emptyDiyWallpaper()
        binding.toolbar.setNavigationOnClickListener(ViewClickListener(this, 8))
        binding.uploadBtn.setOnClickListener(ClickToggleListener(this, 8))
        binding.titleET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as an empty title, which keeps upload disabled.
                viewModel.title = (s?.toString() ?: "")
                updateUploadButton()
            }
        })
        binding.designerET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.designer = (s?.toString() ?: "")
                updateUploadButton()
            }
        })
        // Sets the button state before any typing, so it starts disabled while both fields are
        // empty.
        updateUploadButton()
        binding.diyPreview.bind(lifecycle, diyWallpaper)
        // The instruction dialog reads its texts and actions from shared state set before it is created
        UploadInstructionDialog.title = getString(R.string.upload_instruction_title)
        UploadInstructionDialog.message = ""
        UploadInstructionDialog.negativeText = getString(R.string.upload_instruction_negative)
        UploadInstructionDialog.positiveText = getString(R.string.upload_instruction_positive)
        UploadInstructionDialog.onNegative = NegativeAction(this)
        UploadInstructionDialog.onPositive = PositiveAction(this)
        UploadInstructionDialog.onDismiss = DismissAction(this)
        // The intro dialog is shown every time init runs.
        ContextProvider.showDialog(UploadInstructionDialog(), supportFragmentManager, TAG)
        AnalyticsTracker.logEvent("upload_intro", "show", analyticsParams())
    }

    override fun onResume() {
        super.onResume()
        DiyUtils.setImmersiveMode(this)
    }

    override fun initObserver() {
        AnalyticsTracker.logEvent("upload", "show", analyticsParams())
        viewModel.diyWallpaper = diyWallpaper
        viewModel.uploadResult.observe(this, CoinsObserver(this, 3))
    }

    /**
     * Upload is enabled only when both title and designer are non-empty; whitespace-only text
     * counts as filled.
     */
    private fun updateUploadButton() {
        val hasTitle = viewModel.title.isNotEmpty()
        val hasDesigner = viewModel.designer.isNotEmpty()
        binding.uploadBtn.isEnabled = hasTitle && hasDesigner
    }

    /**
     * Persists the current wallpaper before closing, whether or not it was uploaded.
     */
    fun saveAndFinish() {
        DiyUtils.saveWallpaper(getContext(), diyWallpaper)
        finish()
    }

    /**
     * Shared by the "upload_intro" and "upload" events so both carry the same source and type.
     */
    private fun analyticsParams(): Bundle {
        val bundle = BundleHelper.bundleOf("source", "diy")
        bundle.putString(
            "type", when (DiyUtils.getType(diyWallpaper)) {
                1 -> "photo"
                2 -> "video"
                3 -> "4d"
                4 -> "gravity"
                else -> "unknown"
            }
        )
        return bundle
    }

    /**
     * Logs the close event, then saves the wallpaper and finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventTracker.track("upload", "close")
        saveAndFinish()
    }
}
