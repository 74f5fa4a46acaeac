/*
 * Loads the saved DIY wallpapers and publishes them with at most one native ad, placed after the
 * third item. getDiyList queries DiyResources and reports an empty result as a one-shot event.
 * Otherwise it inserts the cached ad or asks the view to load one. Once the ad loads,
 * insertMyWallpaperNativeAd adds it to the list already published. The Boolean in diyListEvent is
 * true for a freshly loaded list and false when only the ad was added.
 */
package com.valvobex.wallpaper.ui.my.diy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.misc.ad.MyWallpapersNativeAd
import com.valvobex.wallpaper.ui.diy.resource.DiyResources
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import kotlinx.coroutines.launch

/** My wallpapers > DIY: the saved DIY wallpapers, newest first, with one native ad among them. */
class MyDiyViewModel : ViewModel() {

    private val _dataLoading = MutableLiveData<Boolean>()
    private val _emptyListEvent = MutableLiveData<Event<Unit>>()
    private val _diyListEvent = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    private val _loadMyWallpaperNativeAdEvent = MutableLiveData<Event<Unit>>()

    val dataLoading: LiveData<Boolean> get() = _dataLoading
    val emptyListEvent: LiveData<Event<Unit>> get() = _emptyListEvent
    val diyListEvent: LiveData<Pair<MutableList<FeedItem>, Boolean>> get() = _diyListEvent
    val loadMyWallpaperNativeAdEvent: LiveData<Event<Unit>> get() = _loadMyWallpaperNativeAdEvent

    fun insertMyWallpaperNativeAd() {
        // Does nothing before a list exists. The any check keeps a second ad out if this is called
        // again.
        val list = _diyListEvent.value?.first ?: return
        if (list.any { it is NativeItem }) return
        (MyWallpapersNativeAd.ad as? NativeAd)?.let { list.add(nativeAdPos(list), NativeItem(it)) }
        _diyListEvent.value = Pair(list, false)
    }

    fun getDiyList() = viewModelScope.launch {
        // viewModelScope runs on the main thread, so setValue is allowed. The flag drops before
        // the empty check, so the spinner also hides on an empty result.
        _dataLoading.value = true
        val diyList = DiyResources.queryAll()
        _dataLoading.value = false
        if (diyList.isEmpty()) {
            _emptyListEvent.value = Event(Unit)
            return@launch
        }
        // Copies into a new list, so inserting the ad does not touch the list that DiyResources
        // returned.
        val newList = ArrayList<FeedItem>(diyList)
        if (!isRemoveAD()) {
            val nativeAd = MyWallpapersNativeAd.ad
            // Example: 5 items put the ad at index 3; 2 items put it at index 2, the end.
            if (nativeAd is NativeAd) newList.add(nativeAdPos(newList), NativeItem(nativeAd))
            else _loadMyWallpaperNativeAdEvent.value = Event(Unit)
        }
        _diyListEvent.value = Pair(newList, true)
    }

    // After the first row of three, or at the end of a shorter list.
    private fun nativeAdPos(list: List<FeedItem>) = minOf(3, list.size)
}
