/*
 * Backs the screen for choosing a DIY background image. On creation it builds a list that starts
 * with a local-photo entry, followed by any configured backgrounds from the repository, and
 * publishes the loading state and the list through LiveData. Choosing a remote item caches it to a
 * temp file, downloading through Glide only when that file is absent, and returns the file's Uri
 * or null through a callback. Local picks are checked for existence, extension and size, and each
 * rejection is reported as a toast event.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.ChoseLocalPhoto
import com.valvobex.wallpaper.data.model.diy.ImageItem
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.util.getText
import com.valvobex.wallpaper.misc.util.getTextFormat
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.IMAGE_LEGAL_FORMAT
import com.valvobex.wallpaper.ui.diy.getImageFileExtName
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyChoseViewModel(
    application: Application,
    private val wallpapersRepository: WallpapersRepository
) : AndroidViewModel(application) {

    private val _loadingEvent = MutableLiveData<Boolean>()
    val loadingEvent: LiveData<Boolean>
        get() = _loadingEvent

    private val _itemListEvent = MutableLiveData<List<Multiple>>()
    val itemListEvent: LiveData<List<Multiple>>
        get() = _itemListEvent

    private val _showToastEvent = MutableLiveData<Event<CharSequence>>()
    val showToastEvent: LiveData<Event<CharSequence>>
        get() = _showToastEvent

    var diyType = DiyType.PHOTO

    /**
     * The local-photo entry is always added first, so the published list is never empty, even when
     * contents is null or empty.
     */
    init {
        viewModelScope.launch {
            _loadingEvent.value = true
            val itemList = mutableListOf<Multiple>().apply {
                add(ChoseLocalPhoto)
                wallpapersRepository.getConfigBgList().contents?.let {
                    if (it.isNotEmpty()) {
                        addAll(it)
                    }
                }
            }
            _loadingEvent.value = false
            _itemListEvent.value = itemList
        }
    }


    /**
     * The callback runs on viewModelScope's main dispatcher, because downloadBackground switches
     * back after its IO work. The Job is returned so the caller can cancel the work.
     */
    fun saveChoseBgImage(
        context: Context,
        item: ImageItem,
        block: (Uri?) -> Unit
    ): Job {
        return viewModelScope.launch {
            val imgUrl = item.imgUrl
            if (imgUrl.isEmpty()) {
                block(null)
                return@launch
            }
            try {
                val tempFile = DiyFileHelper.createDiyBgTempImageFile(imgUrl)
                val tempFileUri = Uri.fromFile(tempFile)
                // An existing file is reused as a cached copy without any download.
                if (tempFile.exists()) {
                    block(tempFileUri)
                    return@launch
                }
                if (downloadBackground(context, imgUrl, tempFile)) {
                    block(tempFileUri)
                } else {
                    block(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                block(null)
            }
        }
    }

    /**
     * Checks run in order: existence, then format, then size. A missing file returns false
     * silently; only format and size failures raise a toast.
     */
    suspend fun verifyImageFile(imgPath: String): Boolean {
        return withContext(Dispatchers.Default) {
            val file = File(imgPath)
            if (!file.exists()) {
                return@withContext false
            }
            val imgExt = getImageFileExtName(imgPath)
            if (!IMAGE_LEGAL_FORMAT.contains(imgExt)) {
                // The toast is posted rather than set because this code runs on
                // Dispatchers.Default, off the main thread.
                sendToastEvent(getText(R.string.diy_select_image_format_fail), true)
                return@withContext false
            }
            // 10 MB limit
            if (file.length() > 10485760L) {
                sendToastEvent(getTextFormat(R.string.diy_action_select_image_size_fail, 10), true)
                return@withContext false
            }
            true
        }
    }

    /**
     * future.get() blocks, so the download runs on the IO dispatcher. copyTo overwrites any
     * existing output, and any exception yields false.
     */
    private suspend fun downloadBackground(context: Context, imgUri: String, output: File): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val future = Glide.with(context).downloadOnly()
                    .skipMemoryCache(true)
                    .load(imgUri)
                    .submit()
                val downloadFile = future.get()
                downloadFile.copyTo(output, true)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    private fun sendToastEvent(message: CharSequence, postValue: Boolean) {
        if (postValue) {
            _showToastEvent.postValue(Event(message))
        } else {
            _showToastEvent.value = Event(message)
        }
    }

    companion object
}
