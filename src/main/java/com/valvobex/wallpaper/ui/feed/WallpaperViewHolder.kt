/*
 * Binds one wallpaper feed entry into its item layout: a type tag icon, a coin price badge for
 * coin-locked items, a Glide-loaded thumbnail and a click callback. Holders are built only through
 * the companion factory, and bind runs again for each item a recycled holder shows, so each branch
 * below either sets or hides its view.
 */
package com.valvobex.wallpaper.ui.feed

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

class WallpaperViewHolder private constructor(private val binding: WallpaperItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(wallpaper: Wallpaper, onItemClick: (Wallpaper) -> Unit) {
        binding.wallpaper = wallpaper

        // Tag icon by wallpaper type: 1 video, 2 parallax, 3 gravity
        binding.tagIV.apply {
            // Any other type value hides the tag, so a recycled holder never keeps the previous
            // item's icon.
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
                else -> {
                    gone()
                }
            }
        }

        // Only coin-locked items show their lock's coin count; otherwise the layout is hidden so a
        // reused row drops the old price.
        if (wallpaper.lockedByCoin) {
            binding.valueTV.text = wallpaper.lock.coinCount.toString()
            binding.valueLayout.show()
        } else {
            binding.valueLayout.hide()
        }

        // Applies the pending data-binding updates for the new wallpaper now rather than on the
        // next frame, before the image load below.
        binding.executePendingBindings()

        val context = binding.root.context
        // Target size comes from the section's effectGrid and goes to Glide's override as width,
        // then height.
        val wallpaperRes = getWallpaperImageSize(context, wallpaper.sectionItem.effectGrid)
        val isLowRamDevice = context.isLowRamDevice()
        // On low-RAM devices the thumbnail appears without a crossfade and bypasses Glide's memory
        // cache, trading reload cost for lower memory use.
        val transitionOptions: TransitionOptions<*, Drawable> = if (isLowRamDevice) {
            GenericTransitionOptions.withNoTransition()
        } else {
            DrawableTransitionOptions.withCrossFade()
        }
        binding.imageView.let {
            Glide.with(it.context).load(wallpaper.thumbUrl)
                .transition(transitionOptions)
                .placeholder(R.color.bg_feed_item_place_holder)
                .skipMemoryCache(isLowRamDevice)
                .override(wallpaperRes.first, wallpaperRes.second)
                .into(it)
        }
        // Reset on each bind so a recycled holder reports its current wallpaper, not an earlier
        // one.
        binding.imageView.setOnClickListener {
            onItemClick.invoke(wallpaper)
        }
    }

    companion object {
        fun from(parent: ViewGroup): WallpaperViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = WallpaperItemBinding.inflate(layoutInflater, parent, false)
            return WallpaperViewHolder(binding)
        }
    }
}
