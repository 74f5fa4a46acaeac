/*
 * Hosts the horizontal promotion strip as one feed row. Construction wires a dedicated
 * PromotionChildAdapter to the inner RecyclerView once. Each bind then hands that adapter the
 * current view model and, when present, the feed's contents.
 */
package com.valvobex.wallpaper.ui.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.view.SimpleRectItemDecoration
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.databinding.ItemFeedPromotionBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind2

class PromotionViewHolder(
    mContext: Context,
    binding: ItemFeedPromotionBinding
) : RecyclerView.ViewHolder(binding.root),
    IBind2<WallpapersViewModel, PromotionFeed> {

    val promotionChildAdapter = PromotionChildAdapter()

    companion object : IApply<ViewGroup, PromotionViewHolder> {
        override fun apply(from: ViewGroup): PromotionViewHolder {
            return PromotionViewHolder(
                from.context,
                ItemFeedPromotionBinding.inflate(LayoutInflater.from(from.context), from, false)
            )
        }
    }

    /**
     * Decoration, layout manager and adapter are set once here rather than in bind, so rebinding a
     * recycled holder does not stack extra decorations.
     */
    init {
        with(binding.recyclerList) {
            addItemDecoration(
                SimpleRectItemDecoration(
                    marginRect.first, marginRect.second, marginRect.third
                )
            )
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = promotionChildAdapter
        }
    }

    override fun bind(first: WallpapersViewModel, second: PromotionFeed) {
        promotionChildAdapter.apply {
            viewModel = first
            // A null or empty contents list leaves the adapter's current items in place, so a
            // recycled holder keeps whatever it showed before.
            if (!second.contents.isNullOrEmpty()) {
                refreshList(second.contents)
            }
        }
    }
}
