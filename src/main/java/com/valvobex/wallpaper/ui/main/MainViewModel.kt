/*
 * Drives the main screen by turning repository data into LiveData, most of it wrapped in Event
 * objects, and by deciding which startup prompt is raised first. checkDialogsShowCondition walks a
 * fixed priority order: pushed wallpaper, pushed wallpaper list, a replay of the last push, then
 * notification permission, privacy policy and the continuous check-in dialog, falling back to
 * main-page ad and guide events. Ad preloading is two-step: once adInitFlow emits true, an idle
 * handler posts preloadAdsEvent, and preloadAds(activity) loads the ads and clears the handler set
 * so another idle run can be scheduled.
 */
package com.valvobex.wallpaper.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.os.MessageQueue
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.CoinNotEnoughNativeAd
import com.valvobex.wallpaper.misc.ad.CoinUnlockCheckoutNativeAd
import com.valvobex.wallpaper.misc.ad.CoinsCenterNativeAd
import com.valvobex.wallpaper.misc.ad.ContinuousCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.DailyCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.DetailBottomNativeAd
import com.valvobex.wallpaper.misc.ad.DetailEnterInterAd
import com.valvobex.wallpaper.misc.ad.DetailExitInterAd
import com.valvobex.wallpaper.misc.ad.GetCoinsRewardedAd
import com.valvobex.wallpaper.misc.ad.MainActionEnterHistoryAd
import com.valvobex.wallpaper.misc.ad.MainBottomNativeAd
import com.valvobex.wallpaper.misc.ad.MoreCoinsRewardedAd
import com.valvobex.wallpaper.misc.ad.MysteryDetailRewardedAd
import com.valvobex.wallpaper.misc.ad.SetAsNativeAd
import com.valvobex.wallpaper.misc.ad.adInitFlow
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.ui.coins.CoinsCenterFragment
import com.valvobex.wallpaper.ui.diy.prepareLoadDiyAd
import com.valvobex.wallpaper.ui.privacy.PrivacyPolicyViewModel
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MainViewModel(private val wallpapersRepository: WallpapersRepository) : ViewModel() {

    /**
     * Balances above 999 are divided by 1000 before formatting, then "+" is appended, so 1500
     * passes 1.5f to FORMAT. Values of 999 and below are shown as plain digits.
     */
    val coinsBalance =
        wallpapersRepository.observerCoinsBalance().map {
            if (it > 999) {
                FORMAT.format(it / 1000f) + "+"
            } else {
                it.toString()
            }
        }

    private val _toCoinsCenterEvent = MutableLiveData<Event<Unit>>()
    val toCoinsCenterEvent: LiveData<Event<Unit>> = _toCoinsCenterEvent

    private val _mainActionVisibilityEvent = MutableLiveData<Boolean>()
    val mainActionVisibilityEvent: LiveData<Boolean> = _mainActionVisibilityEvent

    private val _mainLuckyVisibilityEvent = MutableLiveData<Boolean>()
    val mainLuckyVisibilityEvent: LiveData<Boolean> = _mainLuckyVisibilityEvent

    private val _handleMainReceiverEvent = MutableLiveData<Event<Intent>>()
    val handleMainReceiverEvent: LiveData<Event<Intent>> = _handleMainReceiverEvent

    private val _mainActionClickEvent = MutableLiveData<Event<Int>>()
    val mainActionClickEvent: LiveData<Event<Int>> = _mainActionClickEvent

    /**
     * A non-empty set means an idle preload is already pending, so scheduleIdleHandler does
     * nothing. Only preloadAds and onCleared empty it, so that flag stays set after the handler
     * has run.
     */
    private val idleAdLoadSet = HashSet<MessageQueue.IdleHandler>(1)

    private var coinsCenterShown: Boolean = false

    /**
     * Set by recordRecreateDailyWallpaper and consumed once in checkDialogsShowCondition to
     * re-send the last pushed wallpaper.
     */
    private var _needRecreateDailyWallpaper: Boolean = false

    /**
     * Stays 0 until continuousCheckInDialogShown runs; the epoch is never today, so the dialog is
     * not suppressed before then.
     */
    private var continuousCheckInDialogShowTime: Long = 0L

    /**
     * Keeps a second call from starting another coroutine while one check is running; every exit
     * path inside the launch resets it.
     */
    private var checkingDialogsShowCondition: Boolean = false

    val coinAcquisitionTasks = wallpapersRepository.observeCoinAcquisitionTasks().distinctUntilChanged()

    /**
     * Cached by checkLuckyTaskVerify so that toggleMainFloatActionState can republish it without
     * reading the tasks again.
     */
    private var isExistsLuckyTask = false

    private val _openPrivacyDialogEvent = MutableLiveData<Event<Unit>>()
    val openPrivacyDialogEvent: LiveData<Event<Unit>> = _openPrivacyDialogEvent

    private val _openCheckInDialogEvent = MutableLiveData<Event<Unit>>()
    val openCheckInDialogEvent: LiveData<Event<Unit>> = _openCheckInDialogEvent

    private val _showBottomAdEvent = MutableLiveData<Event<Unit>>()
    val showBottomAdEvent: LiveData<Event<Unit>> = _showBottomAdEvent

    private val _preloadAdsEvent = MutableLiveData<Event<Unit>>()
    val preloadAdsEvent: LiveData<Event<Unit>> = _preloadAdsEvent

    private val _wallpaperFeedAdLoadEvent = MutableLiveData<Event<Unit>>()
    val wallpaperFeedAdLoadEvent: LiveData<Event<Unit>> = _wallpaperFeedAdLoadEvent

    private val _showCoinsEntryGuide = MutableLiveData<Boolean>()
    val showCoinsEntryGuide: LiveData<Boolean> = _showCoinsEntryGuide

    private val _openPushWallpaperEvent = MutableLiveData<Event<Wallpaper>>()
    val observablePushWallpaper: LiveData<Event<Wallpaper>> = _openPushWallpaperEvent

    private val _openPushWallpapersEvent = MutableLiveData<Event<List<Wallpaper>>>()
    val observablePushWallpapers: LiveData<Event<List<Wallpaper>>> = _openPushWallpapersEvent

    private val _showNotificationEvent = MutableLiveData<Event<Unit>>()
    val showNotificationEvent: LiveData<Event<Unit>> = _showNotificationEvent

    val localNotificationTasks: LiveData<List<LocalNotificationTask>> =
        wallpapersRepository.observeLocalNotificationTasks()
            .distinctUntilChanged()
            .map {
                // A null or empty list becomes emptyList(); otherwise the tasks are copied into a
                // new mutable list.
                if (it.isNullOrEmpty()) {
                    emptyList()
                } else {
                    val list = mutableListOf<LocalNotificationTask>()
                    list.addAll(it)
                    list
                }
            }

    init {
        viewModelScope.launch {
            // Runs in order because both calls suspend: notification tasks first, then coin
            // acquisition tasks.
            wallpapersRepository.refreshLocalNotificationTasks()
            wallpapersRepository.refreshCoinAcquisitionTasks()
        }

        idleAdLoadSet.clear()

        // Only a true emission schedules the idle preload, and distinctUntilChanged drops repeated
        // values.
        adInitFlow().distinctUntilChanged().onEach { if (it) scheduleIdleHandler() }.launchIn(viewModelScope)
    }

    /**
     * Three gates: the user has already checked in today, the dialog was already shown today, or
     * task 300 is missing or invalid. A non-Success result also returns false.
     */
    private suspend fun needShowContinuousCheckInDialog(): Boolean {
        if (DateUtils.isToday(wallpapersRepository.getLastContinuousCheckInTime())) {
            return false
        }
        if (DateUtils.isToday(continuousCheckInDialogShowTime)) {
            return false
        }
        val tasks = wallpapersRepository.getCoinAcquisitionTasks()
        if (tasks is Result.Success) {
            // task type 300: continuous check-in
            val checkInTask = tasks.data.find { it.type == 300 }
            return checkInTask != null && checkInTask.valid
        }
        return false
    }

    private fun needShowNotifications(): Boolean {
        // Below API 33 this is always false, so the notification prompt cannot take priority
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false
        }

        return shouldAskAndroidNotification()
    }

    /**
     * Fires the bottom-ad and feed-ad events first. Subscribers never see the coins entry guide.
     */
    private suspend fun onMainPageVisibleToUser() {
        _showBottomAdEvent.value = Event(Unit)
        _wallpaperFeedAdLoadEvent.value = Event(Unit)
        if (isSubscribed()) {
            _showCoinsEntryGuide.value = false
        } else {
            _showCoinsEntryGuide.value = needShowCoinsEntryGuide()
        }
    }

    private fun openCheckInDialog() {
        _openCheckInDialogEvent.value = Event(Unit)
    }

    fun checkDialogsShowCondition(applicationContext: Context) {
        // check the push event of wallpaper first
        wallpapersRepository.getPushWallpaper()?.let {
            _openPushWallpaperEvent.value = Event(it)
            return
        }
        wallpapersRepository.getPushWallpapers()?.takeIf { it.isNotEmpty() }?.let {
            _openPushWallpapersEvent.value = Event(it)
            return
        }

        if (checkingDialogsShowCondition) {
            return
        }
        if (_needRecreateDailyWallpaper) {
            _needRecreateDailyWallpaper = false
            // peekContent reads the last pushed wallpaper and sends it again inside a new Event.
            // With no earlier push, the method falls through to the normal checks.
            _openPushWallpaperEvent.value?.peekContent()?.let {
                _openPushWallpaperEvent.value = Event(it)
                return
            }
        }

        // Set before launch so that a call made before the coroutine runs is rejected at the guard
        // above.
        checkingDialogsShowCondition = true
        viewModelScope.launch {
            // Priority inside the coroutine: notification permission, then privacy policy, then
            // the check-in dialog, with the main-page events only when no dialog opens.
            if (needShowNotifications()) {
                _showNotificationEvent.value = Event(Unit)
                checkingDialogsShowCondition = false
                return@launch
            }

            if (PrivacyPolicyViewModel.needShowPrivacyPolicy(applicationContext)) {
                _openPrivacyDialogEvent.value = Event(Unit)
                checkingDialogsShowCondition = false
                return@launch
            }

            if (needShowContinuousCheckInDialog()) {
                openCheckInDialog()
            } else {
                onMainPageVisibleToUser()
            }

            checkingDialogsShowCondition = false
        }
    }

    fun checkLuckyTaskVerify() {
        // Reads the current LiveData value. Before any emission it is null, which fails the
        // Success check, so the lucky entry is hidden.
        val tasks = coinAcquisitionTasks.value
        // task type 400: lucky spin
        isExistsLuckyTask =
            tasks is Result.Success && tasks.data.find { it.type == 400 }?.valid == true
        _mainLuckyVisibilityEvent.value = isExistsLuckyTask
    }

    /**
     * Returns false once the coins center has been shown in this ViewModel or the remote period is
     * 0 or negative. A continuous or daily check-in not yet done today returns true.
     */
    suspend fun needShowCoinsEntryGuide(): Boolean {
        if (coinsCenterShown) {
            return false
        }
        val periodRemoteConfig = RemoteConfig.getInt("coin_reddot_period")

        if (periodRemoteConfig <= 0) {
            return false
        }

        if (!DateUtils.isToday(wallpapersRepository.getLastContinuousCheckInTime())) {
            return true
        }

        if (!DateUtils.isToday(wallpapersRepository.getLastDailyCheckInTime())) {
            return true
        }

        val currentTime = System.currentTimeMillis()
        val coinsCenterShowTime = CoinsCenterFragment.coinsCenterShowTime
        // The period is in hours. With 6 it becomes 21,600,000 ms, so a center last shown 7 hours
        // ago gives true.
        val period = periodRemoteConfig * DateUtils.HOUR_IN_MILLIS
        return currentTime - coinsCenterShowTime >= period
    }

    /**
     * Unregisters the custom native ads and resets the idle set and the lucky flag before the
     * ViewModel goes away.
     */
    override fun onCleared() {
        MainBottomNativeAd.unregisterNativeCustom()
        DetailBottomNativeAd.unregisterNativeCustom()
        CoinsCenterNativeAd.unregisterNativeCustom()
        CoinNotEnoughNativeAd.unregisterNativeCustom()
        CoinUnlockCheckoutNativeAd.unregisterNativeCustom()
        SetAsNativeAd.unregisterNativeCustom()
        idleAdLoadSet.clear()
        isExistsLuckyTask = false
        super.onCleared()
    }

    fun preloadAds(activity: Activity) {
        //detail page
        DetailEnterInterAd.load(activity)
        DetailExitInterAd.load(activity)
        MysteryDetailRewardedAd.load(activity)

        //main action bar
        MainActionEnterHistoryAd.load(activity)

        // coins
        GetCoinsRewardedAd.load(activity)
        MoreCoinsRewardedAd.load(activity)

        // A missing LiveData value counts as 0, which is not today, so the check-in rewarded ad is
        // loaded in that case.
        if (!DateUtils.isToday(wallpapersRepository.observeLastDailyCheckInTime().value ?: 0L)) {
            DailyCheckInRewardedAd.load(activity)
        }

        if (!DateUtils.isToday(wallpapersRepository.observeLastContinuousCheckInTime().value ?: 0L)) {
            ContinuousCheckInRewardedAd.load(activity)
        }
        prepareLoadDiyAd(activity)

        // Clearing here lets a later scheduleIdleHandler add a fresh idle handler.
        idleAdLoadSet.clear()
    }

    /**
     * Posts the preload event from the looper's idle callback. Returning false removes it from the
     * queue after one run.
     */
    inner class IdleLoadAdHandlerImpl : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            _preloadAdsEvent.value = Event(Unit)
            return false
        }
    }

    /**
     * Looper.myQueue() is the calling thread's queue. From init this runs on viewModelScope's main
     * dispatcher, so the handler's setValue call happens on the main thread.
     */
    fun scheduleIdleHandler() {
        if (idleAdLoadSet.isNotEmpty()) {
            return
        }
        val handler = IdleLoadAdHandlerImpl()
        idleAdLoadSet.add(handler)
        Looper.myQueue().addIdleHandler(handler)
    }

    /**
     * Republishes the cached lucky visibility along with the action visibility, so both entries
     * update together.
     */
    fun toggleMainFloatActionState(isShow: Boolean) {
        _mainActionVisibilityEvent.value = isShow
        _mainLuckyVisibilityEvent.value = isExistsLuckyTask
    }

    fun addMainHandleReceiverEvent(intent: Intent) {
        _handleMainReceiverEvent.value = Event(intent)
    }

    /**
     * Records the show time so that needShowContinuousCheckInDialog suppresses the dialog for the
     * rest of the day.
     */
    fun continuousCheckInDialogShown() {
        continuousCheckInDialogShowTime = System.currentTimeMillis()
    }

    fun onCoinsCenterShown() {
        coinsCenterShown = true
    }

    fun recordRecreateDailyWallpaper() {
        _needRecreateDailyWallpaper = true
    }

    fun toCoinsCenter() {
        _toCoinsCenterEvent.value = Event(Unit)
    }

    fun toDiyActionPager() {
        _mainActionClickEvent.value = Event(MAIN_ACTION_DIY)
    }

    fun toHistoryPager() {
        _mainActionClickEvent.value = Event(MAIN_ACTION_MY_WALLPAPER)
    }

    fun toLuckySpinPager() {
        _mainActionClickEvent.value = Event(MAIN_ACTION_LUCKY)
    }

    /**
     * Codes carried by mainActionClickEvent to say which page to open.
     */
    companion object {
        const val MAIN_ACTION_MY_WALLPAPER = 0
        const val MAIN_ACTION_LUCKY = 1
        const val MAIN_ACTION_DIY = 2
    }
}
