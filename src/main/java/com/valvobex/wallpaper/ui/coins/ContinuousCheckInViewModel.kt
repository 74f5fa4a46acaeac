/*
 * Drives a continuous check-in dialog. It loads the coin tasks from the repository, picks the task
 * of type 300, and exposes that task's title and per-day sub-tasks. It turns taps and rewarded-ad
 * callbacks into one-shot Event LiveData for the view. When an ad oid exists, check-in goes
 * through the rewarded ad and coins are saved in onRewardEarned; otherwise coins are saved and the
 * animator starts at once. In both cases continuousCheckIn stores the amount in
 * continuousCheckInValue first, and onCheckedIn reads it from there.
 */
package com.valvobex.wallpaper.ui.coins

import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.valvobex.util.NetworkUtils
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.ContinuousCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.RewardAdListener
import com.valvobex.wallpaper.misc.report.reportCoinTaskClick
import kotlinx.coroutines.launch

class ContinuousCheckInViewModel(private val wallpapersRepository: WallpapersRepository) :
    ViewModel() {

    private val _forceUpdate = MutableLiveData(false)

    /**
     * Forcing starts a background refresh and at once returns the repository's observed stream.
     * The refresh writes into that stream rather than into the returned value.
     * distinctUntilChanged skips unpacking a result equal to the previous one.
     */
    private val tasks: LiveData<List<Task>> = _forceUpdate.switchMap { forceUpdate ->
        if (forceUpdate) {
            viewModelScope.launch {
                wallpapersRepository.refreshCoinAcquisitionTasks()
            }
        }
        wallpapersRepository.observeCoinAcquisitionTasks().distinctUntilChanged()
            .switchMap { unpackResult(it) }
    }

    val coinBalance = wallpapersRepository.observerCoinsBalance()

    private val continuousCheckInTask: LiveData<Task?> =
        tasks.map { list -> list.find { it.type == 300 } }
    val continuousCheckInTaskTitle: LiveData<String?> =
        continuousCheckInTask.map { task -> task?.title?.takeIf { it.isNotBlank() } }

    val continuousCheckInSubTasks: LiveData<List<Task>> =
        continuousCheckInTask.map { it?.subTasks ?: emptyList() }

    private val _fillContinuousCheckInRewardedAdEvent = MutableLiveData<Event<Unit>>()
    val fillContinuousCheckInRewardedAdEvent: LiveData<Event<Unit>> =
        _fillContinuousCheckInRewardedAdEvent

    private val _hasContinuousCheckInAdCache = MutableLiveData<Boolean>()
    val hasContinuousCheckInAdCache: LiveData<Boolean> = _hasContinuousCheckInAdCache

    private val continuousLastCheckInTime = wallpapersRepository.observeLastContinuousCheckInTime()
    val continuousCheckedIn: LiveData<Boolean> =
        continuousLastCheckInTime.map { DateUtils.isToday(it) }
    val continuousCheckInDays = wallpapersRepository.observeContinuousCheckInDays()

    private val _continuousCheckInValue = MutableLiveData(0)
    val continuousCheckInValue: LiveData<Int> = _continuousCheckInValue

    val hasContinuousCheckInRewardAdOid = ContinuousCheckInRewardedAd.hasOid()
    private val _showAdEvent = MutableLiveData<Event<Unit>>()
    val showAdEvent: LiveData<Event<Unit>> = _showAdEvent
    private val _startCheckedInAnimatorEvent = MutableLiveData<Event<Int>>()
    val startCheckedInAnimatorEvent: LiveData<Event<Int>> = _startCheckedInAnimatorEvent

    private val _connectionErrorEvent = MutableLiveData<Event<Unit>>()
    val connectionErrorEvent: LiveData<Event<Unit>> = _connectionErrorEvent

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = _closeEvent

    init {
        // switchMap only evaluates once tasks has an active observer, so the refresh launches when
        // the view first observes the derived task data.
        _forceUpdate.value = true
        updateContinuousCheckInAdCacheStatus()
        ContinuousCheckInRewardedAd.addAdListener(object : RewardAdListener() {
            override fun onAdClosed(oid: String) {
                super.onAdClosed(oid)
                // Closing without a reward asks the view to load a new ad. With a reward, coins
                // were already saved in onRewardEarned, so only the animator is needed here.
                if (!rewardEarned) {
                    _fillContinuousCheckInRewardedAdEvent.value = Event(Unit)
                } else {
                    startCheckedInAnimator()
                }
            }

            override fun onAdShowed(oid: String) {
                super.onAdShowed(oid)
                updateContinuousCheckInAdCacheStatus()
            }

            override fun onRewardEarned(oid: String) {
                super.onRewardEarned(oid)
                onCheckedIn()
            }

            override fun onAdLoaded(oid: String) {
                updateContinuousCheckInAdCacheStatus()
            }
        })
    }

    // A failed load is exposed as an empty task list.
    private fun unpackResult(tasksResult: Result<List<Task>>): LiveData<List<Task>> {
        val result = MutableLiveData<List<Task>>()
        if (tasksResult is Result.Success) {
            result.value = tasksResult.data
        } else {
            result.value = emptyList()
        }
        return result
    }

    fun continuousCheckIn(context: Context) {
        if (!NetworkUtils.isNetworkAvailable(context.applicationContext)) {
            _connectionErrorEvent.value = Event(Unit)
            return
        }
        val checkInDays = continuousCheckInDays.value ?: 0
        // Sub-tasks are indexed by days already completed. For example, after 2 days, subTasks[2]
        // (the third day) is awarded. getOrNull makes the call do nothing when the task is missing
        // or the count runs past the list.
        continuousCheckInTask.value?.subTasks?.getOrNull(checkInDays)?.apply {
            // Stored before either branch so onCheckedIn, which may run later from the ad
            // callback, awards this day's value.
            _continuousCheckInValue.value = this.value
            if (hasContinuousCheckInRewardAdOid) {
                _showAdEvent.value = Event(Unit)
            } else {
                onCheckedIn()
                startCheckedInAnimator()
            }

            reportCoinTaskClick(
                "continuous_dialog",
                type,
                coinBalance.value ?: 0,
                null
            )
        }
    }

    fun onCheckedIn() {
        // Reads the amount set by continuousCheckIn and falls back to 0 if none was set.
        wallpapersRepository.saveCoins(continuousCheckInValue.value ?: 0)
        wallpapersRepository.continuousCheckIn()
    }

    fun refreshContinuousCheckInStatus() {
        viewModelScope.launch {
            wallpapersRepository.refreshContinuousCheckInStatus()
        }

        // A missing last check-in time counts as 0L, which is not today, so an ad fill is
        // requested.
        if (!DateUtils.isToday(continuousLastCheckInTime.value ?: 0L)) {
            _fillContinuousCheckInRewardedAdEvent.value = Event(Unit)
        }
        updateContinuousCheckInAdCacheStatus()
    }

    fun close() {
        _closeEvent.value = Event(Unit)
    }

    public override fun onCleared() {
        // Counterpart of the addAdListener call in init.
        ContinuousCheckInRewardedAd.removeAdListeners()
    }

    fun updateContinuousCheckInAdCacheStatus() {
        _hasContinuousCheckInAdCache.value = ContinuousCheckInRewardedAd.hasCache()
    }

    fun startCheckedInAnimator() {
        // Sends the day count read at this moment, or 0 if it has not loaded yet.
        _startCheckedInAnimatorEvent.value = Event(continuousCheckInDays.value ?: 0)
    }
}
