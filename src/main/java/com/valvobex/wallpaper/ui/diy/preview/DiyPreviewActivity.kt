/*
 * Previews a DIY wallpaper and lets the user save, apply or upload it. The wallpaper is read from
 * the intent once and then kept in the view model, so a recreated activity still has it. Every
 * action runs through save, which stores a new wallpaper at most once and then continues. A
 * wallpaper opened in mode 2 counts as already saved, so its save button is hidden and its actions
 * run at once.
 */
package com.valvobex.wallpaper.ui.diy.preview

import android.content.Intent
import android.widget.Toast
import androidx.activity.viewModels
import com.valvobex.util.screenRatio
import com.valvobex.view.gone
import com.valvobex.view.showDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.databinding.ActivityDiyPreviewBinding
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.diy.apply.DiyApplyDialogFragment
import com.valvobex.wallpaper.ui.diy.asDiyType
import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity

/**
 * The DIY preview: a new wallpaper (mode 1) is saved into the DIY store, then applied or
 * uploaded; a saved one (mode 2, from My wallpapers) is applied or uploaded as it is.
 */
class DiyPreviewActivity : BaseBindActivity<ActivityDiyPreviewBinding>() {

    private val viewModel: DiyPreviewViewModel by viewModels()
    /**
     * Empty when the intent has no source extra.
     */
    private val source get() = intent.getStringExtra("source") ?: ""
    /**
     * True in mode 2 or after a successful save; it keeps the store from being written twice.
     */
    private var saved = false

    override fun getViewBinding() = ActivityDiyPreviewBinding.inflate(layoutInflater)

    override fun initView() {
        // Read from the intent only on first creation; after a configuration change the view model
        // already holds the wallpaper.
        if (viewModel.curWallpaper == null) {
            viewModel.curWallpaper = intent.getParcelableExtra("diy_wallpaper")
        }
        saved = intent.getIntExtra("diy_preview_mode", 1) == 2
        if (saved) binding.tvPositive.gone()
        // The phone frame takes the screen's ratio, so the preview matches the device's shape.
        binding.flDiyPhone.setRatio(screenRatio())
        binding.diyPreview.bind(lifecycle, viewModel.getCurrentWallpaper())
        binding.ivBack.setOnClickListener { finish() }
        // Saves with nothing to run afterwards.
        binding.tvPositive.setOnClickListener { save {} }
        binding.tvApply.setOnClickListener {
            save { DiyApplyDialogFragment.newInstance(viewModel.getCurrentWallpaper()).showDialog(supportFragmentManager, "diy_apply") }
        }
        binding.tvNegative.setOnClickListener {
            save {
                val wallpaper = viewModel.getCurrentWallpaper()
                startActivity(Intent(this, DiyUploadActivity::class.java)
                    .putExtra("source", source).putExtra("diy_type", wallpaper.asDiyType()).putExtra("diy_wallpaper", wallpaper))
            }
        }
    }

    override fun initObserves() {}

    // Saves once (files into diy/<type>/, entry into the DIY index), then runs [then].
    private fun save(then: () -> Unit) {
        if (saved) return then()
        // On failure the flag stays false and a toast shows, so a later press tries again; on
        // success the save button hides and the action runs.
        viewModel.saveWallpaperToCache { success ->
            saved = success
            if (!success) Toast.makeText(this, R.string.diy_save_fail, Toast.LENGTH_SHORT).show()
            if (success) {
                binding.tvPositive.gone()
                then()
            }
        }
    }
}
