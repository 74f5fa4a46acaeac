/*
 * Combines the remote source and the local store behind one repository interface. Coins, check-in
 * times and the run of check-in days are kept in the local store as longs and mirrored in
 * LiveData, which is loaded once at construction and updated on every write. Remote calls go
 * through call, which turns any exception into Result.Error, and many methods then replace that
 * error with null or a default. Pushed wallpapers are parsed when a push arrives and handed out
 * once each.
 */
package com.valvobex.wallpaper.data.source

import android.os.Looper
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.SubsConfig
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.WallpaperList
import com.valvobex.wallpaper.data.model.WallpaperPage
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.diy.DiyBgConfig
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.wallpaperGson
import com.valvobex.wallpaper.data.source.WallpapersLocalDataSource.Companion.CONTINUOUS_DAYS
import com.valvobex.wallpaper.data.source.WallpapersLocalDataSource.Companion.COINS
import com.valvobex.wallpaper.data.source.WallpapersLocalDataSource.Companion.HISTORY
import com.valvobex.wallpaper.data.source.WallpapersLocalDataSource.Companion.LAST_CONTINUOUS_CHECK_IN
import com.valvobex.wallpaper.data.source.WallpapersLocalDataSource.Companion.LAST_DAILY_CHECK_IN
import com.valvobex.wallpaper.data.source.WallpapersLocalDataSource.Companion.LIKED
import java.io.File

