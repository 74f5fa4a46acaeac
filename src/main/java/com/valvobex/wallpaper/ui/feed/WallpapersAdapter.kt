/*
 * Turns the feed's FeedItem list into rows and diffs each submitted list with
 * FeedItemDiffCallback. getItemViewType maps each item to a view type, onCreateViewHolder builds
 * the matching holder, and onBindViewHolder binds only when the item and holder classes agree.
 * Clicks on both kinds of wallpaper row go to the view model's showDetail.
 */
package com.valvobex.wallpaper.ui.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.FeedItemDiffCallback
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer

class WallpapersAdapter(
    private val viewModel: WallpapersViewModel,
    private val destroyer: NativeAdViewDestroyer
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiffCallback) {
    // View types: 0 section title, 1 wallpaper, 2 native ad, 3 ad placeholder,
    // 4 loading, 5 mystery wallpaper, 6 promotion
    override fun getItemViewType(position: Int): Int {

        // For example, a Wallpaper with hasMysteryAndUnlock true yields 5 and gets a
        // MysteryWallpaperViewHolder, while SectionItem and any unlisted FeedItem fall to 0.
        return when (val feed = getItem(position)) {
            is FeedLoadingMore -> 4
            is Wallpaper -> {
                if (feed.hasMysteryAndUnlock) 5 else 1
            }
            is NativeItem -> 2
            is NativeItemPlaceholder -> 3
            is PromotionFeed -> 6
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feed = getItem(position)
        // With no else branch, loading and placeholder rows get no bind call, and neither does any
        // item/holder mismatch.
        when {
            feed is SectionItem && holder is SectionTitleViewHolder -> holder.bind(feed)
            feed is Wallpaper && holder is WallpaperViewHolder -> holder.bind(feed) { viewModel.showDetail(it) }
            feed is Wallpaper && holder is MysteryWallpaperViewHolder -> holder.bind(
                feed
            ) { viewModel.showDetail(it) }
            feed is NativeItem && holder is NativeAdViewHolder -> holder.bind(feed.nativeAd)
            feed is PromotionFeed && holder is PromotionViewHolder -> holder.bind(viewModel, feed)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> WallpaperViewHolder.from(parent)
            5 -> MysteryWallpaperViewHolder.from(parent)
            2 -> {
                val holder = NativeAdViewHolder.from(parent)
                // Each native ad holder registers its ad layout with the destroyer once, at
                // creation, not on every bind.
                destroyer.add(holder.binding.adLayout)
                holder
            }
            3 -> PlaceholderViewHolder.create(parent)
            4 -> LoadingViewHolder.create(parent)
            6 -> PromotionViewHolder.apply(parent)

            else -> SectionTitleViewHolder.from(parent)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clearViewHolderCaches()
    }

    /**
     * Widened from protected to public so code outside the adapter can read items by position.
     */
    public override fun getItem(position: Int): FeedItem {
        return super.getItem(position)
    }
}
