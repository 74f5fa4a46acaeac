/*
 * Lets the user pick a video, copy it into app storage and send it on to the preview screen. The
 * picker result starts a coroutine that copies the chosen video into a temporary file, rejects it
 * if it is too large and otherwise remembers it and shows a thumbnail. The toolbar's control
 * action then wraps the remembered file in a video wallpaper and opens the preview. The video
 * field is the only state shared between picking and continuing.
 */
package com.valvobex.wallpaper.ui.diy.video

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.valvobex.util.transparentStatusBar
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.databinding.ActivityDiyVideoBinding
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.copyUriToFile
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.toUriPath
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarCallBackListener
import java.io.File
import kotlinx.coroutines.launch

/**
 * The video maker: picks a video (at most MAX_VIDEO_THRESHOLD MB) through the system picker,
 * shows its first frame and opens the preview with it.
 */
class DiyVideoActivity : BaseBindActivity<ActivityDiyVideoBinding>() {

    /**
     * Stays null until a copied video passes the size check, and a later successful pick replaces
     * it.
     */
    private var video: File? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. If the user cancels, the uri is null and nothing happens.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { lifecycleScope.launch { copyPicked(it) } }
    }

    override fun getViewBinding(): ActivityDiyVideoBinding {
        return ActivityDiyVideoBinding.inflate(layoutInflater)
    }

    override fun initView() {
        transparentStatusBar(this, binding.toolbar.getFakeStatusBarView())
        binding.toolbar.setToolBarListener(object : DiyToolBarCallBackListener {
            override fun onToolBarBack() = finish()
            override fun onToolBarControl() = next()
        })
        // Limits the system picker to video MIME types.
        binding.ivPhoto.setOnClickListener { picker.launch("video/*") }
    }

    override fun initObserves() {
    }

    // Copies the picked video into diy/temp, keeps it if it is small enough and shows its first frame.
    private suspend fun copyPicked(uri: Uri) {
        // The timestamp gives each pick its own file name in diy/temp.
        val file = File(DiyFileHelper.getFileDir("diy/temp"), "video_${System.currentTimeMillis()}.mp4")
        // If the copy fails, the earlier selection is kept and no message is shown.
        if (!copyUriToFile(uri, file)) return
        // An oversized copy is deleted so it does not stay in temp, and the earlier selection is
        // kept.
        if (file.length() > MAX_VIDEO_THRESHOLD_SIZE) {
            file.delete()
            Toast.makeText(this, getString(R.string.diy_select_video_size_fail, MAX_VIDEO_THRESHOLD), Toast.LENGTH_SHORT).show()
            return
        }
        video = file
        binding.ivPhoto.setImageBitmap(getVideoThumb(file.path))
    }

    private fun next() {
        // Continuing does nothing until a video has been picked.
        val file = video ?: return
        val wallpaper = DiyVideoWallpaper().apply { videoUrl = file.toUriPath() }
        // Passes the "source" extra through, or an empty string if it is absent.
        startActivity(Routes.getDiyPreviewActivityIntent(this, intent.getStringExtra("source") ?: "", wallpaper, DiyType.VIDEO, 1))
    }
}
