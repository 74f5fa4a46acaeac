/*
 * Fills one list cell with a wallpaper. It sets the binding variable, shows a tag icon by
 * wallpaper type, shows a coin price when the use type asks for it, and loads the thumbnail with
 * Glide at a size derived from the wallpaper's section grid. The companion inflates the layout
 * without attaching it, which leaves attachment to RecyclerView. Each bind replaces the click
 * listener, so a recycled cell reports its current wallpaper.
 */
package com.valvobex.wallpaper.ui.my

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valvobex.util.isLowRamDevice
import com.valvobex.view.gone
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperItemBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.ui.feed.getGravityTagDrawable
import com.valvobex.wallpaper.ui.feed.getParallaxTagDrawable
import com.valvobex.wallpaper.ui.feed.getVideoTagDrawable
import com.valvobex.wallpaper.ui.feed.getWallpaperImageSize

class MyWallpaperViewHolder(val binding: WallpaperItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(wallpaper: Wallpaper, useType: Int, onItemClick: (Wallpaper) -> Unit) {
        binding.wallpaper = wallpaper
        // tag icon for video, parallax and gravity wallpapers
        binding.tagIV.apply {
            // Types 1, 2 and 3 each set their own drawable. Any other value calls gone, so a
            // recycled cell drops an earlier tag.
            when (wallpaper.type) {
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
                else -> gone()
            }
        }
        // The price appears only when use type is 1 and the wallpaper unlocks by coin. Otherwise
        // it is hidden, so a reused cell never shows an old price.
        if (useType == 1 && wallpaper.unlockByCoin) {
            binding.valueTV.text = wallpaper.lock.coinCount.toString()
            binding.valueLayout.show()
        } else {
            binding.valueLayout.hide()
        }
        // Applies the binding immediately rather than on the next frame, so the cell's views are
        // filled before RecyclerView lays it out.
        binding.executePendingBindings()

        val context = binding.root.context
        val (width, height) = getWallpaperImageSize(context, wallpaper.sectionItem.effectGrid)
        val lowRamDevice = context.isLowRamDevice()
        // On low-RAM devices the image appears without a cross-fade and also skips Glide's memory
        // cache.
        val transitionOptions: TransitionOptions<*, Drawable> = if (lowRamDevice) {
            GenericTransitionOptions.withNoTransition()
        } else {
            DrawableTransitionOptions.withCrossFade()
        }
        // The override makes Glide decode to the computed cell size instead of the source image
        // size.
        Glide.with(binding.imageView.context)
            .load(wallpaper.thumbUrl)
            .transition(transitionOptions)
            .placeholder(R.color.bg_feed_item_place_holder)
            .skipMemoryCache(lowRamDevice)
            .override(width, height)
            .into(binding.imageView)
        binding.imageView.setOnClickListener {
            onItemClick(wallpaper)
        }
    }

    companion object : IApply<ViewGroup, MyWallpaperViewHolder> {
        override fun apply(from: ViewGroup): MyWallpaperViewHolder {
            val layoutInflater = LayoutInflater.from(from.context)
            val binding = WallpaperItemBinding.inflate(layoutInflater, from, false)
            return MyWallpaperViewHolder(binding)
        }
    }

}
