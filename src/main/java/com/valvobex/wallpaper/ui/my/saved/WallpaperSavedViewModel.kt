/*
 * Builds the list shown on the saved-wallpapers screen from the repository's wallpaper history and
 * publishes it through LiveData. getSavedWallpaper loads the history, applies liked state when the
 * liked-list call succeeds, and copies the result into a FeedItem list. Unless ads are removed, it
 * inserts a native ad item when one is already held in MyWallpapersNativeAd, or else emits an
 * event asking the UI to load one. insertMyWallpaperNativeAd is meant to be called after that
 * load, and only works once getSavedWallpaper has published a list. The Boolean in each published
 * pair is true for a full load and false for a refresh that only adds the ad.
 */
package com.valvobex.wallpaper.ui.my.saved

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.MyWallpapersNativeAd
import com.valvobex.wallpaper.ui.my.findMyWallpaperNativeAdPos
import com.valvobex.wallpaper.data.model.updateStateFromLiked
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

import kotlinx.coroutines.launch

class WallpaperSavedViewModel(val wallpapersRepository: WallpapersRepository) : ViewModel() {

    private val _dataLoading = MutableLiveData<Boolean>()
    private val _emptyListEvent = MutableLiveData<Event<Unit>>()
    /**
     * The Boolean is true when getSavedWallpaper publishes a fresh list and false when
     * insertMyWallpaperNativeAd republishes the same list with an ad added.
     */
    private val _savedListEvent = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    private val _loadMyWallpaperNativeAdEvent = MutableLiveData<Event<Unit>>()

    val dataLoading: LiveData<Boolean>
        get() = _dataLoading
    val emptyListEvent: LiveData<Event<Unit>>
        get() = _emptyListEvent
    val savedListEvent: LiveData<Pair<MutableList<FeedItem>, Boolean>>
        get() = _savedListEvent
    val loadMyWallpaperNativeAdEvent: LiveData<Event<Unit>>
        get() = _loadMyWallpaperNativeAdEvent

    fun insertMyWallpaperNativeAd() {
        // Does nothing until a list has been published, which includes the case where the history
        // was empty and only the empty-list event fired.
        val list = _savedListEvent.value?.first ?: return
        val nativeAdList = list.filterIsInstance(NativeItem::class.java)
        // Keeps at most one ad item in the list, so repeated calls after the ad is already placed
        // do nothing.
        if (nativeAdList.size >= 1) return
        val nativeAd = MyWallpapersNativeAd.ad
        if (nativeAd is NativeAd) {
            // Changes the already published list in place, so observers holding that list
            // reference see the inserted item too.
            list.add(
                list.findMyWallpaperNativeAdPos(),
                NativeItem(nativeAd)
            )
        }
        // Republishes even when no ad was available, with the false flag marking it as an ad-only
        // refresh.
        _savedListEvent.value = Pair(list, false)
    }

    fun getSavedWallpaper() = viewModelScope.launch {
        _dataLoading.value = true
        val history = wallpapersRepository.getWallpapersHistory()
        // A failed history call is handled like an empty history, so both lead to the empty-list
        // event.
        val wallpaperList = if (history is Result.Success) history.data.wallpapers else null
        if (wallpaperList.isNullOrEmpty()) {
            _dataLoading.value = false
            _emptyListEvent.value = Event(Unit)
        } else {
            val liked = wallpapersRepository.getLikedWallpapers()
            if (liked is Result.Success) {
                // The liked state is applied to the wallpaper entries before they are copied into
                // the FeedItem list.
                wallpaperList.updateStateFromLiked(liked.data)
            }
            // The copy is typed as FeedItem so a NativeItem can sit among the wallpapers.
            val newList = ArrayList<FeedItem>().apply { addAll(wallpaperList) }
            if (!isRemoveAD()) {
                newList.run {
                    val nativeAd = MyWallpapersNativeAd.ad
                    if (nativeAd is NativeAd) {
                        add(findMyWallpaperNativeAdPos(), NativeItem(nativeAd))
                    } else {
                        // No ad is held yet, so the UI is asked to load one and then call
                        // insertMyWallpaperNativeAd.
                        _loadMyWallpaperNativeAdEvent.value = Event(Unit)
                    }
                }
            }
            _dataLoading.value = false
            _savedListEvent.value = Pair(newList, true)
        }

    }

    companion object
}
