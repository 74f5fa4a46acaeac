/*
 * Checks, on a background dispatcher, whether a chosen file can be used as a parallax image, and
 * reports rejections through a one-shot toast event. verifyImageFile returns false without a
 * message for a missing file. It posts a format message when the header-derived extension is not
 * allowed, and a size message when the file is too large.
 */
package com.valvobex.wallpaper.ui.diy.parallax

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvobex.util.imageExtFromFileHeader
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.misc.util.getText
import com.valvobex.wallpaper.misc.util.getTextFormat
import com.valvobex.wallpaper.ui.diy.IMAGE_LEGAL_FORMAT
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiyParallaxViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Limit in megabytes; it is compared in bytes as 10 * 1024 * 1024 = 10485760.
         */
        private const val MAX_PARALLAX_IMAGE_SIZE = 10
    }

    /**
     * Set with postValue from the Default dispatcher, so observers receive the message later on
     * the main thread.
     */
    private val _showToastEvent = MutableLiveData<Event<CharSequence>>()
    val showToastEvent: LiveData<Event<CharSequence>> = _showToastEvent

    suspend fun verifyImageFile(imgPath: String): Boolean {
        return withContext(Dispatchers.Default) {
            val file = File(imgPath)
            if (!file.exists()) return@withContext false
            // The format is judged from the file's header, not from the extension in the path.
            val imgExt = imageExtFromFileHeader(file)
            val isInvalidImgExt = !IMAGE_LEGAL_FORMAT.contains(imgExt)
            when {
                isInvalidImgExt -> {
                    _showToastEvent.postValue(Event(getText(R.string.diy_select_image_format_fail)))
                    false
                }
                // Checked only after the format passes, so a file failing both checks gets only
                // the format message; a file of exactly 10485760 bytes is accepted.
                file.length() > MAX_PARALLAX_IMAGE_SIZE * 1024 * 1024 -> {
                    _showToastEvent.postValue(
                        Event(
                            getTextFormat(
                                R.string.diy_action_select_image_size_fail,
                                MAX_PARALLAX_IMAGE_SIZE
                            )
                        )
                    )
                    false
                }
                else -> true
            }
        }
    }
}
