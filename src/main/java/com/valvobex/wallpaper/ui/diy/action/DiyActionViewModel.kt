/*
 * Builds the fixed list for the DIY action screen once, when the ViewModel is created, and exposes
 * it as read-only LiveData. The init block starts a coroutine in viewModelScope. That coroutine
 * builds the list on a background dispatcher and then stores it, so observers get the list after
 * construction, not during it. The list always holds one title entry followed by three action
 * entries.
 */
package com.valvobex.wallpaper.ui.diy.action

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.DiyActionItem
import com.valvobex.wallpaper.data.model.diy.DiyActionTitle
import com.valvobex.wallpaper.misc.util.getDrawable
import com.valvobex.wallpaper.misc.util.getText
import com.valvobex.wallpaper.ui.diy.DiyType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyActionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Only this class writes the mutable holder; outside code sees it only through
     * diyActionListEvent.
     */
    private val _diyActionListEvent = MutableLiveData<List<Multiple>>()
    val diyActionListEvent: LiveData<List<Multiple>> = _diyActionListEvent

    init {
        viewModelScope.launch {
            // value is assigned directly because the coroutine comes back to viewModelScope's main
            // dispatcher after withContext. If the ViewModel is cleared first, the coroutine is
            // cancelled and no value is set.
            _diyActionListEvent.value = getDiyActionList()
        }
    }

    private suspend fun getDiyActionList(): List<Multiple> {
        // The getText and getDrawable calls run on Dispatchers.Default, so building the list stays
        // off the main thread.
        return withContext(Dispatchers.Default) {
            ArrayList<Multiple>().apply {
                // The title entry comes first, ahead of the photo, video and gravity actions in
                // that order.
                add(DiyActionTitle())
                add(
                    DiyActionItem(
                        DiyType.PHOTO,
                        getText(R.string.diy_action_item_photo),
                        getDrawable(R.drawable.bg_diy_action_photo),
                        getDrawable(R.drawable.ic_diy_action_photo)
                    )
                )
                add(
                    DiyActionItem(
                        DiyType.VIDEO,
                        getText(R.string.diy_action_item_video),
                        getDrawable(R.drawable.bg_diy_action_video),
                        getDrawable(R.drawable.ic_diy_action_video)
                    )
                )
                add(
                    DiyActionItem(
                        DiyType.GRAVITY,
                        getText(R.string.diy_action_item_gravity),
                        getDrawable(R.drawable.bg_diy_action_gravity),
                        getDrawable(R.drawable.ic_diy_action_gravity)
                    )
                )
            }
        }
    }
}
