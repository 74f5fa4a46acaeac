/*
 * Shows a list of feed items that mixes DIY wallpapers with native ads, using a different
 * ViewHolder for each kind. The view type is chosen from the item's class, and the matching holder
 * is created and then bound. Each ad holder's layout is registered with the destroyer when it is
 * created. Row clicks report the DiyWallpaper and its adapter position through onItemClick. Every
 * submitList also forces a full rebind.
 */
package com.valvobex.wallpaper.ui.diy.list

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaperDiffCallback
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.ui.feed.NativeAdViewHolder

class DiyWallpaperListAdapter(
    private val destroyer: NativeAdViewDestroyer
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(DiyWallpaperDiffCallback) {

    // View types: 2 = native ad, 1 = diy wallpaper
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is NativeItem) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // An item whose class does not match its holder is left unbound.
        if (item is DiyWallpaper && holder is DiyWallpaperViewHolder) {
            holder.bind(item)
        }else if (item is NativeItem && holder is NativeAdViewHolder) {
            holder.bind(item.nativeAd)
        }
    }

    /**
     * Read when a click happens, so it can be set or changed after the holders exist.
     */
    var onItemClick: ((DiyWallpaper, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val viewHolder = NativeAdViewHolder.from(parent)
            // Each ad holder's layout is registered once, when it is created, not on every bind.
            destroyer.add(viewHolder.binding.adLayout)
            return viewHolder
        }else {
            DiyWallpaperViewHolder.apply(parent).apply {
                itemView.setOnClickListener {
                    // The holder may already be removed or not yet placed, and then there is no
                    // item to report.
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The cast assumes every item that is not a NativeItem is a DiyWallpaper.
                    onItemClick?.invoke(
                        getItem(bindingAdapterPosition) as DiyWallpaper,
                        bindingAdapterPosition
                    )
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun submitList(list: List<FeedItem>?) {
        super.submitList(list)
        // Rebinds every row at once, on top of the updates the diff makes when it finishes.
        notifyDataSetChanged()
    }

    /**
     * Widened to public so code outside the adapter can read an item by its position.
     */
    public override fun getItem(position: Int): FeedItem {
        return super.getItem(position)
    }
}
