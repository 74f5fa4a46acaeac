/*
 * Shows one background image in the chooser. bind sets the tile to the screen ratio, then Glide
 * loads the item's image URL decoded to a grid-cell size. The companion inflates the tile with a
 * fixed width from resources.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvobex.util.screenRatio
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.ImageItem
import com.valvobex.wallpaper.databinding.ItemGeneralRatioviewBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind
import com.valvobex.wallpaper.ui.feed.getWallpaperImageSize

class ChoseItemViewHolder(val binding: ItemGeneralRatioviewBinding) :
    RecyclerView.ViewHolder(binding.root),
    IBind<ImageItem> {

    override fun bind(data: ImageItem) {
        binding.imageView.setRatio(binding.root.context.screenRatio())
        // Decode size for a three-column grid
        val size = getWallpaperImageSize(binding.root.context, 3)
        // The placeholder colour shows both while loading and after a failed load. Skipping the
        // memory cache keeps decoded bitmaps out of it, and override decodes to size.first by
        // size.second pixels instead of the full source size.
        Glide.with(binding.imageView.context)
            .load(data.imgUrl)
            .placeholder(R.color.bg_feed_item_place_holder)
            .error(R.color.bg_feed_item_place_holder)
            .skipMemoryCache(true)
            .override(size.first, size.second)
            .into(binding.imageView)
    }

    companion object : IApply<ViewGroup, ChoseItemViewHolder> {
        /**
         * Passing the parent to inflate gives the root its layout params, so the width override
         * below has params to write into.
         */
        override fun apply(from: ViewGroup): ChoseItemViewHolder {
            // The layout fills a grid cell; in the maker's row of backgrounds a tile is narrow.
            return ChoseItemViewHolder(
                ItemGeneralRatioviewBinding.inflate(
                    LayoutInflater.from(from.context),
                    from,
                    false
                ).also { it.root.layoutParams.width = from.resources.getDimensionPixelSize(R.dimen.diy_chose_bg_item_width) }
            )
        }
    }
}
