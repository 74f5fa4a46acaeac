/*
 * Runs the coins center screen. It loads coin-earning tasks from the repository, turns them into
 * the list of screen items, and drives four rewarded-ad flows: watch ad, daily check-in,
 * continuous check-in, and the follow-up "more coins" ad. Each ad listener saves coins as soon as
 * a reward is earned and adds them to a shared pending amount. When the ad closes, the listener
 * either offers another ad through the watch-more dialog event (if a reward was earned and a
 * more-coins ad is cached), or ends the chain and animates the balance text by the pending amount.
 * Listeners are registered in init and removed in onCleared.
 */
package com.valvobex.wallpaper.ui.coins

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.util.Log
import com.valvobex.util.NetworkUtils
import com.valvobex.util.SPUtils
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.CoinsCenterNativeAd
import com.valvobex.wallpaper.misc.ad.ContinuousCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.DailyCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.GetCoinsRewardedAd
import com.valvobex.wallpaper.misc.ad.MoreCoinsRewardedAd
import com.valvobex.wallpaper.misc.ad.RewardAdListener
import com.valvobex.wallpaper.misc.report.reportCoinTaskClick
import com.valvobex.wallpaper.ui.subscribe.isCoinCenterVipTaskEnabled
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import kotlinx.coroutines.launch

class CoinsCenterViewModel(private val wallpapersRepository: WallpapersRepository) : ViewModel() {

    companion object {
        /**
         * Once this preference is true, loadTasks no longer adds the guide card.
         */
        private const val COINS_GUIDE_CARD_CLICKED_KEY = "coins_guide_card_clicked"
    }

    private val _items = MutableLiveData<List<CoinsCenterItem>>()
    val items: LiveData<List<CoinsCenterItem>> = _items

    /**
     * Reads of this value use a fallback because it may be null until the repository fills it.
     */
    val coinBalance = wallpapersRepository.observerCoinsBalance()
    private val _coinBalanceText = MutableLiveData(coinBalance.value.toString())
    val coinBalanceText: LiveData<String> = _coinBalanceText
    /**
     * Interpolates between two ints; the update listener below copies each frame into the balance
     * text. The listener is added in init and removed in onCleared.
     */
    private val coinBalanceAnimator = ValueAnimator()
    private val coinBalanceUpdateListener = ValueAnimator.AnimatorUpdateListener {
        _coinBalanceText.value = "${it.animatedValue}"
    }

    private val _unlockAllEvent = MutableLiveData<Event<Unit>>()
    val unlockAllEvent: LiveData<Event<Unit>> = _unlockAllEvent

    //region check in
    private val _hasWatchAdCache = MutableLiveData<Boolean>()
    val hasWatchAdCache: LiveData<Boolean> = _hasWatchAdCache
    /**
     * Coin reward of the type-100 task, set in loadTasks and credited by getCoinsListener.
     */
    private var watchAdValue = 0

    private val _fillDailyCheckInRewardedAdEvent = MutableLiveData<Event<Unit>>()
    val fillDailyCheckInRewardedAdEvent: LiveData<Event<Unit>> = _fillDailyCheckInRewardedAdEvent
    private val _hasDailyCheckInAdCache = MutableLiveData<Boolean>()
    val hasDailyCheckInAdCache: LiveData<Boolean> = _hasDailyCheckInAdCache
    /**
     * Coin reward of the type-200 task, set in loadTasks and credited by dailyCheckInListener.
     */
    private var dailyCheckInValue = 0
    private val dailyCheckInTime = wallpapersRepository.observeLastDailyCheckInTime()
    /**
     * True when the stored last check-in timestamp falls on the current day.
     */
    val dailyCheckedIn: LiveData<Boolean> = dailyCheckInTime.map { DateUtils.isToday(it) }

