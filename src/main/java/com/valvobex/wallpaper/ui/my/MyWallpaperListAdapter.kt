/*
 * Shows feed items in a RecyclerView. Native ad entries get an ad holder and all other entries get
 * a wallpaper holder. The item's class picks the view type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder binds only when the item and holder kinds agree.
 */
package com.valvobex.wallpaper.ui.my

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.ui.feed.NativeAdViewHolder

class MyWallpaperListAdapter(
    private val useType: Int,
    val destroyer: NativeAdViewDestroyer,
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(MyWallpaperDiffCallback) {

    companion object {
        private const val TYPE_MY_WP = 1
        private const val TYPE_NATIVE_AD = 2
    }

    /**
     * When this is null, wallpaper taps do nothing because of the safe call.
     */
    var onItemClick: ((wallpaper: Wallpaper) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a NativeItem maps to the wallpaper type. If such an item is also
        // not a Wallpaper, onBindViewHolder leaves its cell unbound.
        return when (getItem(position)) {
            is NativeItem -> TYPE_NATIVE_AD
            else -> TYPE_MY_WP
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Wallpaper -> {
                if (holder is MyWallpaperViewHolder) {
                    holder.bind(item, useType) {
                        onItemClick?.invoke(it)
                    }
                }
            }
            is NativeItem -> {
                if (holder is NativeAdViewHolder) {
                    holder.bind(item.nativeAd)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_NATIVE_AD) {
            NativeAdViewHolder.from(parent).apply {
                // Each ad layout is handed to the destroyer once, when its holder is created, not
                // on every bind.
                destroyer.add(binding.adLayout)
            }
        } else {
            MyWallpaperViewHolder.apply(parent)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun submitList(list: MutableList<FeedItem>?) {
        super.submitList(list)
        // Forces every row to rebind in addition to the diff started by super.submitList.
        notifyDataSetChanged()
    }

    /**
     * Widened to public so code outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): FeedItem {
        return super.getItem(position)
    }

}
