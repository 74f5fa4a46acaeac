/*
 * Models the coins center list: singleton objects for rows with no data, data classes for rows
 * that carry a title, a coin value, subtasks or a loaded NativeAd, and the diff callback that
 * compares them.
 */
package com.valvobex.wallpaper.ui.coins

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.coin.Task

/**
 * The rows of the coins center, in the order CoinsCenterViewModel lists them.
 */
sealed class CoinsCenterItem

object CoinsCenterGuideItem : CoinsCenterItem()

object VipTaskItem : CoinsCenterItem()

object LuckyActionItem : CoinsCenterItem()

data class ContinuousCheckInItem(val title: String?, val subTasks: List<Task>) : CoinsCenterItem()

data class CoinsCenterNativeAdItem(val nativeAd: NativeAd) : CoinsCenterItem()

data class WatchAdItem(val title: String?, val value: Int) : CoinsCenterItem()

data class DailyCheckInItem(val title: String?, val value: Int) : CoinsCenterItem()

/**
 * One row of each kind at most, so a row is the same item when its kind is the same.
 */
object CoinsCenterItemDiffCallback : DiffUtil.ItemCallback<CoinsCenterItem>() {
    /**
     * With one row per kind, an old WatchAdItem(title, 10) and a new one with value 20 count as
     * one row whose contents changed, so the row is rebound, not replaced.
     */
    override fun areItemsTheSame(oldItem: CoinsCenterItem, newItem: CoinsCenterItem) =
        oldItem.javaClass == newItem.javaClass

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: CoinsCenterItem, newItem: CoinsCenterItem) =
        oldItem == newItem
}
