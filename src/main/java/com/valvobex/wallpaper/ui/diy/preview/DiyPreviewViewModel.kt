/*
 * Saves the wallpaper being previewed as a user-made wallpaper. saveWallpaperToCache runs on
 * viewModelScope, so it starts on the main thread. It rejects a missing or empty wallpaper and
 * ignores calls while a save is running. It then picks a pre-save step by subtype: each step runs
 * on IO, copies or moves the media into a per-wallpaper folder, and returns a clone with rewritten
 * paths, or the untouched argument if any exception occurs. The result goes to
 * DiyResources.insert, crop files are cleared on success, and the outcome reaches the caller
 * through the finish callback and loadingState.
 */
package com.valvobex.wallpaper.ui.diy.preview

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvobex.util.getUriPath
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.getImageFileExtName
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.resource.DiyResources
import com.valvobex.wallpaper.ui.diy.toUriPath
import com.valvobex.wallpaper.ui.diy.video.getVideoThumb
import com.valvobex.wallpaper.ui.diy.video.saveBitmapToFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyPreviewViewModel : ViewModel() {
    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = _loadingState

    /**
     * Replaced after each save attempt by the pre-saved copy, so its paths point at the copied
     * files once a save succeeds.
     */
    var curWallpaper: DiyWallpaper? = null
    /**
     * Only read and written on the main thread inside viewModelScope coroutines, so the plain flag
     * needs no locking.
     */
    private var isSaving = false

    override fun onCleared() {
        super.onCleared()
        isSaving = false
    }

    fun getCurrentWallpaper(): DiyWallpaper {
        return curWallpaper ?: emptyDiyWallpaper()
    }

    fun saveWallpaperToCache(
        finish: (success: Boolean) -> Unit
    ) = viewModelScope.launch {
        // A null wallpaper reports failure at once, without touching loadingState or isSaving.
        var wallpaper = curWallpaper ?: run {
            finish(false)
            return@launch
        }

        if(wallpaper.isEmpty()) {
            finish(false)
            return@launch
        }
        // A call made while another save is suspended returns without ever invoking its finish
        // callback.
        if (isSaving) {
            return@launch
        } else {
            _loadingState.value = true
            isSaving = true
        }

        // Parallax wallpapers are inserted unchanged, and any type not matched above takes the
        // static path.
        when (wallpaper) {
            is DiyVideoWallpaper -> {
                wallpaper = preSaveVideoDiyWallpaper(wallpaper)
            }
            is DiyParallaxWallpaper -> {
                // nothing now
            }
            is DiyGravityWallpaper -> {
                wallpaper = preSaveGravityDiyWallpaper(wallpaper)
            }
            else -> {
                wallpaper = preSaveStaticDiyWallpaper(wallpaper)
            }
        }
        // Any insert result above zero counts as success. Crop files are removed only then, so a
        // failed insert leaves them in place for another try.
        val inserted = DiyResources.insert(wallpaper) > 0
        if (inserted) {
            deleteCropFile()
        }
        // Set even when the insert fails, so a later save reuses the same pre-saved copy.
        curWallpaper = wallpaper
        _loadingState.value = false
        isSaving = false
        finish(inserted)
    }

    private suspend fun deleteCropFile() {
        withContext(Dispatchers.Default) {
            DiyFileHelper.deleteAllCrop()
        }
    }

    private suspend fun preSaveGravityDiyWallpaper(wallpaper: DiyGravityWallpaper) =
        withContext(Dispatchers.IO) {
            try {
                // The clone is edited, so the catch can hand back the original argument with its
                // source paths.
                val diy = wallpaper.clone()
                val wallpaperFolder = DiyFileHelper.createDiyWallpaperFolder(DiyType.GRAVITY)
                // 拷贝thumb
                if (diy.thumbUrl.isNotEmpty()) {
                    val thumbUrlPath = getUriPath(diy.thumbUrl)
                    val sourceThumbFile = File(thumbUrlPath)
                    val ext = getImageFileExtName(thumbUrlPath)
                    val targetThumbFile = File(wallpaperFolder, "preview.${ext}")
                    // Overwrite is on, so a file with the same name already in the folder is
                    // replaced.
                    sourceThumbFile.copyTo(targetThumbFile, true)
                    diy.thumbUrl = targetThumbFile.toUriPath()
                }

                // 拷贝background
                val backgroundFilePath = getUriPath(diy.imgUrl)
                val sourceBackgroundFile = File(backgroundFilePath)
                val ext = getImageFileExtName(backgroundFilePath)
                val targetBackgroundFile = File(wallpaperFolder, "background.${ext}")
                sourceBackgroundFile.copyTo(targetBackgroundFile, true)
                diy.imgUrl = targetBackgroundFile.toUriPath()


                // 拷贝elements
                val bodyFolder = File(wallpaperFolder, "elements")
                DiyFileHelper.createFolderIfNecessary(bodyFolder)
                diy.elements.forEachIndexed { index, item ->
                    val filePath = getUriPath(item.url)
                    // Elements whose path resolves empty keep their old url and are skipped. The
                    // index still advances, so the third element with a png source becomes
                    // elements/gravity_2.png.
                    if (filePath.isNotEmpty()) {
                        val sourceFile = File(filePath)
                        val ext = getImageFileExtName(filePath)
                        val targetFile = File(bodyFolder, "gravity_${index}.${ext}")
                        sourceFile.copyTo(targetFile, true)
                        item.url = targetFile.toUriPath()
                    }
                }
                diy.folderPath = wallpaperFolder.absolutePath
                diy
            } catch (e: Exception) {
                e.printStackTrace()
                wallpaper
            }
        }


    private suspend fun preSaveStaticDiyWallpaper(wallpaper: DiyWallpaper) =
        withContext(Dispatchers.IO) {
            try {
                val diy = wallpaper.clone()
                val filePath = getUriPath(diy.imgUrl)
                val sourceFile = File(filePath)
                val targetFile = DiyFileHelper.getDiyPhotoFile()
                // This moves the file; where the move fails (across volumes), it is copied, since
                // the crop files are deleted after the save.
                sourceFile.renameTo(targetFile) || sourceFile.copyTo(targetFile, true).exists()
                // Uses Uri.fromFile rather than toUriPath. Only this path stamps diyTime.
                diy.imgUrl = Uri.fromFile(targetFile).toString()
                diy.diyTime = System.currentTimeMillis()
                diy
            } catch (e: Exception) {
                e.printStackTrace()
                wallpaper
            }
        }

    private suspend fun preSaveVideoDiyWallpaper(wallpaper: DiyVideoWallpaper) =
        withContext(Dispatchers.IO) {
            try {
                val diy = wallpaper.clone()
                val videoUrl = getUriPath(diy.videoUrl)
                // If no thumbnail bitmap comes back, or saveBitmapToFile returns false, imgUrl
                // keeps its previous value.
                val bitmap = getVideoThumb(videoUrl)

                // make dir
                val wallpaperFolder = DiyFileHelper.createDiyWallpaperFolder(DiyType.VIDEO)
                // thumb into folder
                bitmap?.let {
                    val thumbFile = File(wallpaperFolder, "preview.jpg")
                    if (saveBitmapToFile(it, thumbFile)) {
                        diy.imgUrl = thumbFile.toUriPath()
                    }
                }

                //copy video file into folder.
                val sourceVideoFile = File(videoUrl)
                // The target is always named video.mp4, whatever the source file's extension.
                val targetVideoFile = File(wallpaperFolder, "video.mp4")
                sourceVideoFile.copyTo(targetVideoFile, true)
                diy.videoUrl = targetVideoFile.toUriPath()
                diy.folderPath = wallpaperFolder.absolutePath
                diy
            } catch (e: Exception) {
                e.printStackTrace()
                wallpaper
            }
        }

    companion object
}
