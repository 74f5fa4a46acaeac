/*
 * Shows one DIY wallpaper in a list row as an image with an optional type tag. Holders are built
 * only through the companion's apply, which inflates the row layout without attaching it to the
 * parent. Each bind sets the image view's ratio from the screen ratio and loads the wallpaper
 * image with Glide at the size given by getWallpaperImageSize. It then picks a video, parallax or
 * gravity tag drawable from the wallpaper's type, or hides the tag.
 */
package com.valvobex.wallpaper.ui.diy.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvobex.util.screenRatio
import com.valvobex.view.gone
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.databinding.ItemGeneralRatioviewBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind
import com.valvobex.wallpaper.ui.feed.getGravityTagDrawable
import com.valvobex.wallpaper.ui.feed.getParallaxTagDrawable
import com.valvobex.wallpaper.ui.feed.getVideoTagDrawable
import com.valvobex.wallpaper.ui.feed.getWallpaperImageSize

class DiyWallpaperViewHolder private constructor(
    val binding: ItemGeneralRatioviewBinding
) : RecyclerView.ViewHolder(binding.root), IBind<DiyWallpaper> {

    companion object : IApply<ViewGroup, DiyWallpaperViewHolder> {
        /**
         * attachToRoot is false because RecyclerView adds the item view itself.
         */
        override fun apply(from: ViewGroup): DiyWallpaperViewHolder {
            return DiyWallpaperViewHolder(
                ItemGeneralRatioviewBinding.inflate(LayoutInflater.from(from.context), from, false)
            )
        }
    }

    override fun bind(data: DiyWallpaper) {
        val context = binding.root.context
        // The image view is given the screen's own ratio, so each preview has the screen's shape.
        binding.imageView.setRatio(context.screenRatio())
        val (imageWidth, imageHeight) = getWallpaperImageSize(context, 3)
        // Glide decodes at the size from getWallpaperImageSize rather than the view's measured
        // size. It skips the memory cache, so each bind loads the image again, and it shows the
        // same color while loading and on error.
        Glide.with(binding.imageView.context)
            .load(data.imgUrl)
            .error(R.color.bg_feed_item_place_holder)
            .placeholder(R.color.bg_feed_item_place_holder)
            .skipMemoryCache(true)
            .override(imageWidth, imageHeight)
            .into(binding.imageView)

        // Tag by diy type: 1 = video, 2 = parallax, 3 = gravity
        with(binding.tagIV) {
            when (data.type) {
                1 -> {
                    setImageDrawable(getVideoTagDrawable(context))
                    show()
                }
                2 -> {
                    setImageDrawable(getParallaxTagDrawable(context))
                    show()
                }
                3 -> {
                    setImageDrawable(getGravityTagDrawable(context))
                    show()
                }
                else -> {
                    // Holders are recycled, so without this branch a row of any other type could
                    // keep the tag from its previous bind.
                    gone()
                }
            }
        }
    }
}
