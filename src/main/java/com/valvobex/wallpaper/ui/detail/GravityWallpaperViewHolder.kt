/*
 * Binds one gravity wallpaper page: bind fills the data-binding variables and the mystery overlay,
 * loads the static image with Glide, shows the coin price and keeps the wallpaper's box elements.
 * The static image acts as a placeholder for boxView, which only gets its elements on resume. The
 * callbacks wired in from show the image and spinner while boxView loads and hide both once it
 * ends. bind must run before resume, and resume, pause and destroy only forward to boxView.
 */
package com.valvobex.wallpaper.ui.detail

import android.graphics.drawable.Drawable
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.subgarden.airbrush.loaders.TinyThumb
import com.valvobex.jbox2d.BoxElements
import com.valvobex.util.isLowRamDevice
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.toBoxElements
import com.valvobex.wallpaper.databinding.GravityWallpaperPagerItemBinding
import com.valvobex.wallpaper.ui.feed.OnMysteryStateChangeListener

class GravityWallpaperViewHolder private constructor(
    val binding: GravityWallpaperPagerItemBinding,
) : RecyclerView.ViewHolder(binding.root), OnMysteryStateChangeListener {

    /**
     * Filled by bind and read only by resume, so a resume before any bind starts nothing.
     */
    private var boxElements: BoxElements? = null

    fun bind(viewModel: WallpaperDetailViewModel, wallpaper: GravityWallpaper, size: Size) {
        binding.viewModel = viewModel
        binding.wallpaper = wallpaper
        // Applies viewModel and wallpaper now rather than on the next frame, so the views show
        // this item before the calls below change visibility.
        binding.executePendingBindings()
        binding.mysteryView.bind(viewModel, wallpaper, size)

        val ctx = binding.root.context
        val lowRamDevice = ctx.isLowRamDevice()
        // No thumbnail request is built on low-RAM devices, and a null or empty microThumb also
        // gives null, so only the full image loads; the tiny thumbnail skips the memory cache.
        val thumb = if (lowRamDevice) {
            null
        } else {
            wallpaper.microThumb?.takeIf { it.isNotEmpty() }?.let { microThumb ->
                Glide.with(binding.imageView.context)
                    .load(TinyThumb(microThumb))
                    .skipMemoryCache(true)
                    .centerCrop()
            }
        }

        // Falls back to the app name when there is no author or the author has no name.
        val name: CharSequence = (wallpaper.author?.name)
            ?: ctx.getText(R.string.app_name)
        binding.authorTV.text = ctx.getString(R.string.watermark_author, name)

        // On low-RAM devices the crossfade is dropped and the full image also skips the memory
        // cache.
        val transitionOpt: TransitionOptions<*, Drawable> = if (lowRamDevice) {
            GenericTransitionOptions.withNoTransition()
        } else {
            DrawableTransitionOptions.withCrossFade()
        }
        Glide.with(binding.imageView.context)
            .load(wallpaper.imageUrl)
            .thumbnail(thumb)
            .transition(transitionOpt)
            .skipMemoryCache(lowRamDevice)
            .into(binding.imageView)

        if (wallpaper.lockedByCoin) {
            binding.valueTV.text = "${wallpaper.lock.coinCount}"
            binding.valueLayout.show()
        } else {
            binding.valueLayout.hide()
        }
        // A page that is locked and cannot be unlocked with coins does not take clicks.
        binding.root.isClickable = wallpaper.unlocked || wallpaper.unlockByCoin

        // Replaced on every bind, so a recycled holder hands the new wallpaper's elements to
        // boxView at its next resume.
        boxElements = wallpaper.gravityImage.toBoxElements()
        if (wallpaper.hasMysteryAndUnlock) {
            binding.mysteryView.show()
        } else {
            binding.mysteryView.hide()
        }
    }

    fun resume() {
        boxElements?.let {
            binding.boxView.setBoxElements(it)
            binding.boxView.start()
        }
    }

    fun destroy() {
        binding.boxView.destroy()
    }

    /**
     * The overlay is hidden only once the close animation calls end.
     */
    override fun onDismissMysteryView() {
        binding.mysteryView.startCloseAnim(end = {
            binding.mysteryView.hide()
        })
    }

    override fun onMysteryChangeState(newState: Int) {
        binding.mysteryView.setChangeState(newState)
    }

    fun pause() {
        binding.boxView.stop()
    }

    companion object {
        /**
         * The load callbacks are set once here, so every later bind and resume on this holder
         * reuses them.
         */
        fun from(parent: ViewGroup): GravityWallpaperViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = GravityWallpaperPagerItemBinding
                .inflate(layoutInflater, parent, false)
            binding.boxView.apply {
                onLoadStart = {
                    binding.imageView.show()
                    binding.loadingBar.show()
                }
                onLoadEnd = {
                    binding.imageView.hide()
                    binding.loadingBar.hide()
                }
                onLoadError = {
                    binding.imageView.show()
                    binding.loadingBar.hide()
                }
            }
            return GravityWallpaperViewHolder(binding)
        }
    }

}
