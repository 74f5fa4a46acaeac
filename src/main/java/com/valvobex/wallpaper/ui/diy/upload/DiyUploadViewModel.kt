/*
 * Uploads the user-made wallpaper held in diyWallpaper, choosing a path by its runtime subclass.
 * The gravity and video paths zip a local folder into a temp zip on the IO dispatcher and pass it
 * to the repository with the entered title and designer. Temp files are cleared only after a
 * successful upload. uploadDiyWallpaper wraps the chosen path with a busy flag and a loading
 * LiveData, then reports the result through a callback, so callers set diyWallpaper and the inputs
 * first.
 */
package com.valvobex.wallpaper.ui.diy.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvobex.util.getUriPath
import com.valvobex.util.zip
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyUploadViewModel(private val wallpapersRepository: WallpapersRepository) : ViewModel() {

    companion object

    /**
     * Read when uploadDiyWallpaper runs; if it is null, the callback gets false at once and
     * nothing is uploaded.
     */
    var diyWallpaper: DiyWallpaper? = null

    private val _uploadLoading = MutableLiveData<Boolean>()
    val uploadLoading: LiveData<Boolean> = _uploadLoading

    /**
     * Sent with every upload path, so they must hold the final text before the upload is started.
     */
    var inputTitle: String = ""
    var inputDesigner: String = ""
    /**
     * Blocks a second upload while one runs; it is read and written only inside viewModelScope
     * coroutines, which run on the main thread.
     */
    private var isUploading = false

    override fun onCleared() {
        super.onCleared()
        isUploading = false
    }

    /**
     * Resolves imgUrl to a local file and uploads it, passing 1 where the other paths pass a
     * DiyType; any exception becomes false.
     */
    private suspend fun uploadStaticWallpaper(diyStaticWallpaper: DiyWallpaper): Boolean {
        return try {
            val file = File(getUriPath(diyStaticWallpaper.imgUrl))
            wallpapersRepository.upload(file, 1, inputTitle, inputDesigner)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private suspend fun uploadGravityWallpaper(gravityWallpaper: DiyGravityWallpaper): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val sourceFilePath = gravityWallpaper.folderPath
                // An empty folder path leaves nothing to zip, so this returns false before
                // anything is written.
                if (sourceFilePath.isEmpty()) return@withContext false
                val jsonContent = gravityWallpaper.toGravityJsonString()
                val jsonFile = File(sourceFilePath, "config.json")
                // Written before zipping so the config is inside the archive; an existing
                // config.json is overwritten.
                jsonFile.writeText(jsonContent)

                // The same DiyType code names the temp zip and the upload.
                val zipFile = DiyFileHelper.createDiyTempZipFile(DiyType.GRAVITY)
                // If zipping fails, nothing is uploaded and the result is false.
                if (zip(sourceFilePath, zipFile.absolutePath)) {
                    try {
                        // upload the zip to the server
                        val res = wallpapersRepository.upload(
                            zipFile,
                            DiyType.GRAVITY,
                            inputTitle,
                            inputDesigner
                        )
                        // Only on success are the config and all temp files removed; after a
                        // failed upload they stay on disk.
                        if (res) {
                            jsonFile.delete()
                            DiyFileHelper.deleteAllTemp()
                        }
                        res
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    private suspend fun uploadVideoWallpaper(diyVideoWallpaper: DiyVideoWallpaper): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val sourceFilePath = diyVideoWallpaper.folderPath
                // A null folder path returns false without creating a temp zip.
                if (sourceFilePath == null) return@withContext false

                val zipFile = DiyFileHelper.createDiyTempZipFile(DiyType.VIDEO)
                if (zip(sourceFilePath, zipFile.absolutePath)) {
                    try {
                        // upload the zip to the server
                        val res = wallpapersRepository.upload(
                            zipFile,
                            DiyType.VIDEO,
                            inputTitle,
                            inputDesigner
                        )
                        if (res) {
                            DiyFileHelper.deleteAllTemp()
                        }
                        res
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    private fun uploadParallaxWallpaper(parallaxWallpaper: DiyParallaxWallpaper): Boolean {
        return try {
            //空实现
            false
        } catch (e: Exception) {
            false
        }
    }

    fun uploadDiyWallpaper(complete: (success: Boolean) -> Unit): Job {
        return viewModelScope.launch {
            if (diyWallpaper == null) {
                complete(false)
                return@launch
            }
            val wallpaper = diyWallpaper ?: return@launch
            // A call made while an upload is running returns without invoking complete, so that
            // caller gets no result.
            if (isUploading)
                return@launch
            isUploading = true
            // Set with value, not postValue, because this coroutine runs on the main thread.
            _uploadLoading.value = true
            val res = when (wallpaper) {
                is DiyVideoWallpaper -> uploadVideoWallpaper(wallpaper)
                is DiyParallaxWallpaper -> uploadParallaxWallpaper(wallpaper)
                is DiyGravityWallpaper -> uploadGravityWallpaper(wallpaper)
                else -> uploadStaticWallpaper(wallpaper)
            }
            // Each path turns its own exceptions into false, so after a failed upload these resets
            // still run and the callback still gets false.
            _uploadLoading.value = false
            isUploading = false
            complete(res)
        }
    }
}