    /**
     * Evaluated once, when the ViewModel is built.
     */
    val hasContinuousCheckInRewardAdOid = ContinuousCheckInRewardedAd.hasOid()
    private val _fillContinuousCheckInRewardedAdEvent = MutableLiveData<Event<Unit>>()
    val fillContinuousCheckInRewardedAdEvent: LiveData<Event<Unit>> =
        _fillContinuousCheckInRewardedAdEvent
    private val _hasContinuousCheckInAdCache = MutableLiveData<Boolean>()
    val hasContinuousCheckInAdCache: LiveData<Boolean> = _hasContinuousCheckInAdCache
    private val continuousLastCheckInTime = wallpapersRepository.observeLastContinuousCheckInTime()
    val continuousCheckedIn: LiveData<Boolean> = continuousLastCheckInTime.map { DateUtils.isToday(it) }
    val continuousCheckInDays = wallpapersRepository.observeContinuousCheckInDays()
    /**
     * Set only when loadTasks finds a valid type-300 task with non-empty subTasks; while null,
     * continuousCheckIn does nothing.
     */
    private var _continuousCheckInTask: Task? = null
    /**
     * Reward of the sub-task being claimed. continuousCheckIn sets it before showing the ad, and
     * onCheckedIn reads it later.
     */
    private val _continuousCheckInValue = MutableLiveData<Int?>(0)
    val continuousCheckInValue: LiveData<Int?> = _continuousCheckInValue

    private val _showWatchMoreAdDialogEvent = MutableLiveData<Event<ReportArgs>>()
    val showWatchMoreAdDialogEvent: LiveData<Event<ReportArgs>> = _showWatchMoreAdDialogEvent

    /**
     * A getter, so the ad cache is queried again on every access.
     */
    val hasMoreAdCache get() = MoreCoinsRewardedAd.hasCache()
    /**
     * Chain state shared by all four listeners: type is the task type that started the chain (100,
     * 200 or 300), count is the number of rewarded ads in the chain, value is the per-ad reward
     * reused by the more-coins ad, total is coins earned in the chain, and pending is coins
     * already saved but not yet animated. Example with a 50-coin watch ad: total becomes 50 and
     * count 1; one more-coins ad makes total 100, count 2 and pending 100.
     */
    private var continuousEarnType = 0
    private var continuousEarnCount = 0
    private var continuousEarnValue = 0
    private var continuousEarnedTotal = 0
    private var _balancePendingValue = 0

    private val _fillMoreCoinsRewardedAdEvent = MutableLiveData<Event<Unit>>()
    val fillMoreCoinsRewardedAdEvent: LiveData<Event<Unit>> = _fillMoreCoinsRewardedAdEvent
    private val _connectionErrorEvent = MutableLiveData<Event<Unit>>()
    val connectionErrorEvent: LiveData<Event<Unit>> = _connectionErrorEvent
    private val _loadCoinsCenterNativeAdEvent = MutableLiveData<Event<Unit>>()
    val loadCoinsCenterNativeAdEvent: LiveData<Event<Unit>> = _loadCoinsCenterNativeAdEvent
    private val _startLuckySpinEvent = MutableLiveData<Event<Unit>>()
    val startLuckySpinEvent: LiveData<Event<Unit>> = _startLuckySpinEvent

    var source = "unknown"
    var extraBundle: Bundle? = null

    /**
     * Handles the type-100 watch-ad flow and records 100 as the chain type.
     */
    private val getCoinsListener = object : RewardAdListener() {
        override fun onAdShowed(oid: String) {
            super.onAdShowed(oid)
            // The ad just shown has used the cache, so cache status is refreshed. The fill event
            // asks the observer to preload the more-coins ad that may follow.
            _hasWatchAdCache.value = GetCoinsRewardedAd.hasCache()
            _fillMoreCoinsRewardedAdEvent.value = Event(Unit)
        }

        override fun onAdClosed(oid: String) {
            // rewardEarned comes from RewardAdListener. The chain continues only if this ad paid
            // out and another ad is ready to show.
            if (rewardEarned && hasMoreAdCache) {
                continuousEarnedTotal += watchAdValue
                continuousEarnType = 100
                continuousEarnCount = 1
                _showWatchMoreAdDialogEvent.value = Event(
                    ReportArgs(
                        source,
                        continuousEarnType,
                        continuousEarnedTotal,
                        continuousEarnCount,
                        coinBalance.value ?: 0,
                        extraBundle
                    )
                )
            } else {
                // Chain ends: the total is cleared and the saved coins are shown as one balance
                // animation.
                continuousEarnedTotal = 0
                if (_balancePendingValue > 0) {
                    startBalanceAnim(_balancePendingValue)
                    _balancePendingValue = 0
                }
            }
        }

        // Coins are saved at once, but the balance animation waits until the chain ends.
        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            val value = watchAdValue
            wallpapersRepository.saveCoins(value)
            _balancePendingValue += value
            continuousEarnValue = value
        }

