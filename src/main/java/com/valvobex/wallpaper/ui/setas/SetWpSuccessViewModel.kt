/*
 * Builds the feed shown after a wallpaper is set: an info item first, then an optional native ad,
 * then pages of recommended wallpapers. The init block publishes the info item at once, then a
 * coroutine adds the cached ad (or raises an event asking the UI to load one) and the first six
 * recommendations. loadMore appends pages of 30, using the offset cursor that loadNewFeedItems
 * advances. The initialLoading and _loadingMore flags stop loadMore from starting while another
 * load runs, and insertSetWpSuccessNativeAd adds the ad later if it arrives after the list was
 * built.
 */
package com.valvobex.wallpaper.ui.setas

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.kk.orientationprovider.GyroscopeOrientationProvider
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.append
import com.valvobex.wallpaper.data.model.buildFeedItems
import com.valvobex.wallpaper.data.model.trim
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.SetWpSuccessNativeAd
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SetWpSuccessViewModel(
    application: Application,
    val wallpapersRepository: WallpapersRepository
) : AndroidViewModel(application) {

    companion object {
        /**
         * Computed once per process from the gyroscope sensor check and passed to buildFeedItems
         * for every page.
         */
        val supportParallax =
            GyroscopeOrientationProvider.hasRequiredSensor(WallpaperApplication.context)
    }

    /**
     * Paging cursor sent to getRecommendWallpapers; -1 means no further pages and makes loadMore a
     * no-op, while a failed request leaves it unchanged so the next call asks for the same page.
     */
    private var offset = 0

    private val _onItemClickWallpaperEvent = MutableLiveData<Event<Wallpaper>>()
    val onItemClickWallpaperEvent: LiveData<Event<Wallpaper>>
        get() = _onItemClickWallpaperEvent

    private val _feedItems = MutableLiveData<List<FeedItem>>()
    val feedItems: LiveData<List<FeedItem>>
        get() = _feedItems

    /**
     * Tail items removed by trim() after a page is appended; they stay hidden until the next page
     * arrives and are then put back before it.
     */
    private val trimmedFeedItems = mutableListOf<FeedItem>()

    private val _loadingMore = MutableLiveData<Boolean>()

    private val _loadSetWpSuccessNativeAdEvent = MutableLiveData<Event<Unit>>()
    val loadSetWpSuccessNativeAdEvent: LiveData<Event<Unit>> get() = _loadSetWpSuccessNativeAdEvent

    /**
     * True while the init coroutine is loading, so loadMore cannot start a concurrent first page.
     */
    private var initialLoading = false

    fun replace(
        position: Int,
        item: FeedItem
    ) {
        // Does nothing when there is no list or the position is out of range; the copy makes
        // LiveData emit a new list instance.
        _feedItems.value?.let { list ->
            if (position >= 0 && position < list.size) {
                val tempList = ArrayList(list)
                tempList[position] = item
                _feedItems.value = tempList
            }
        }
    }

    fun insertSetWpSuccessNativeAd() {
        _feedItems.value?.let { items ->
            if (items.filterIsInstance<SetWpSuccessNativeAdItem>().isNotEmpty()) {
                return
            }
            // ad model
            val adModel = SetWpSuccessNativeAd.ad
            if (adModel is NativeAd) {
                // position: right after the info item, or at the top if there is none
                var position = items.indexOfFirst { it is SetWpSuccessInfoItem }
                if (position >= 0) {
                    position += 1
                    if (position >= items.size) {
                        position = items.size
                    }
                } else {
                    position = 0
                }
                // add
                val newList = mutableListOf<FeedItem>()
                newList.addAll(items)
                newList.add(position, SetWpSuccessNativeAdItem(adModel))
                _feedItems.value = newList
            }
        }
    }

    fun loadMore() {
        // Skips while the first load runs, while a page is already loading, or after the last
        // page.
        if (!initialLoading && _loadingMore.value != true && offset != -1) {
            _loadingMore.value = true
            // The loading placeholder is only appended to a non-empty list.
            _feedItems.value?.run {
                if (!isNullOrEmpty()) {
                    // add loading
                    _feedItems.value = plus(FeedLoadingMore)
                }
            }
            viewModelScope.launch {
                var disposeAfterFeedItemList =
                    loadNewFeedItems(this, 30)
                val current = _feedItems.value
                // An empty feed is replaced by the new page as it is, with nothing held back.
                if (current.isNullOrEmpty()) {
                    _feedItems.value = disposeAfterFeedItemList
                } else {
                    // The loading placeholder is dropped, and the items held back by the previous
                    // trim() are put before the new page. Whatever trim() returns now is held back
                    // for the next page, if there is one.
                    disposeAfterFeedItemList = (current - FeedLoadingMore + trimmedFeedItems)
                        .toMutableList()
                        .also {
                            it.append(disposeAfterFeedItemList)
                            trimmedFeedItems.clear()
                            // On the last page (offset -1) nothing is trimmed, so every remaining
                            // item is shown.
                            if (offset != -1) trimmedFeedItems.addAll(it.trim())
                        }
                    _feedItems.value = disposeAfterFeedItemList
                }
                // Cleared only after the new list is published, so the next loadMore sees the
                // updated feed.
                _loadingMore.value = false
            }
        }
    }

    private suspend fun loadNewFeedItems(
        scope: CoroutineScope,
        recommendCount: Int,
    ): List<FeedItem> {
        // The three requests run concurrently; only the recommendation result decides success,
        // while the history and like results are passed to buildFeedItems as they are.
        val dailyRecommendWallpaperResultDef = scope.async {
            wallpapersRepository.getRecommendWallpapers(offset, recommendCount)
        }
        val historyWallpaperResultDef = scope.async {
            wallpapersRepository.getWallpapersHistory()
        }
        val likeIdListResultDef = scope.async {
            wallpapersRepository.getLikedWallpapers()
        }

        val historyWallpaperResult = historyWallpaperResultDef.await()
        val dailyRecommendWallpaperResult = dailyRecommendWallpaperResultDef.await()
        val likeIdListResult = likeIdListResultDef.await()

        // On failure the page is empty and offset keeps its old value.
        if (dailyRecommendWallpaperResult !is Result.Success) {
            return emptyList()
        }

        val newOffset = dailyRecommendWallpaperResult.data.offset
        offset = newOffset ?: -1

        // Missing sections give an empty page even though offset has already moved on.
        val sections = dailyRecommendWallpaperResult.data.sections
            ?: return emptyList()

        return buildFeedItems(
            sections,
            historyWallpaperResult,
            likeIdListResult,
            supportParallax
        )
    }

    override fun onCleared() {
        super.onCleared()
        initialLoading = false
    }

    fun onItemClick(wallpaper: Wallpaper) {
        _onItemClickWallpaperEvent.value = Event(wallpaper)
    }

    init {
        // The info item is set synchronously so the UI has a list before any request finishes.
        _feedItems.value = mutableListOf<FeedItem>().apply {
            add(SetWpSuccessInfoItem)
        }
        viewModelScope.launch {
            initialLoading = true
            // list
            val newList = mutableListOf<FeedItem>()
            _feedItems.value?.run {
                newList.addAll(this)
            }
            // ad
            if (!isRemoveAD()) {
                SetWpSuccessNativeAd.ad.let {
                    if (it is NativeAd) {
                        newList.add(SetWpSuccessNativeAdItem(it))
                    } else {
                        // Asks the UI to load the ad; when it is ready, insertSetWpSuccessNativeAd
                        // places it after the info item.
                        _loadSetWpSuccessNativeAdEvent.value = Event(Unit)
                    }
                }
            }
            // new items
            val disposeAfterFeedItemList =
                loadNewFeedItems(this, 6).toMutableList()
            if (disposeAfterFeedItemList.isNotEmpty()) {
                newList.addAll(disposeAfterFeedItemList)
            }
            _feedItems.value = newList
            // Re-enables loadMore once the first page is published.
            initialLoading = false
        }
    }

}
