/*
 * Loads and keeps the state of a lucky-spin screen. On creation, and again on retry, it fetches
 * the coin tasks and the server time from the repository while it reads a JSON config from the
 * app's files dir, all in parallel. It merges the three results and posts a LuckyResult, along
 * with loading and empty signals, through LiveData. The UI then changes the in-memory
 * currentCacheConfig through the counter and sync methods, and saveLuckyConfigToCache writes that
 * object back to the same file. Every server-time fetch refreshes lastServerTimeMillis, and it
 * falls back to the device clock when the fetch fails.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.valvobex.util.NetworkUtils
import com.valvobex.util.getToDayResidueTime
import com.valvobex.util.isToday
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.coin.Lucky
import com.valvobex.wallpaper.data.model.coin.LuckyConfig
import com.valvobex.wallpaper.data.model.coin.LuckyResult
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.coin.syncTargetLuckyState
import com.valvobex.wallpaper.data.model.coin.toLuckyList
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.util.IOScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The repository supplies tasks, server time, the coin balance and coin saving, while this class
 * owns the file read and write for the spin config.
 */
class LuckyViewModel(
    application: Application,
    private val wallpapersRepository: WallpapersRepository
) : AndroidViewModel(application) {
    /**
     * Set to true when a load starts and back to false on each exit path, whether it ends in the
     * empty event or in a posted result.
     */
    private val _loadingDataEvent = MutableLiveData<Boolean>()
    val loadingDataEvent: LiveData<Boolean> = _loadingDataEvent

    /**
     * A new Event is posted when the device is offline, when the task request fails, or when the
     * matching task has no subtasks.
     */
    private val _emptyDataEvent = MutableLiveData<Event<Unit>>()
    val emptyDataEvent: LiveData<Event<Unit>> = _emptyDataEvent

    /**
     * Holds the last posted result, which getChildLucky and reStartLuckySpin read back through its
     * value.
     */
    private val _luckyResultEvent = MutableLiveData<LuckyResult>()
    val luckyResultEvent: LiveData<LuckyResult> = _luckyResultEvent
    val coinBalance = wallpapersRepository.observerCoinsBalance()
    private var isWaitForLuckyRewardAd = false
    /**
     * The load below reads the file into a separate local object, so this instance changes only
     * through the setter methods here and is what saveLuckyConfigToCache serializes.
     */
    val currentCacheConfig = LuckyConfig()
    private val gson = Gson()
    /**
     * When true, saveLuckyConfigToCache also passes lastServerTimeMillis to saveLastLuckySpinTime
     * before writing the file.
     */
    var isSaveLastLuckyTime = false
    /**
     * Stays 0 until a server-time fetch, or its clock fallback, has run.
     */
    var lastServerTimeMillis = 0L
    /**
     * saveLuckyCoinToCache credits this prize's value, and a null prize credits 0.
     */
    var currentLotteryLucky: Lucky? = null
    /**
     * Keeps a second reStartLuckySpin from posting while one is already running.
     */
    private var isHandleResetLucky = false

    companion object {}

    /**
     * Clears the ad-wait flag before the first load and hands false to observeChangeCoinBalance.
     */
    init {
        finishWaitLuckySpinAd()
        observeChangeCoinBalance(false)
        viewModelScope.launch {
            _loadingDataEvent.value = true

            // Without a network nothing is requested and the screen gets the empty signal at once.
            if (!NetworkUtils.isNetworkAvailable(application)) {
                _loadingDataEvent.value = false
                _emptyDataEvent.value = Event(Unit)
                return@launch
            }

            // The three async blocks start together, and only the file read moves to the IO
            // dispatcher.
            val taskDeferred = async { wallpapersRepository.getCoinAcquisitionTasks() }
            val timeDeferred = async { wallpapersRepository.getServerTime() }
            val configDeferred = async {
                withContext(Dispatchers.IO) {
                    return@withContext try {
                        val file = File(getApplication<WallpaperApplication>().filesDir, "lucky_config.json")
                        // A missing file, a null parse result or any read or parse exception each
                        // give a default LuckyConfig, so the merge always has a config object.
                        if (!file.exists()) return@withContext LuckyConfig()
                        return@withContext file.readText().let {
                            gson.fromJson(it, LuckyConfig::class.java) ?: LuckyConfig()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@withContext LuckyConfig()
                    }
                }
            }
            // All three are awaited before any check, so a failed task request still waits for the
            // time and file work to finish.
            val taskResult = taskDeferred.await()
            val serverTimeResult = timeDeferred.await()
            val luckyCacheConfig = configDeferred.await()

            // The merge runs off the main thread, so every LiveData update in this block uses
            // postValue.
            withContext(Dispatchers.Default) {
                if (taskResult !is Result.Success<*>) {
                    _loadingDataEvent.postValue(false)
                    _emptyDataEvent.postValue(Event(Unit))
                    return@withContext
                }

                // Server time is in seconds. If the request fails, the device clock in seconds is
                // used instead. lastServerTimeMillis keeps the same instant in milliseconds,
                // e.g. 1000 s is stored as 1000000.
                val serverTime = (if (serverTimeResult is Result.Success<*>) serverTimeResult.data as Long else System.currentTimeMillis() / SECOND_MILLIS).also {
                    lastServerTimeMillis = it * SECOND_MILLIS
                }
                // Takes the first task whose type is 400 and treats the untyped success data as a
                // list of Task.
                val luckyTask = (taskResult.data as MutableList<Task>).find { it.type == 400 }
                val luckySubTasks = luckyTask?.subTasks
                // Covers both a missing task and a task with a null or empty subTasks list.
                if (luckySubTasks.isNullOrEmpty()) {
                    _loadingDataEvent.postValue(false)
                    _emptyDataEvent.postValue(Event(Unit))
                    return@withContext
                }

                // The server list is the base, and the cached list, when present, goes to
                // syncTargetLuckyState so saved per-item state carries over.
                val luckyList = luckySubTasks.toLuckyList()
                val cachedList = luckyCacheConfig.luckyList
                if (cachedList != null) {
                    luckyList.syncTargetLuckyState(cachedList)
                }

                // Defaults mean no countdown is resumed: state 0, remaining -1 and the cached
                // start time passed through unchanged.
                var adjustedCountDown = luckyCacheConfig.startCountDownTime
                var remainingSeconds = -1L
                var configState = 0

                // A countdown resumes only if the cache saved state 1, the server time is on the
                // same day as the saved start, and getToDayResidueTime returns a positive value.
                // In that case the start time moves to now.
                if (luckyCacheConfig.configState == 1) {
                    val isSameDay = serverTime.isToday(adjustedCountDown)

                    if (isSameDay) {
                        remainingSeconds = getToDayResidueTime(serverTime * SECOND_MILLIS)
                        if (remainingSeconds > 0) {
                            configState = 1
                            adjustedCountDown = serverTime
                        }
                    }
                }

                _loadingDataEvent.postValue(false)
                _luckyResultEvent.postValue(LuckyResult().apply {
                    // Asks for a reset when the cached config reports isEmpty, for example after
                    // the default object was returned above.
                    resetLucky = luckyCacheConfig.isEmpty()
                    this.configState = configState
                    // Only an active countdown is converted to milliseconds, e.g. 3600 s becomes
                    // 3600 * SECOND_MILLIS, while the inactive -1 is passed through as is.
                    residueCountTime = if (configState == 1) remainingSeconds * SECOND_MILLIS else remainingSeconds
                    this.serverTime = serverTime
                    startCountDownTime = adjustedCountDown
                    alreadyLotteryList = luckyCacheConfig.alreadyLotteryList
                    this.luckyList = luckyList
                    luckNumber = luckyCacheConfig.luckNumber
                    exemptAdNumber = luckyCacheConfig.exemptAdNumber
                    exemptAdTime = luckyCacheConfig.exemptAdTime
                })
            }

        }
    }

    /**
     * Returns 0 until the balance LiveData has a value.
     */
    fun getCurrentCoinValue() = coinBalance.value ?: 0

    /**
     * Returns null when no result has been posted or the position is outside the list.
     */
    fun getChildLucky(position: Int) = _luckyResultEvent.value?.luckyList?.getOrNull(position)

    fun hasLuckyNumberForThreshold() = currentCacheConfig.luckNumber >= countDownThreshold

    /**
     * The exemption needs an exempt time on the same day as the last server time and a count still
     * below LUCKY_SPIN_EXEMPT_AD_MAX_COUNT.
     */
    fun hasLuckyExemptAdForThreshold(): Boolean {
        return lastServerTimeMillis.isToday(currentCacheConfig.exemptAdTime) &&
                currentCacheConfig.exemptAdNumber < LUCKY_SPIN_EXEMPT_AD_MAX_COUNT
    }

    /**
     * Fetches the server time with the same clock fallback, stores it as the new start time, and
     * hands the remaining time to block multiplied by SECOND_MILLIS. It returns the launched Job.
     */
    fun startCountDownLuckySpinTime(block: (Long) -> Unit) = viewModelScope.launch {
        val time = wallpapersRepository.getServerTime().let {
            (if (it is Result.Success<*>) it.data as Long else System.currentTimeMillis() / SECOND_MILLIS).also { time ->
                lastServerTimeMillis = time * SECOND_MILLIS
            }
        }
        val residueTime = getToDayResidueTime(time)
        currentCacheConfig.startCountDownTime = time
        block.invoke(residueTime * SECOND_MILLIS)
    }

    fun saveLuckyCoinToCache() {
        wallpapersRepository.saveCoins(currentLotteryLucky?.value ?: 0)
    }

    fun waitLuckySpinAd() {
        isWaitForLuckyRewardAd = true
    }

    fun finishWaitLuckySpinAd() {
        isWaitForLuckyRewardAd = false
    }

    fun hasWaitLuckySpinAd() = isWaitForLuckyRewardAd

    /**
     * Does nothing while a reset is running or before any result has been posted.
     */
    fun reStartLuckySpin() = viewModelScope.launch {
        if (isHandleResetLucky) return@launch
        _luckyResultEvent.value?.let { result ->
            val serverTime = wallpapersRepository.getServerTime().let {
                (if (it is Result.Success<*>) it.data as Long else System.currentTimeMillis() / SECOND_MILLIS).also { time ->
                    lastServerTimeMillis = time * SECOND_MILLIS
                }
            }
            isHandleResetLucky = true
            // The items are set to state 0 in place, so the list held by the previous result
            // changes too.
            val resetLuckyList = result.luckyList.also {
                it?.forEach { lucky ->
                    lucky.state = 0
                }
            }
            // Posts a clean round with no countdown, an empty alreadyLotteryList and start time 0,
            // while luck and exempt counters come from currentCacheConfig.
            _luckyResultEvent.value = LuckyResult().apply {
                resetLucky = true
                configState = 0
                luckyList = resetLuckyList
                this.serverTime = serverTime
                startCountDownTime = 0
                alreadyLotteryList = emptyList()
                luckNumber = currentCacheConfig.luckNumber
                exemptAdNumber = currentCacheConfig.exemptAdNumber
                exemptAdTime = currentCacheConfig.exemptAdTime
            }
            isHandleResetLucky = false
        }
    }

    fun reStartAccumulationLuckyNumber() {
        currentCacheConfig.luckNumber = 0
    }

    fun accumulationLuckyNumber() {
        currentCacheConfig.luckNumber += 1
    }

    /**
     * The count is capped after the increment, so a call made at the maximum leaves it at the
     * maximum.
     */
    fun accumulationLuckyExemptNumber() {
        currentCacheConfig.exemptAdNumber += 1
        currentCacheConfig.exemptAdNumber = currentCacheConfig.exemptAdNumber.coerceAtMost(LUCKY_SPIN_EXEMPT_AD_MAX_COUNT)
    }

    /**
     * Copies the result into the config that gets saved, with the result's serverTime in seconds
     * converted to milliseconds for the day check.
     */
    fun syncResultToCacheConfig(result: LuckyResult) {
        currentCacheConfig.configState = result.configState
        currentCacheConfig.startCountDownTime = result.startCountDownTime
        currentCacheConfig.luckNumber = result.luckNumber
        val time = result.serverTime * SECOND_MILLIS
        // The exempt count survives only if the stored exempt time is on the same day. Otherwise
        // it restarts at 0, and in both cases the exempt time becomes the current time.
        if (time.isToday(result.exemptAdTime)) {
            currentCacheConfig.exemptAdTime = time
            currentCacheConfig.exemptAdNumber = result.exemptAdNumber
        } else {
            currentCacheConfig.exemptAdTime = time
            currentCacheConfig.exemptAdNumber = 0
        }
    }

    /**
     * Repeats the init load step for step but skips the flag reset and the balance observer setup.
     */
    fun retryLoadLuckyConfig() {
        viewModelScope.launch {
            _loadingDataEvent.value = true

            if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                _loadingDataEvent.value = false
                _emptyDataEvent.value = Event(Unit)
                return@launch
            }

            val taskDeferred = async { wallpapersRepository.getCoinAcquisitionTasks() }
            val timeDeferred = async { wallpapersRepository.getServerTime() }
            val configDeferred = async {
                withContext(Dispatchers.IO) {
                    return@withContext try {
                        val file = File(getApplication<WallpaperApplication>().filesDir, "lucky_config.json")
                        if (!file.exists()) return@withContext LuckyConfig()
                        return@withContext file.readText().let {
                            gson.fromJson(it, LuckyConfig::class.java) ?: LuckyConfig()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@withContext LuckyConfig()
                    }
                }
            }
            val taskResult = taskDeferred.await()
            val serverTimeResult = timeDeferred.await()
            val luckyCacheConfig = configDeferred.await()

            withContext(Dispatchers.Default) {
                if (taskResult !is Result.Success<*>) {
                    _loadingDataEvent.postValue(false)
                    _emptyDataEvent.postValue(Event(Unit))
                    return@withContext
                }

                val serverTime = (if (serverTimeResult is Result.Success<*>) serverTimeResult.data as Long else System.currentTimeMillis() / SECOND_MILLIS).also {
                    lastServerTimeMillis = it * SECOND_MILLIS
                }
                val luckyTask = (taskResult.data as MutableList<Task>).find { it.type == 400 }
                val luckySubTasks = luckyTask?.subTasks
                if (luckySubTasks.isNullOrEmpty()) {
                    _loadingDataEvent.postValue(false)
                    _emptyDataEvent.postValue(Event(Unit))
                    return@withContext
                }

                val luckyList = luckySubTasks.toLuckyList()
                val cachedList = luckyCacheConfig.luckyList
                if (cachedList != null) {
                    luckyList.syncTargetLuckyState(cachedList)
                }

                var adjustedCountDown = luckyCacheConfig.startCountDownTime
                var remainingSeconds = -1L
                var configState = 0

                if (luckyCacheConfig.configState == 1) {
                    val isSameDay = serverTime.isToday(adjustedCountDown)

                    if (isSameDay) {
                        remainingSeconds = getToDayResidueTime(serverTime * SECOND_MILLIS)
                        if (remainingSeconds > 0) {
                            configState = 1
                            adjustedCountDown = serverTime
                        }
                    }
                }

                _loadingDataEvent.postValue(false)
                _luckyResultEvent.postValue(LuckyResult().apply {
                    resetLucky = luckyCacheConfig.isEmpty()
                    this.configState = configState
                    residueCountTime = if (configState == 1) remainingSeconds * SECOND_MILLIS else remainingSeconds
                    this.serverTime = serverTime
                    startCountDownTime = adjustedCountDown
                    alreadyLotteryList = luckyCacheConfig.alreadyLotteryList
                    this.luckyList = luckyList
                    luckNumber = luckyCacheConfig.luckNumber
                    exemptAdNumber = luckyCacheConfig.exemptAdNumber
                    exemptAdTime = luckyCacheConfig.exemptAdTime
                })

            }
        }
    }

    fun saveLuckyConfigToCache() {
        // Runs in IOScope rather than viewModelScope, so the write is not cancelled when the
        // ViewModel is cleared. It overwrites the whole file with currentCacheConfig and only
        // prints a failure.
        IOScope.launch {
            if (isSaveLastLuckyTime) {
                saveLastLuckySpinTime(lastServerTimeMillis)
            }
            try {
                val file = File(getApplication<WallpaperApplication>().filesDir, "lucky_config.json")
                file.writeText(gson.toJson(currentCacheConfig))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Drops the pending prize and the ad-wait flag when the ViewModel ends.
     */
    override fun onCleared() {
        super.onCleared()
        currentLotteryLucky = null
        finishWaitLuckySpinAd()
    }
}
