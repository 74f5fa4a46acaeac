/*
 * Holds one page's wallpaper feed as LiveData and turns UI clicks into one-shot Event values. The
 * first page loads when the ViewModel is built, and later pages load through loadMore. Both paths
 * go through loadNewFeedItems, which fetches wallpapers, history and liked lists together and
 * moves the shared offset forward; an offset of -1 ends paging. trimmedFeedItems holds what trim()
 * returned from the list currently shown, and the next page merges it back in.
 * setRefreshWallpaperFlag must be called before refreshWallpaperState will do anything.
 */
package com.valvobex.wallpaper.ui.feed

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kk.orientationprovider.GyroscopeOrientationProvider
import com.valvobex.util.isPackageInstalled
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.append
import com.valvobex.wallpaper.data.model.buildFeedItems
import com.valvobex.wallpaper.data.model.trim
import com.valvobex.wallpaper.data.model.updateMysteryWallpaperForSubscribe
import com.valvobex.wallpaper.data.model.updateStateFromHistory
import com.valvobex.wallpaper.data.model.updateStateFromLiked
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.promotion.PromotionItem
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.report.reportHomePageNaviClick
import com.valvobex.wallpaper.ui.subscribe.hasSubscribeStateChange
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WallpapersViewModel(
    private val page: String,
    private val wallpapersRepository: WallpapersRepository
) : ViewModel() {

    /**
     * Set by setRefreshWallpaperFlag and cleared by refreshWallpaperState, so each set allows one
     * refresh.
     */
    private var _refreshWallpaperFlag = false
    /**
     * Paging cursor sent with each request. A successful response replaces it with the offset it
     * returns, or with -1 when it returns none, and -1 stops loadMore. A failed request leaves it
     * unchanged, so the next loadMore asks for the same page again.
     */
    private var offset = 0

    private val _items = MutableLiveData<List<FeedItem>>()
    val feeds: LiveData<List<FeedItem>> = _items

    private val trimmedFeedItems = mutableListOf<FeedItem>()

    private val _initialLoading = MutableLiveData<Boolean>()
    val initialLoading: LiveData<Boolean> = _initialLoading

    /**
     * Has no public getter; loadMore uses it only as a guard against overlapping loads.
     */
    private val _loadingMore = MutableLiveData<Boolean>()

    private val _error = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = _error

    private val _retryEvent = MutableLiveData<Event<Unit>>()
    val retryEvent: LiveData<Event<Unit>> = _retryEvent


    private val _showWallpaperDetailEvent = MutableLiveData<Event<Wallpaper>>()
    val showWallpaperDetailEvent: LiveData<Event<Wallpaper>> = _showWallpaperDetailEvent

    private val _openGooglePlayPageEvent = MutableLiveData<Event<Pair<String, String>>>()
    val openGooglePlayPageEvent: LiveData<Event<Pair<String, String>>> =
        _openGooglePlayPageEvent

    private val _openTargetAppEvent = MutableLiveData<Event<String>>()
    val openTargetAppEvent: LiveData<Event<String>> = _openTargetAppEvent

    private val _switchMainTabEvent = MutableLiveData<Event<Int>>()
    val switchMainTabEvent: LiveData<Event<Int>> = _switchMainTabEvent

    init {
        loadInitial()
    }

    /**
     * Starts all three requests before awaiting any of them, so they run concurrently. Returns an
     * empty list when the wallpaper request fails or carries no sections, and callers treat that
     * as "nothing new".
     */
    private suspend fun loadNewFeedItems(
        scope: CoroutineScope
    ): List<FeedItem> {
        val wallpapers = scope.async { wallpapersRepository.getWallpapers(page, offset, 30) }
        val history = scope.async { wallpapersRepository.getWallpapersHistory() }
        val liked = scope.async { wallpapersRepository.getLikedWallpapers() }
        val historyItem = history.await()
        val wallpapersItem = wallpapers.await()
        val likedItem = liked.await()

        if (wallpapersItem is Result.Success) {
            // For example, a response offset of 60 makes the next request start at 60, while a
            // null offset becomes -1.
            offset = wallpapersItem.data.offset ?: -1
            wallpapersItem.data.sections?.let { sections ->
                return buildFeedItems(
                    sections,
                    historyItem,
                    likedItem,
                    supportParallax
                )
            }
        }
        return emptyList()
    }

    /**
     * Only resets the error flag and emits an event; it does not call loadInitial itself.
     */
    fun retry() {
        _error.value = false
        _retryEvent.value = Event(Unit)
    }

    /**
     * The report uses a 1-based index, so position 0 is sent as n=1. The reported target is the
     * applicationId for type 1, even when it is empty and nothing opens. It is the select index as
     * text for type 0, and "unKnown" for any other type.
     */
    fun clickFeedPromotionItem(item: PromotionItem, position: Int) {
        val target = when (item.type) {
            // open the promoted app, or its store page when it is not installed
            1 -> {
                if (item.applicationId.isNotEmpty()) {
                    if (isPackageInstalled(
                            item.applicationId,
                            WallpaperApplication.context.packageManager
                        )
                    ) {
                        _openTargetAppEvent.value = Event(item.applicationId)
                    } else if (item.refer.isNotEmpty()) {
                        _openGooglePlayPageEvent.value =
                            Event(Pair(item.applicationId, item.refer))
                    }
                }
                item.applicationId
            }
            // switch to another main tab
            0 -> {
                _switchMainTabEvent.value = Event(item.select)
                item.select.toString()
            }
            else -> "unKnown"
        }
        reportHomePageNaviClick(
            bundleOf(
                "n" to position + 1,
                "target" to target
            )
        )
    }

    /**
     * Returns early once items exist, so repeated calls never reload a feed that is already shown.
     */
    fun loadInitial() {
        val items = _items.value
        if (!items.isNullOrEmpty()) {
            return
        }
        _initialLoading.value = true

        viewModelScope.launch {
            // Pages other than home get an empty PromotionFeed, which skips the promotion branch
            // below.
            val promotionFeed = if (page == "home") {
                wallpapersRepository.getPromotionFeedItem()
            } else {
                PromotionFeed("", listOf())
            }
            val feedItems = loadNewFeedItems(this).toMutableList()

            // An empty result covers both a failed request and a response with no sections.
            // initialLoading is cleared here so loadMore is not blocked forever.
            if (feedItems.isEmpty()) {
                _error.value = true
                _initialLoading.value = false
                return@launch
            }
            // trimmedFeedItems keeps the trim() result so loadMore can add it back before
            // appending the next page; without a next page the incomplete row stays shown.
            trimmedFeedItems.clear()
            if (offset != -1) trimmedFeedItems.addAll(feedItems.trim())

            if (page == "home"
                && !promotionFeed.contents.isNullOrEmpty()
            ) {
                val remove = arrayListOf<FeedItem>()
                feedItems.forEach {
                    if (it is SectionItem &&
                        it.key != "key_promotion_selection" &&
                        it !is PromotionFeed
                    ) {
                        remove.add(it)
                    }
                }
                val add = arrayListOf(
                    SectionItem(
                        "key_promotion_selection",
                        promotionFeed.title
                    ),
                    promotionFeed
                )
                // Puts the promotion header and the promotion feed at indices 0 and 1, above every
                // loaded section.
                feedItems.addAll(0, add)
            }
            _items.value = feedItems
            _initialLoading.value = false
        }
    }

    fun showDetail(wallpaper: Wallpaper) {
        _showWallpaperDetailEvent.value = Event(wallpaper)
    }

    /**
     * Skips the call while the initial load or another loadMore is running. An offset of -1 means
     * the last page has already arrived.
     */
    fun loadMore() {
        if (_initialLoading.value == true
            || _loadingMore.value == true
        ) {
            return
        }
        if (offset == -1) {
            return
        }
        _loadingMore.value = true
        this._items.value?.also {
            if (it.isNotEmpty()) {
                // Adds the FeedLoadingMore marker at the end so the list shows a loading row; the
                // merge below removes it.
                this._items.value = it + FeedLoadingMore
            }
        }

        viewModelScope.launch {
            var feedItems = loadNewFeedItems(this)
            val oldFeedItems = _items.value

            // If the shown list is null or empty, the new page alone replaces it.
            if (!oldFeedItems.isNullOrEmpty()) {
                // Builds the shown list without the loading marker, plus the items held back last
                // time, plus the new page. The result is trimmed again unless this was the last
                // page, in which case everything stays shown.
                val mergeItems = (oldFeedItems - FeedLoadingMore
                    + trimmedFeedItems)
                    .toMutableList().also { it.append(feedItems) }

                trimmedFeedItems.clear()
                if (offset != -1) trimmedFeedItems.addAll(mergeItems.trim())
                feedItems = mergeItems
            }
            _items.value = feedItems
            _loadingMore.value = false
        }
    }

    /**
     * Native ad items hold resources that must be released through destroy when the ViewModel goes
     * away.
     */
    override fun onCleared() {
        super.onCleared()
        this._items.value?.forEach {
            if (it is NativeItem) {
                it.destroy()
            }
        }
    }

    /**
     * Runs only when the subscription state changed and ads are now removed. It then drops every
     * NativeItem and NativeItemPlaceholder and updates mystery wallpapers in the new list.
     */
    fun refreshSubscribeStateForFeedItem() {
        if (!hasSubscribeStateChange()) {
            return
        }
        if (!isRemoveAD()) {
            return
        }
        val items = this._items.value
        if (items == null) {
            return
        }
        try {
            val newItems = arrayListOf<FeedItem>()
            items.forEach {
                if (it !is NativeItem && it !is NativeItemPlaceholder) {
                    newItems.add(it)
                }
            }
            newItems.updateMysteryWallpaperForSubscribe()
            this._items.value = newItems
        } catch (e: Exception) {

        }
    }

    fun refreshWallpaperState() {
        if (!_refreshWallpaperFlag) {
            return
        }
        _refreshWallpaperFlag = false

        // History and liked lists are fetched one after the other here. The current list is
        // updated in place and then assigned again, so observers are notified of the changed
        // states.
        viewModelScope.launch {
            val items = _items.value ?: return@launch
            if (items.isEmpty()) {
                return@launch
            }
            val historyItem = wallpapersRepository.getWallpapersHistory()
            val likedItem = wallpapersRepository.getLikedWallpapers()
            if (historyItem is Result.Success) {
                items.updateStateFromHistory(historyItem.data)
            }
            if (likedItem is Result.Success) {
                items.updateStateFromLiked(likedItem.data)
            }
            this@WallpapersViewModel._items.value = items
        }
    }

    fun setRefreshWallpaperFlag() {
        this._refreshWallpaperFlag = true
    }

    /**
     * Ignores positions outside the list. It writes into a copy so LiveData receives a new list
     * instance.
     */
    fun replace(position: Int, item: FeedItem) {
        val items = _items.value ?: return
        if (items.size <= position || position < 0) {
            return
        }
        _items.value = ArrayList(items).also {
            it[position] = item
        }
    }

    companion object {
        /**
         * Checked once, when the companion is first used, and passed to buildFeedItems on every
         * page load.
         */
        @Suppress("DEPRECATION")
        private val supportParallax =
            GyroscopeOrientationProvider.hasRequiredSensor(WallpaperApplication.context)
    }
}