/** The server for what is shared, the local store for what is the user's. */
class DefaultWallpapersRepository(
    private val remote: WallpapersRemoteDataSource,
    private val local: WallpapersLocalDataSource
) : WallpapersRepository {

    /**
     * Initial values are read synchronously from the local store when the repository is built.
     */
    private val coins = MutableLiveData(local.getLong(COINS).toInt())
    private val lastDailyCheckIn = MutableLiveData(local.getLong(LAST_DAILY_CHECK_IN))
    private val lastContinuousCheckIn = MutableLiveData(local.getLong(LAST_CONTINUOUS_CHECK_IN))
    private val continuousDays = MutableLiveData(local.getLong(CONTINUOUS_DAYS).toInt())
    private val tasks = MutableLiveData<Result<List<Task>>>()
    private val notificationTasks = MutableLiveData<List<LocalNotificationTask>?>()
    private var pushWallpaper: Wallpaper? = null
    private var pushWallpapers: List<Wallpaper>? = null

    /** Stores the value and shows it at once on the main thread. */
    private fun <T> MutableLiveData<T>.store(key: String, v: T, stored: Long) {
        // The store is written before the LiveData, so later reads such as saveCoins always see
        // the newest stored value.
        local.putLong(key, stored)
        // setValue is only allowed on the main thread. Elsewhere postValue queues the value, so
        // observers may receive it a little after the store already holds it.
        if (Looper.myLooper() == Looper.getMainLooper()) value = v else postValue(v)
    }

    /**
     * Any Exception is caught, and since coroutine cancellation is an Exception too, it also ends
     * as Result.Error.
     */
    private suspend fun <T> call(block: suspend () -> T): Result<T> =
        try {
            Result.Success(block())
        } catch (e: Exception) {
            Result.Error(e)
        }

    override fun observerCoinsBalance(): LiveData<Int> = coins

    /**
     * The stored balance is read rather than the LiveData. For example, 120 stored plus 30 stores
     * and shows 150.
     */
    override fun saveCoins(amount: Int) = setCoins(local.getLong(COINS).toInt() + amount)

    override fun consumeCoins(amount: Int) = setCoins(local.getLong(COINS).toInt() - amount)

    /**
     * The Int balance is stored widened to a long and read back with toInt.
     */
    private fun setCoins(balance: Int) = coins.store(COINS, balance, balance.toLong())

    /**
     * Re-emits the stored balance to observers without changing it.
     */
    override fun refreshCoinsBalance() = setCoins(local.getLong(COINS).toInt())

    override fun dailyCheckIn() = System.currentTimeMillis().let { lastDailyCheckIn.store(LAST_DAILY_CHECK_IN, it, it) }

    override fun continuousCheckIn() {
        System.currentTimeMillis().let { lastContinuousCheckIn.store(LAST_CONTINUOUS_CHECK_IN, it, it) }
        // Each call adds one day regardless of the date, so callers must check in at most once a
        // day.
        setContinuousDays(local.getLong(CONTINUOUS_DAYS).toInt() + 1)
    }

    private fun setContinuousDays(days: Int) = continuousDays.store(CONTINUOUS_DAYS, days, days.toLong())

    override fun observeLastDailyCheckInTime(): LiveData<Long> = lastDailyCheckIn

    override fun observeLastContinuousCheckInTime(): LiveData<Long> = lastContinuousCheckIn

    override fun observeContinuousCheckInDays(): LiveData<Int> = continuousDays

    override fun getLastDailyCheckInTime() = local.getLong(LAST_DAILY_CHECK_IN)

    override fun getLastContinuousCheckInTime() = local.getLong(LAST_CONTINUOUS_CHECK_IN)

    /**
     * Re-emits the stored time and writes it back unchanged.
     */
    override suspend fun refreshDailyCheckInStatus() = getLastDailyCheckInTime().let { lastDailyCheckIn.store(LAST_DAILY_CHECK_IN, it, it) }

    /**
     * The run of days starts again when a day was missed, and after its last day once that day
     * is over.
     */
    override suspend fun refreshContinuousCheckInStatus() {
        val last = getLastContinuousCheckInTime()
        val days = local.getLong(CONTINUOUS_DAYS).toInt()
        // The length of the run is the sub-task count of the continuous task, or 7 while tasks
        // have not loaded successfully.
        val lastDay = (tasks.value as? Result.Success)?.data?.find { it.type == 300 }?.subTasks?.size ?: 7
        val today = DateUtils.isToday(last)
        // This is true when last plus one day falls today, meaning the last check-in was on the
        // previous calendar day.
        val yesterday = DateUtils.isToday(last + DateUtils.DAY_IN_MILLIS)
        // For a 7-day run: a check-in yesterday with 3 days keeps 3; a check-in yesterday with 7
        // days resets to 0; a check-in two days ago resets to 0; a check-in today keeps the count,
        // even at 7.
        setContinuousDays(if (!today && (!yesterday || days >= lastDay)) 0 else days)
        // The time is stored unchanged, only to refresh observers.
        lastContinuousCheckIn.store(LAST_CONTINUOUS_CHECK_IN, last, last)
    }

    override suspend fun getCoinAcquisitionTasks() = call { remote.getTasks() }

    override fun observeCoinAcquisitionTasks(): LiveData<Result<List<Task>>> = tasks

    /**
     * setValue throws off the main thread, so this must be called from a coroutine running on the
     * main thread.
     */
    override suspend fun refreshCoinAcquisitionTasks() = tasks.setValue(getCoinAcquisitionTasks())

    override suspend fun getServerTime() = call { remote.getServerTime() }

    override fun observeLocalNotificationTasks(): LiveData<List<LocalNotificationTask>?> = notificationTasks

    override suspend fun refreshLocalNotificationTasks() {
        (call { remote.getLocalNotificationTasks() } as? Result.Success)?.let { notificationTasks.value = it.data }
    }

    /** A pushed wallpaper is handed out once. */
    override fun getPushWallpaper() = pushWallpaper.also { pushWallpaper = null }

    override fun getPushWallpapers() = pushWallpapers.also { pushWallpapers = null }

    /** push_type "wallpaper" carries one wallpaper as JSON, "wallpapers" a JSON array of them. */
    override suspend fun onPushDataReceived(type: String, data: String) {
        // A malformed payload is logged and leaves the earlier value in place, and an unknown type
        // is ignored.
        try {
            when (type) {
                "wallpaper" -> pushWallpaper = wallpaperGson.fromJson(data, Wallpaper::class.java)
                "wallpapers" -> pushWallpapers = wallpaperGson.fromJson(data, object : TypeToken<ArrayList<Wallpaper>>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun getAdConfig(): JsonObject? = (call { remote.getAdConfig() } as? Result.Success)?.data

    override suspend fun getSubsConfig(): SubsConfig? = (call { remote.getSubsConfig() } as? Result.Success)?.data

    override suspend fun getWallpapers(page: String, offset: Int, limit: Int): Result<WallpaperPage> =
        call { remote.getWallpapers(page, offset, limit) }

    override suspend fun getRecommendWallpapers(offset: Int, count: Int): Result<WallpaperPage> =
        call { remote.getRecommendWallpapers(offset, count) }

    /**
     * A failed fetch gives an empty strip rather than an error.
     */
    override suspend fun getPromotionFeedItem(): PromotionFeed =
        (call { remote.getPromotionFeed() } as? Result.Success)?.data ?: PromotionFeed("", listOf())

    override suspend fun getConfigBgList(): DiyBgConfig =
        (call { remote.getConfigBgList() } as? Result.Success)?.data ?: DiyBgConfig()

    /**
     * The local read is wrapped in call, so a store error comes back as Result.Error, which
     * buildFeedItems then skips.
     */
    override suspend fun getWallpapersHistory(): Result<WallpaperList> = call { WallpaperList(local.getList(HISTORY)) }

    override suspend fun getLikedWallpapers(): Result<WallpaperList> = call { WallpaperList(local.getList(LIKED)) }

    override suspend fun saveWallpaperHistory(wallpaper: Wallpaper) = local.put(HISTORY, wallpaper)

    override suspend fun saveLikedWallpaper(wallpaper: Wallpaper) = local.put(LIKED, wallpaper)

    override suspend fun deleteLikedWallpaper(wallpaper: Wallpaper) = local.remove(LIKED, wallpaper)

    override suspend fun upload(file: File, type: Int, title: String, designer: String) =
        (call { remote.upload(file, type, title, designer) } as? Result.Success)?.data ?: false
}
