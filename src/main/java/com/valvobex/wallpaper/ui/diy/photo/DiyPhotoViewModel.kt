/*
 * Builds the entries for the basic DIY photo list and deletes leftover DIY files. On creation it
 * builds a single photo entry in viewModelScope and publishes it through basicsListEvent.
 * clearDiyFiles deletes crop files and then temp files on IOScope and returns the Job, so callers
 * can wait for it or cancel it.
 */
package com.valvobex.wallpaper.ui.diy.photo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.PhotoItem
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.util.IOScope
import com.valvobex.wallpaper.misc.util.getDrawable
import com.valvobex.wallpaper.misc.util.getText
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DiyPhotoViewModel(
    application: Application,
    val wallpapersRepository: WallpapersRepository
) : AndroidViewModel(application) {

    private val _basicsListEvent = MutableLiveData<List<PhotoItem>>()
    val basicsListEvent: LiveData<List<PhotoItem>> = _basicsListEvent


    init {
        viewModelScope.launch {
            val deferredDiyPhotoItems = async {
                mutableListOf<PhotoItem>().apply {
                    add(
                        PhotoItem(
                            1,
                            getText(R.string.photo),
                            getDrawable(R.drawable.ic_diy_item_photo)
                        )
                    )
                }
            }
            // Setting value directly is allowed here because viewModelScope runs on the main
            // dispatcher, so the async block and this assignment stay on the main thread.
            _basicsListEvent.value = deferredDiyPhotoItems.await()
        }
    }

    fun clearDiyFiles(): Job = IOScope.launch {
        // Both deletions run one after the other in the same coroutine, so temp files are removed
        // only after the crop deletion returns.
        DiyFileHelper.deleteAllCrop()
        DiyFileHelper.deleteAllTemp()
    }

}
