/*
 * Declares the one contract the screens use for wallpaper feeds, the liked and history lists,
 * coins, check-ins, coin tasks, server time, notification tasks, push data, ad and subscription
 * configuration, and uploads. Several areas come as a LiveData to observe plus a suspend refresh,
 * as with tasks and notification tasks. Return shapes differ by call: feeds, tasks, the local
 * lists and server time come wrapped in Result; the promotion and DIY configs come bare; the ad
 * and subscription configs may be null.
 */
package com.valvobex.wallpaper.data.source

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.SubsConfig
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.WallpaperList
import com.valvobex.wallpaper.data.model.WallpaperPage
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.diy.DiyBgConfig
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import java.io.File

/** Everything the screens read and store: the wallpaper server and the local store. */
interface WallpapersRepository {
    fun observerCoinsBalance(): LiveData<Int>
    fun saveCoins(amount: Int)
    fun consumeCoins(amount: Int)
    fun refreshCoinsBalance()

    fun dailyCheckIn()
    fun continuousCheckIn()
    fun observeLastDailyCheckInTime(): LiveData<Long>
    fun observeLastContinuousCheckInTime(): LiveData<Long>
    fun observeContinuousCheckInDays(): LiveData<Int>
    /**
     * Unlike the observe methods above, these return a value directly and do not suspend.
     */
    fun getLastDailyCheckInTime(): Long
    fun getLastContinuousCheckInTime(): Long
    suspend fun refreshDailyCheckInStatus()
    suspend fun refreshContinuousCheckInStatus()

    suspend fun getCoinAcquisitionTasks(): Result<List<Task>>
    fun observeCoinAcquisitionTasks(): LiveData<Result<List<Task>>>
    suspend fun refreshCoinAcquisitionTasks()
    /** Seconds. */
    suspend fun getServerTime(): Result<Long>

    fun observeLocalNotificationTasks(): LiveData<List<LocalNotificationTask>?>
    suspend fun refreshLocalNotificationTasks()

    /**
     * Both push accessors are nullable and do not suspend, while onPushDataReceived suspends and
     * takes the push type and payload as strings.
     */
    fun getPushWallpaper(): Wallpaper?
    fun getPushWallpapers(): List<Wallpaper>?
    suspend fun onPushDataReceived(type: String, data: String)

    /** The ad configuration as the server sends it. */
    suspend fun getAdConfig(): JsonObject?
    suspend fun getSubsConfig(): SubsConfig?

    suspend fun getWallpapers(page: String, offset: Int, limit: Int): Result<WallpaperPage>
    suspend fun getRecommendWallpapers(offset: Int, count: Int): Result<WallpaperPage>
    suspend fun getPromotionFeedItem(): PromotionFeed
    suspend fun getConfigBgList(): DiyBgConfig

    suspend fun getWallpapersHistory(): Result<WallpaperList>
    suspend fun getLikedWallpapers(): Result<WallpaperList>
    suspend fun saveWallpaperHistory(wallpaper: Wallpaper)
    suspend fun saveLikedWallpaper(wallpaper: Wallpaper)
    suspend fun deleteLikedWallpaper(wallpaper: Wallpaper)

    /** type 1 image, 2 video zip, 4 gravity zip. */
    suspend fun upload(file: File, type: Int, title: String, designer: String): Boolean
}
