/*
 * Holds the state of the wallpaper upload form and runs the upload. The caller sets file, and
 * title and designer are MutableLiveData that the screen can write, each mapped to a validity
 * flag. upload() checks the inputs in order and then uploads through the repository in
 * viewModelScope. It posts one-shot Event values, first for the uploading status and then for the
 * result, and reports analytics along the way.
 */
package com.valvobex.wallpaper.ui.upload

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.report.report
import java.io.File
import kotlinx.coroutines.launch

class WallpaperUploadViewModel(
    private val wallpapersRepository: WallpapersRepository
) : ViewModel() {

    /**
     * The caller must set this before calling upload(). Nothing is checked here; the existence and
     * read checks happen only when upload() runs.
     */
    var file: File? = null

    private val _uploadingStatusChangedEvent = MutableLiveData<Event<Boolean>>()
    val uploadingStatusChangedEvent: LiveData<Event<Boolean>> = _uploadingStatusChangedEvent

    private val _uploadResultEvent = MutableLiveData<Event<Boolean>>()
    val uploadResultEvent: LiveData<Event<Boolean>> = _uploadResultEvent


    val title = MutableLiveData<String>()

    val designer = MutableLiveData<String>()

    /**
     * map only emits once title has a value, so titleValid stays unset until the first input
     * arrives. Any non-empty text, even whitespace, counts as valid.
     */
    val titleValid: LiveData<Boolean> = title.map {
        if (it.isEmpty()) false else true
    }

    val designerValid: LiveData<Boolean> = designer.map {
        if (it.isEmpty()) false else true
    }

    /**
     * Each call returns a new Bundle, so no two reports share one.
     */
    fun getReportExtraBundle(): Bundle = Bundle().apply {
        putString("source", "upload")
        putString("type", "photo")
    }

    fun upload() {
        // While the last status event holds true, repeated calls return with no result event and
        // no report.
        val isUploading = _uploadingStatusChangedEvent.value?.peekContent()
        if (isUploading == true) {
            return
        }

        val file = this.file
        // Each failed check posts a false result and returns early, before the launch and before
        // the click report.
        if (file == null || !file.exists() || !file.canRead()) {
            _uploadResultEvent.value = Event(false)
            return
        }

        val title = title.value
        if (title.isNullOrEmpty()) {
            _uploadResultEvent.value = Event(false)
            return
        }

        val designer = designer.value
        if (designer.isNullOrEmpty()) {
            _uploadResultEvent.value = Event(false)
            return
        }

        // The status goes true before the suspending upload and back to false before the result is
        // posted, so observers see loading end first.
        viewModelScope.launch {
            _uploadingStatusChangedEvent.value = Event(true)
            val result = wallpapersRepository.upload(file, 1, title, designer)
            _uploadingStatusChangedEvent.value = Event(false)
            _uploadResultEvent.value = Event(result)

            if (result) {
                report("upload", "success", getReportExtraBundle())
            } else {
                report("upload", "failed", getReportExtraBundle())
            }
        }
        // This runs right after launch is called, not after the upload ends. It fires only for
        // calls that get past every check.
        report("upload", "upload_click", getReportExtraBundle())
    }
}
