/*
 * Loads the user's liked wallpapers for a list screen, applies saved history state to them and,
 * unless ads are removed, places at most one native ad among them. It also tracks a current
 * wallpaper and toggles its liked flag. For a wallpaper not yet liked, and a user without a
 * subscription, the toggle is deferred: a wait flag is set and a rewarded ad is shown.
 * setCurrentWallpaper must run before any like or dislike call, or those calls return without
 * doing anything. Each toggle updates the wallpaper's state and notifies the caller before the
 * repository write, which runs later on MainScope.
 */
package com.valvobex.wallpaper.ui.my.like

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.updateStateFromHistory
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.LikedWallpaperRewardedAd
import com.valvobex.wallpaper.misc.ad.MyWallpapersNativeAd
import com.valvobex.wallpaper.misc.ad.RewardAdListener
import com.valvobex.wallpaper.misc.report.reportLikedWallpaper
import com.valvobex.wallpaper.ui.my.findMyWallpaperNativeAdPos
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WallpaperLikedViewModel(val wallpapersRepository: WallpapersRepository) : ViewModel() {

    private val _dataLoading = MutableLiveData<Boolean>()
    val dataLoading: LiveData<Boolean> get() = _dataLoading

    private val _emptyListEvent = MutableLiveData<Event<Unit>>()
    val emptyListEvent: LiveData<Event<Unit>> get() = _emptyListEvent

    /**
     * The Boolean is true when getLikedWallpaper builds a new list, and false when
     * insertMyWallpaperNativeAd only adds an ad to the list already shown.
     */
    private val _likedListEvent = MutableLiveData<Pair<List<FeedItem>, Boolean>>()
    val likedListEvent: LiveData<Pair<List<FeedItem>, Boolean>> get() = _likedListEvent

    private val _loadMyWallpaperNativeAdEvent = MutableLiveData<Event<Unit>>()
    val loadMyWallpaperNativeAdEvent: LiveData<Event<Unit>> get() = _loadMyWallpaperNativeAdEvent

    private val _curWallpaper = MutableLiveData<Wallpaper>()
    val curWallpaper: LiveData<Wallpaper> get() = _curWallpaper

    /**
     * Volatile, so a write is seen by reads on other threads.
     */
    @Volatile
    private var isWaitLikedRewardAd = false
    private var isChangedLikedStateWorking = false
    private var report: WallpaperLikedReport? = null

    /**
     * If the wallpaper equals the current value, no assignment is made, so observers are not
     * notified a second time.
     */
    fun setCurrentWallpaper(wallpaper: Wallpaper) = _curWallpaper.value.run {
        if (this == wallpaper) return@run
        _curWallpaper.value = wallpaper
    }

    fun waitLikedAd() {
        isWaitLikedRewardAd = true
    }

    fun closeWaitLikedAd() {
        isWaitLikedRewardAd = false
    }

    init {
        closeWaitLikedAd()
    }

    fun getLikedWallpaper(): Job = viewModelScope.launch {
        _dataLoading.value = true
        val data: List<Wallpaper>?
        val likedResult = wallpapersRepository.getLikedWallpapers()
        val historyResult = wallpapersRepository.getWallpapersHistory()
        if (likedResult is Result.Success) {
            data = likedResult.data.wallpapers
        } else {
            data = null
        }

        // A failed liked result and an empty one are handled alike: emptyListEvent fires and no
        // list is posted.
        if (data.isNullOrEmpty()) {
            _dataLoading.value = false
            _emptyListEvent.value = Event(Unit)
            return@launch
        }

        if (historyResult is Result.Success) {
            // History updates the wallpaper objects themselves, so newList holds the merged state.
            data.updateStateFromHistory(historyResult.data)
        }

        val newList = mutableListOf<FeedItem>()
        newList.addAll(data)

        if (!isRemoveAD()) {
            val nativeAd = MyWallpapersNativeAd.ad
            if (nativeAd is NativeAd) {
                newList.add(newList.findMyWallpaperNativeAdPos(), NativeItem(nativeAd))
            } else
                _loadMyWallpaperNativeAdEvent.value = Event(Unit)
        }
        _dataLoading.value = false
        _likedListEvent.value = newList to true
    }

    fun prepareLoadLikeAd(activity: Activity) {
        LikedWallpaperRewardedAd.load(activity)
    }

    fun setLikeReport(report: WallpaperLikedReport) {
        this.report = report
    }

    fun isWaitLikedAd() = isWaitLikedRewardAd

    /**
     * A liked wallpaper, or any for a subscriber, changes at once; otherwise the like waits for
     * LikedWallpaperRewardedAd, whose listener applies it after the reward.
     */
    fun likeClickWallpaper(activity: Activity, onChanged: (Int) -> Unit) {
        val wallpaper = _curWallpaper.value ?: return
        if (wallpaper.state.likedState != 0 || isSubscribed()) return changedLikedState(onChanged)
        waitLikedAd()
        // When show returns false, only a load is started, and the wait flag stays set.
        if (!LikedWallpaperRewardedAd.show(activity)) LikedWallpaperRewardedAd.load(activity)
    }

    /**
     * Toggles like likeClickWallpaper but never shows an ad, so it also likes a wallpaper that was
     * not liked.
     */
    fun dislikeClickWallpaper() = changedLikedState {}

    /** The detail's like button: [listener] handles the rewarded ad. */
    fun prepareToLiked(activity: Activity, listener: RewardAdListener, onChanged: (Int) -> Unit) {
        LikedWallpaperRewardedAd.addAdListener(listener)
        likeClickWallpaper(activity, onChanged)
    }

    fun changedLikedState(finish: (Int) -> Unit) {
        if (isChangedLikedStateWorking) return
        val wallpaper = _curWallpaper.value ?: return
        isChangedLikedStateWorking = true
        val oldLiked = wallpaper.state.likedState != 0
        // Toggle: a liked wallpaper becomes unliked (0), otherwise liked (1)
        val newLikedState = if (oldLiked) 0 else 1
        // The in-memory state changes first, so finish and the report see the new value before it
        // is saved.
        wallpaper.state.syncLikeState(newLikedState)
        isChangedLikedStateWorking = false
        finish(newLikedState)
        report?.run {
            reportLikedWallpaper(source, reason, total, wallpaper)
        }
        // MainScope is not bound to this ViewModel, so the save or delete still runs after
        // onCleared.
        MainScope().launch {
            if (oldLiked) {
                wallpapersRepository.deleteLikedWallpaper(wallpaper)
            } else {
                wallpapersRepository.saveLikedWallpaper(wallpaper)
            }
        }
    }

    fun insertMyWallpaperNativeAd() {
        val data = _likedListEvent.value
            ?: return
        // The cast works because getLikedWallpaper posts a mutableListOf list; the list is changed
        // in place and then posted again.
        val mutData = data.first as MutableList<FeedItem>
        val nativeAdSize = mutData.filterIsInstance<NativeItem>().size
        // A second ad is never added once a NativeItem is present.
        if (nativeAdSize >= 1)
            return

        val nativeAd = MyWallpapersNativeAd.ad
        if (nativeAd is NativeAd) {
            mutData.add(mutData.findMyWallpaperNativeAdPos(), NativeItem(nativeAd))
        }
        _likedListEvent.value = mutData to false
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the wait flag so no pending like outlives the ViewModel.
        closeWaitLikedAd()
    }

    companion object

}
