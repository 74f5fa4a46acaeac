/*
 * Shows one video wallpaper page in a RecyclerView. The holder is created through `from`, then
 * `bind` fills the data-binding variables and loads the still image with Glide at the given size.
 * It also sets the author watermark, the coin price badge and clickability, and shows or hides the
 * mystery overlay. `bind` stores the wallpaper's video URL for other code to read, and
 * mystery-state callbacks are passed on to the overlay view.
 */
package com.valvobex.wallpaper.ui.detail

import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.subgarden.airbrush.loaders.TinyThumb
import com.valvobex.util.isLowRamDevice
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.databinding.VideoWallpaperPagerItemBinding
import com.valvobex.wallpaper.ui.feed.OnMysteryStateChangeListener

/**
 * The constructor is private, so instances come only from the `from` factory.
 */
class VideoWallpaperViewHolder private constructor(
    val binding: VideoWallpaperPagerItemBinding
) : RecyclerView.ViewHolder(binding.root),
    OnMysteryStateChangeListener {

    /**
     * Null until the first `bind`, then replaced with each bound wallpaper's video URL.
     */
    internal var videoUrl: String? = null

    fun bind(viewModel: WallpaperDetailViewModel, wallpaper: VideoWallpaper, size: Size) {
        binding.viewModel = viewModel
        binding.wallpaper = wallpaper
        // Applies the binding expressions right away, so the recycled views show this wallpaper
        // before the next frame.
        binding.executePendingBindings()

        binding.mysteryView.bind(viewModel, wallpaper, size)

        val context = binding.root.context
        val isLowRamDevice = context.isLowRamDevice()

        // Low-RAM devices skip the blurred micro thumbnail preview
        val thumbnail = if (isLowRamDevice) {
            null
        } else {
            val microThumb = wallpaper.microThumb
            if (microThumb.isNullOrEmpty()) {
                null
            } else {
                // The micro thumbnail bypasses the memory cache and is only shown until the full
                // image arrives.
                Glide.with(binding.imageView.context)
                    .load(TinyThumb(microThumb))
                    .centerCrop()
                    .skipMemoryCache(true)
            }
        }

        // Loads the full image at exactly `size`. Low-RAM devices also skip the memory cache and
        // the cross-fade.
        Glide.with(binding.imageView.context)
            .load(wallpaper.imageUrl)
            .thumbnail(thumbnail)
            .transition(
                if (isLowRamDevice) {
                    GenericTransitionOptions.withNoTransition()
                } else {
                    DrawableTransitionOptions.withCrossFade()
                }
            )
            .skipMemoryCache(isLowRamDevice)
            .override(size.width, size.height)
            .into(binding.imageView)

        // Falls back to the app name when there is no author or the author's name is null.
        val sourceText = wallpaper.author?.name ?: context.getText(R.string.app_name)
        binding.authorTV.text = context.getString(R.string.watermark_author, sourceText)

        if (wallpaper.lockedByCoin) {
            binding.valueTV.text = wallpaper.lock.coinCount.toString()
            binding.valueLayout.show()
        } else {
            binding.valueLayout.hide()
        }
        // A page is clickable only when it is already unlocked or can be unlocked with coins.
        binding.root.isClickable = wallpaper.unlocked || wallpaper.unlockByCoin

        videoUrl = wallpaper.videoUrl
        if (wallpaper.hasMysteryAndUnlock) {
            binding.mysteryView.show()
        } else {
            binding.mysteryView.hide()
        }
    }

    override fun onDismissMysteryView() {
        // The overlay is hidden only once the close animation finishes.
        binding.mysteryView.startCloseAnim {
            binding.mysteryView.hide()
        }
    }

    override fun onMysteryChangeState(newState: Int) {
        binding.mysteryView.setChangeState(newState)
    }

    companion object {
        fun from(parent: ViewGroup): VideoWallpaperViewHolder {
            // `attachToParent` is false because RecyclerView attaches the item view itself.
            val binding = VideoWallpaperPagerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return VideoWallpaperViewHolder(binding)
        }
    }
}
