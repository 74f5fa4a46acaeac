/*
 * Shows an upload form for a DIY wallpaper passed in through the intent, with a live preview.
 * Typing into the title and designer fields stores the text in the view model and enables the
 * upload button only while both are non-empty. Upload hands off to the view model and reports the
 * result with a toast. A successful upload, pressing back and declining the instructions dialog
 * all go through saveAndFinish, which stores the wallpaper locally before closing. initObserves
 * reads the lateinit wallpaper, so it must run after initView assigns it.
 */
package com.valvobex.wallpaper.ui.diy.upload

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.valvobex.util.transparentStatusBar
import com.valvobex.view.showDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.databinding.ActivityDiyUploadBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.report.reportGeneralQuickEvent
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.dialog.InstructionsDialog
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.asDiyType
import com.valvobex.wallpaper.ui.diy.resource.DiyResources
import kotlinx.coroutines.launch

class DiyUploadActivity : BaseBindActivity<ActivityDiyUploadBinding>() {

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var diyWallpaper: DiyWallpaper
    val viewModel: DiyUploadViewModel by viewModels {
        getViewModelFactory()
    }

    override fun getViewBinding(): ActivityDiyUploadBinding {
        return ActivityDiyUploadBinding.inflate(layoutInflater)
    }

    override fun initView() {
        transparentStatusBar(this, binding.fakeStatusBar)

        // A missing extra falls back to an empty wallpaper.
        diyWallpaper = intent.getParcelableExtra("diy_wallpaper") ?: emptyDiyWallpaper()
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.uploadBtn.setOnClickListener {
            // On failure the screen stays open so the user can retry; only success saves and
            // closes.
            viewModel.uploadDiyWallpaper { success ->
                Toast.makeText(this, if (success) R.string.diy_upload_success else R.string.diy_upload_fail, Toast.LENGTH_SHORT).show()
                if (success) saveAndFinish()
            }
        }
        binding.titleET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, which keeps the upload button disabled.
                viewModel.inputTitle = (s?.toString() ?: "")
                updateUploadButton()
            }
        })
        binding.designerET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.inputDesigner = (s?.toString() ?: "")
                updateUploadButton()
            }
        })
        // Sets the starting state: with both fields still empty, the button begins disabled.
        updateUploadButton()
        binding.diyPreview.bind(lifecycle, diyWallpaper)
        // The instructions open every time the screen does; declining them closes it.
        InstructionsDialog.title(getString(R.string.upload_instruction_title)).content("")
            .negative(getString(R.string.upload_instruction_negative))
            .positive(getString(R.string.upload_instruction_positive))
            .negativeClickListener { saveAndFinish(); true }
            .positiveClickListener()
        // build() runs after the chained calls above have set the titles, the button labels and
        // the listeners.
        InstructionsDialog.build().showDialog(supportFragmentManager, "DiyUploadActivity")
        // Reported each time the instructions dialog is shown, tagged with the wallpaper's type.
        reportGeneralQuickEvent("upload_intro", "show", analyticsType())
    }

    override fun initObserves() {
        reportGeneralQuickEvent("upload", "show", analyticsType())
        // Gives the view model the same wallpaper object the preview shows.
        viewModel.diyWallpaper = diyWallpaper
        // No second upload while one runs.
        viewModel.uploadLoading.observe(this) { binding.uploadBtn.isEnabled = !it }
    }

    private fun updateUploadButton() {
        val hasTitle = viewModel.inputTitle.isNotEmpty()
        val hasDesigner = viewModel.inputDesigner.isNotEmpty()
        // For example, title "Sky" with an empty designer gives true && false, so the button stays
        // disabled.
        binding.uploadBtn.isEnabled = hasTitle && hasDesigner
    }

    fun saveAndFinish() {
        // finish() runs only after insert returns inside the coroutine, so the screen closes once
        // the wallpaper has been stored.
        lifecycleScope.launch {
            DiyResources.insert(diyWallpaper)
            finish()
        }
    }

    /**
     * The type that the "upload" events carry.
     */
    private fun analyticsType() = when (diyWallpaper.asDiyType()) {
        // Parallax wallpapers are reported as "4d"; any type not listed here is reported as
        // "unknown".
        DiyType.PHOTO -> "photo"
        DiyType.VIDEO -> "video"
        DiyType.PARALLAX -> "4d"
        DiyType.GRAVITY -> "gravity"
        else -> "unknown"
    }

    override fun onBackPressed() {
        // Replaces the default back handling, so leaving by back also saves the wallpaper before
        // closing.
        reportGeneralQuickEvent("upload", "close")
        saveAndFinish()
    }
}