        override fun onAdLoaded(oid: String) {
            _hasWatchAdCache.value = GetCoinsRewardedAd.hasCache()
        }
    }

    /**
     * Same chain pattern as getCoinsListener, for the type-200 daily check-in ad.
     */
    private val dailyCheckInListener = object : RewardAdListener() {
        override fun onAdShowed(oid: String) {
            super.onAdShowed(oid)
            updateDailyCheckInAdCacheStatus()
            _fillMoreCoinsRewardedAdEvent.value = Event(Unit)
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            if (rewardEarned && hasMoreAdCache) {
                continuousEarnedTotal += dailyCheckInValue
                continuousEarnType = 200
                continuousEarnCount = 1
                _showWatchMoreAdDialogEvent.value = Event(
                    ReportArgs(
                        source,
                        continuousEarnType,
                        continuousEarnedTotal,
                        continuousEarnCount,
                        coinBalance.value ?: 0,
                        extraBundle
                    )
                )
            } else {
                continuousEarnedTotal = 0
                // Signals the observer to refill the daily check-in ad after the chain ends.
                _fillDailyCheckInRewardedAdEvent.value = Event(Unit)
                if (_balancePendingValue > 0) {
                    startBalanceAnim(_balancePendingValue)
                    _balancePendingValue = 0
                }
            }
        }

        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            val value = dailyCheckInValue
            wallpapersRepository.saveCoins(value)
            // Marks today as checked in, which flips dailyCheckedIn through the observed
            // timestamp.
            wallpapersRepository.dailyCheckIn()
            _balancePendingValue += value
            continuousEarnValue = value
        }

        override fun onAdLoaded(oid: String) {
            updateDailyCheckInAdCacheStatus()
        }
    }

    /**
     * Same chain pattern, for the type-300 continuous check-in ad.
     */
    private val continuousCheckInListener = object : RewardAdListener() {
        override fun onAdShowed(oid: String) {
            super.onAdShowed(oid)
            updateContinuousCheckInAdCacheStatus()
            _fillMoreCoinsRewardedAdEvent.value = Event(Unit)
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            if (rewardEarned && hasMoreAdCache) {
                // Uses the sub-task value chosen in continuousCheckIn rather than a fixed task
                // value.
                continuousEarnedTotal += _continuousCheckInValue.value ?: 0
                continuousEarnType = 300
                continuousEarnCount = 1
                _showWatchMoreAdDialogEvent.value = Event(
                    ReportArgs(
                        source,
                        continuousEarnType,
                        continuousEarnedTotal,
                        continuousEarnCount,
                        coinBalance.value ?: 0,
                        extraBundle
                    )
                )
            } else {
                continuousEarnedTotal = 0
                _fillContinuousCheckInRewardedAdEvent.value = Event(Unit)
                if (_balancePendingValue > 0) {
                    startBalanceAnim(_balancePendingValue)
                    _balancePendingValue = 0
                }
            }
        }

        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            // onCheckedIn saves the coins and advances the continuous check-in in the repository.
            val checkInValue = onCheckedIn()
            continuousEarnValue = checkInValue
            _balancePendingValue += checkInValue
        }

        override fun onAdLoaded(oid: String) {
            updateContinuousCheckInAdCacheStatus()
        }
    }

    /**
     * Extends whichever chain is running. It keeps continuousEarnType from the listener that
     * started it and only increments the count.
     */
    private val moreCoinsListener = object : RewardAdListener() {
        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            if (rewardEarned && hasMoreAdCache) {
                continuousEarnedTotal += continuousEarnValue
                continuousEarnCount += 1
                _showWatchMoreAdDialogEvent.value = Event(
                    ReportArgs(
                        source,
                        continuousEarnType,
                        continuousEarnedTotal,
                        continuousEarnCount,
                        coinBalance.value ?: 0,
                        extraBundle
                    )
                )
            } else {
                continuousEarnedTotal = 0
                // Type and count are reset only here. The three starting listeners set them again
                // themselves.
                continuousEarnType = 0
                continuousEarnCount = 0
                if (_balancePendingValue > 0) {
                    startBalanceAnim(_balancePendingValue)
                    _balancePendingValue = 0
                }
            }
        }

        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            // Pays the same amount as the ad that started the chain.
            wallpapersRepository.saveCoins(continuousEarnValue)
            _balancePendingValue += continuousEarnValue
        }
    }

    /**
     * The order of the adds below is the display order. Only Result.Success updates the list, so
     * any other result leaves _items as it was. Tasks are matched by type, and find takes the
     * first match of each type.
     */
    private fun loadTasks() {
        viewModelScope.launch {
            when (val result = wallpapersRepository.getCoinAcquisitionTasks()) {
                is Result.Success -> {
                    val list = result.data
                    val checkInTask = list.find { it.type == 200 }
                    val watchAdTask = list.find { it.type == 100 }
                    val continuousCheckInTask = list.find { it.type == 300 }
                    val luckyActionTask = list.find { it.type == 400 }
                    val items = ArrayList<CoinsCenterItem>()
                    if (!SPUtils.getBoolean(COINS_GUIDE_CARD_CLICKED_KEY, false)) {
                        items.add(CoinsCenterGuideItem)
                    }
                    if (isCoinCenterVipTaskEnabled() && !isSubscribed()) {
                        items.add(VipTaskItem)
                    }
                    // A continuous check-in task is usable only with at least one sub-task,
                    // because sub-tasks are indexed by day.
                    if (continuousCheckInTask != null && continuousCheckInTask.valid) {
                        continuousCheckInTask.subTasks?.takeIf { it.isNotEmpty() }?.let {
                            _continuousCheckInTask = continuousCheckInTask
                            items.add(ContinuousCheckInItem(continuousCheckInTask.title, it))
                        }
                    }
                    // If the native ad is already loaded it is placed here; otherwise the load
                    // event is raised, and onCoinsCenterNativeAdLoaded inserts it later.
                    if (!isRemoveAD()) {
                        val nativeAd = CoinsCenterNativeAd.ad
                        if (nativeAd is NativeAd) {
                            items.add(CoinsCenterNativeAdItem(nativeAd))
                        } else {
                            _loadCoinsCenterNativeAdEvent.value = Event(Unit)
                        }
                    }
                    // Also requires an ad unit id, because this task is paid only through
                    // GetCoinsRewardedAd.
                    if (watchAdTask != null && watchAdTask.valid && GetCoinsRewardedAd.hasOid()) {
                        watchAdValue = watchAdTask.value ?: 0
                        items.add(WatchAdItem(watchAdTask.title, watchAdValue))
                    }
                    if (luckyActionTask != null && luckyActionTask.valid) {
                        items.add(LuckyActionItem)
                    }
                    if (checkInTask != null && checkInTask.valid) {
                        dailyCheckInValue = checkInTask.value ?: 0
                        items.add(DailyCheckInItem(checkInTask.title, dailyCheckInValue))
                    }
                    _items.value = items
                }
            }
        }
    }

    fun updateDailyCheckInAdCacheStatus() {
        _hasDailyCheckInAdCache.value = DailyCheckInRewardedAd.hasCache()
    }

    fun updateContinuousCheckInAdCacheStatus() {
        _hasContinuousCheckInAdCache.value = ContinuousCheckInRewardedAd.hasCache()
    }

    /**
     * Removes the guide card from the current list and saves the flag, so later loads leave it
     * out.
     */
    fun closeCoinsGuide() {
        _items.value?.let {
            val items = ArrayList<CoinsCenterItem>()
            it.forEach { item ->
                if (item !is CoinsCenterGuideItem) {
                    items.add(item)
                }
            }
            _items.value = items
        }
        SPUtils.putBoolean(COINS_GUIDE_CARD_CLICKED_KEY, true)
    }

    fun continuousCheckIn(context: Context) {
        if (!NetworkUtils.isNetworkAvailable(context.applicationContext)) {
            _connectionErrorEvent.value = Event(Unit)
            return
        }

        // The day count picks the sub-task; for example, 2 days selects the third entry. An index
        // out of range gives null, so nothing is shown or reported.
        val subTask = _continuousCheckInTask?.subTasks?.getOrNull(continuousCheckInDays.value ?: 0)
        subTask?.run {
            _continuousCheckInValue.value = this.value
            // With an ad unit id, the reward comes through continuousCheckInListener. Without one,
            // coins are credited and animated right away.
            if (hasContinuousCheckInRewardAdOid) {
                if (context is ComponentActivity) {
                    ContinuousCheckInRewardedAd.show(context)
                } else {
                    Log.w("impossible")
                }
            } else {
                val checkInValue = onCheckedIn()
                startBalanceAnim(checkInValue)
            }
            // Inside run, type is the sub-task's type.
            reportCoinTaskClick(source, type, coinBalance.value ?: 0, extraBundle)
        }

    }

    fun dailyCheckIn(context: Context) {
        if (!NetworkUtils.isNetworkAvailable(context.applicationContext)) {
            _connectionErrorEvent.value = Event(Unit)
            return
        }

        // The click is reported even when no ad could be shown.
        if (context is ComponentActivity) {
            DailyCheckInRewardedAd.show(context)
        } else {
            Log.w("impossible")
        }
        reportCoinTaskClick(source, 200, coinBalance.value ?: 0, extraBundle)
    }

    /**
     * Check-in ads load only if that check-in has not happened today. A null timestamp is treated
     * as 0, which is never today.
     */
    fun fillAds(activity: Activity) {
        GetCoinsRewardedAd.load(activity)
        MoreCoinsRewardedAd.load(activity)
        if (!DateUtils.isToday(dailyCheckInTime.value ?: 0)) {
            DailyCheckInRewardedAd.load(activity)
        }
        if (!DateUtils.isToday(continuousLastCheckInTime.value ?: 0)) {
            ContinuousCheckInRewardedAd.load(activity)
        }
    }

    /**
     * Saves the selected sub-task value, advances the streak, and returns the amount so callers
     * can animate it or add it to the pending total.
     */
    fun onCheckedIn(): Int {
        val value = _continuousCheckInValue.value ?: 0
        wallpapersRepository.saveCoins(value)
        wallpapersRepository.continuousCheckIn()
        return value
    }

    /**
     * Cancels the animation and detaches listeners from the shared ad objects, so they do not hold
     * on to this ViewModel.
     */
    override fun onCleared() {
        coinBalanceAnimator.cancel()
        coinBalanceAnimator.removeUpdateListener(coinBalanceUpdateListener)
        GetCoinsRewardedAd.removeAdListeners()
        DailyCheckInRewardedAd.removeAdListeners()
        ContinuousCheckInRewardedAd.removeAdListeners()
        MoreCoinsRewardedAd.removeAdListeners()
    }

    /**
     * The return inside forEachIndexed leaves the whole function, so an ad already in the list
     * stops this from running twice. The ad goes right after the first task item; for example,
     * [Guide, Vip, ContinuousCheckIn, WatchAd] puts it at index 3. A list with no such item gets
     * no ad.
     */
    fun onCoinsCenterNativeAdLoaded() {
        _items.value?.let {
            var adInsertPosition = -1
            it.forEachIndexed { index, coinsCenterItem ->
                if (coinsCenterItem is CoinsCenterNativeAdItem) {
                    return
                }
                if (adInsertPosition == -1) {
                    if (coinsCenterItem is ContinuousCheckInItem
                        || coinsCenterItem is WatchAdItem
                        || coinsCenterItem is DailyCheckInItem
                    ) {
                        adInsertPosition = index + 1
                    }
                }
            }
            if (adInsertPosition != -1) {
                val nativeAd = CoinsCenterNativeAd.ad
                if (nativeAd is NativeAd) {
                    val newList = ArrayList(it)
                    newList.add(adInsertPosition, CoinsCenterNativeAdItem(nativeAd))
                    _items.value = newList
                }
            }
        }
    }

    /**
     * Ends a chain the user did not continue. Type and count are left as they are because the next
     * starting listener overwrites them.
     */
    fun onWatchMoreAdInterrupted() {
        continuousEarnedTotal = 0
        if (_balancePendingValue > 0) {
            startBalanceAnim(_balancePendingValue)
            _balancePendingValue = 0
        }
    }

    fun refreshCoinBalance() {
        wallpapersRepository.refreshCoinsBalance()
        // -1 marks a balance that is not yet known, and in that case the text is left unchanged.
        val balance = coinBalance.value ?: -1
        if (balance != -1) {
            _coinBalanceText.value = balance.toString()
        }
    }

    fun refreshContinuousCheckInStatus() {
        // The refreshes run in a coroutine, so the two cache updates below run without waiting for
        // them.
        viewModelScope.launch {
            wallpapersRepository.refreshDailyCheckInStatus()
            wallpapersRepository.refreshContinuousCheckInStatus()
        }
        updateDailyCheckInAdCacheStatus()
        updateContinuousCheckInAdCacheStatus()
    }

    /**
     * Returns false only when there is no network. It still returns true when the context is not a
     * ComponentActivity.
     */
    fun showMoreAd(context: Context): Boolean {
        if (!NetworkUtils.isNetworkAvailable(context.applicationContext)) {
            _connectionErrorEvent.value = Event(Unit)
            return false
        }
        if (context is ComponentActivity) {
            MoreCoinsRewardedAd.show(context)
        } else {
            Log.w("impossible")
        }
        return true
    }

    /**
     * The balance already includes the saved coins, so the animation counts up to it. For example,
     * balance 350 with diff 100 animates from 250 to 350.
     */
    fun startBalanceAnim(diff: Int) {
        val balance = coinBalance.value ?: 0
        coinBalanceAnimator.setIntValues(balance - diff, balance)
        coinBalanceAnimator.start()
    }

    fun startLuckySpin() {
        _startLuckySpinEvent.value = Event(Unit)
        // Unlike the other task reports, this one does not pass extraBundle.
        reportCoinTaskClick(source, 400, coinBalance.value ?: 0)
    }

    fun watchAd(context: Context) {
        // Without a network it returns before reporting, so failed attempts are not counted as
        // clicks.
        if (NetworkUtils.isNetworkAvailable(context.applicationContext)) {
            if (context is ComponentActivity) {
                GetCoinsRewardedAd.show(context)
            } else {
                Log.w("impossible")
            }
        } else {
            _connectionErrorEvent.value = Event(Unit)
            return
        }
        reportCoinTaskClick(source, 100, coinBalance.value ?: 0, extraBundle)
    }

    fun unlockAll() {
        _unlockAllEvent.value = Event(Unit)
    }

    /**
     * Placed after all property declarations, so the listener objects and the animator exist when
     * they are registered. Listeners are attached before loadTasks runs.
     */
    init {
        coinBalanceAnimator.addUpdateListener(coinBalanceUpdateListener)
        _hasWatchAdCache.value = GetCoinsRewardedAd.hasCache()
        updateDailyCheckInAdCacheStatus()
        updateContinuousCheckInAdCacheStatus()
        GetCoinsRewardedAd.addAdListener(getCoinsListener)
        MoreCoinsRewardedAd.addAdListener(moreCoinsListener)
        DailyCheckInRewardedAd.addAdListener(dailyCheckInListener)
        ContinuousCheckInRewardedAd.addAdListener(continuousCheckInListener)
        loadTasks()
    }

    /**
     * Payload for the watch-more dialog: earned is the chain total, count is the number of ads in
     * the chain, and total is the coin balance at that moment.
     */
    class ReportArgs(
        val source: String,
        val type: Int,
        val earned: Int,
        val count: Int,
        val total: Int,
        val extraBundle: Bundle?
    )
}
