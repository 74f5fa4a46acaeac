/*
 * RecyclerView adapter for the coins center list, which is diffed by CoinsCenterItemDiffCallback.
 * Each item subtype is mapped to a layout resource id that serves as the view type.
 * onCreateViewHolder turns that id into the matching holder, and onBindViewHolder hands the holder
 * the shared lifecycle owner, the view model and, where needed, the item itself. For example, a
 * WatchAdItem yields R.layout.watch_ad, which creates a WatchAdViewHolder, which then gets the
 * item cast back to WatchAdItem.
 */
package com.valvobex.wallpaper.ui.coins.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ui.coins.CoinsCenterGuideItem
import com.valvobex.wallpaper.ui.coins.CoinsCenterItem
import com.valvobex.wallpaper.ui.coins.CoinsCenterItemDiffCallback
import com.valvobex.wallpaper.ui.coins.CoinsCenterNativeAdItem
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel
import com.valvobex.wallpaper.ui.coins.ContinuousCheckInItem
import com.valvobex.wallpaper.ui.coins.DailyCheckInItem
import com.valvobex.wallpaper.ui.coins.LuckyActionItem
import com.valvobex.wallpaper.ui.coins.VipTaskItem
import com.valvobex.wallpaper.ui.coins.WatchAdItem
import com.valvobex.wallpaper.ui.coins.vh.CoinsCenterGuideViewHolder
import com.valvobex.wallpaper.ui.coins.vh.CoinsCenterNativeAdViewHolder
import com.valvobex.wallpaper.ui.coins.vh.ContinuousCheckInViewHolder
import com.valvobex.wallpaper.ui.coins.vh.DailyCheckInViewHolder
import com.valvobex.wallpaper.ui.coins.vh.LuckySpinViewHolder
import com.valvobex.wallpaper.ui.coins.vh.VipTaskViewHolder
import com.valvobex.wallpaper.ui.coins.vh.WatchAdViewHolder

class CoinsCenterAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: CoinsCenterViewModel
) : ListAdapter<CoinsCenterItem, RecyclerView.ViewHolder>(CoinsCenterItemDiffCallback) {

    /**
     * The when expression has no else branch, so it compiles only while every CoinsCenterItem
     * subtype has a branch here. A new subtype therefore fails the build until it is given a
     * layout, and a matching case is then also needed in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is CoinsCenterGuideItem -> R.layout.coins_guide
        is VipTaskItem -> R.layout.coin_center_vip_task
        is ContinuousCheckInItem -> R.layout.continuous_check_in
        is CoinsCenterNativeAdItem -> R.layout.coins_center_native_ad
        is WatchAdItem -> R.layout.watch_ad
        is DailyCheckInItem -> R.layout.daily_check_in
        is LuckyActionItem -> R.layout.item_lucky_spin
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder's class, not on the item. The casts below hold only because
        // onCreateViewHolder built the holder from this position's own view type; a mismatch would
        // throw ClassCastException.
        when (holder) {
            is CoinsCenterGuideViewHolder -> {
                // The guide, VIP task and lucky spin holders take no item, so everything they show
                // comes from the view model.
                holder.bind(lifecycleOwner, viewModel)
            }
            is VipTaskViewHolder -> {
                holder.bind(lifecycleOwner, viewModel)
            }
            is CoinsCenterNativeAdViewHolder -> {
                // Only the native ad object inside the item is passed on.
                holder.bind((getItem(position) as CoinsCenterNativeAdItem).nativeAd)
            }
            is ContinuousCheckInViewHolder -> {
                holder.bind(lifecycleOwner, viewModel, getItem(position) as ContinuousCheckInItem)
            }
            is WatchAdViewHolder -> {
                holder.bind(lifecycleOwner, viewModel, getItem(position) as WatchAdItem)
            }
            is DailyCheckInViewHolder -> {
                holder.bind(lifecycleOwner, viewModel, getItem(position) as DailyCheckInItem)
            }
            is LuckySpinViewHolder -> {
                holder.bind(viewModel)
            }
        }
    }

    /**
     * Every view type that getItemViewType can return has its own branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.coins_guide -> CoinsCenterGuideViewHolder.from(parent)
            R.layout.daily_check_in -> DailyCheckInViewHolder.from(parent)
            R.layout.continuous_check_in -> ContinuousCheckInViewHolder.from(parent)
            R.layout.coins_center_native_ad -> CoinsCenterNativeAdViewHolder.from(parent)
            R.layout.watch_ad -> WatchAdViewHolder.from(parent)
            R.layout.coin_center_vip_task -> VipTaskViewHolder.from(parent)
            // Unlike the other holders, this one is built through apply rather than from.
            R.layout.item_lucky_spin -> LuckySpinViewHolder.apply(parent)
            else -> CoinsCenterGuideViewHolder.from(parent)
        }
    }
}
