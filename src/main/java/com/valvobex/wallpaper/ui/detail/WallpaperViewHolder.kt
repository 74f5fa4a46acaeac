/*
 * Binds one static wallpaper page. It sets the data-binding variables and loads the full image
 * through Glide, using a micro-thumbnail placeholder when memory allows. It then sets the author
 * watermark, the coin badge, whether the page is clickable and the mystery overlay. As an
 * `OnMysteryStateChangeListener` it forwards mystery state changes to the overlay and hides it
 * after its close animation.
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
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperPagerItemBinding
import com.valvobex.wallpaper.ui.feed.OnMysteryStateChangeListener

class WallpaperViewHolder private constructor(
    val binding: WallpaperPagerItemBinding,
) : RecyclerView.ViewHolder(binding.root), OnMysteryStateChangeListener {

    fun bind(viewModel: WallpaperDetailViewModel, wallpaper: Wallpaper, size: Size) {
        binding.viewModel = viewModel
        binding.wallpaper = wallpaper
        // This applies the binding expressions now rather than on the next frame, before the
        // direct view changes below.
        binding.executePendingBindings()

        // The overlay gets the same view model, wallpaper and size as the page.
        binding.mysteryView.bind(viewModel, wallpaper, size)

        val context = binding.root.context

        val isLowRamDevice = context.isLowRamDevice()

        val microThumb = wallpaper.microThumb
        // With no thumbnail request, `thumbnail(null)` shows nothing until the full image arrives.
        val glideThumb = if (isLowRamDevice || microThumb.isNullOrEmpty()) {
            null
        } else {
            Glide.with(binding.imageView.context)
                .load(TinyThumb(microThumb))
                .skipMemoryCache(true)
                .centerCrop()
        }

        // Low-RAM devices skip the cross-fade, which would keep both drawables alive during the
        // transition.
        val transition =
            if (isLowRamDevice) {
                GenericTransitionOptions.withNoTransition()
            } else {
                DrawableTransitionOptions.withCrossFade()
            }

        // The full image is decoded at the page's width and height. It stays out of the memory
        // cache only on low-RAM devices.
        Glide.with(binding.imageView.context)
            .load(wallpaper.imageUrl)
            .thumbnail(glideThumb)
            .transition(transition)
            .skipMemoryCache(isLowRamDevice)
            .override(size.width, size.height)
            .into(binding.imageView)

        // The watermark falls back to the app name when the wallpaper has no author.
        val appName = wallpaper.author?.name ?: context.getText(R.string.app_name)
        binding.authorTV.text = context.getString(R.string.watermark_author, appName)

        // The badge shows the coin count only for coin-locked wallpapers and is hidden otherwise,
        // so a reused holder never keeps an old count.
        if (wallpaper.lockedByCoin) {
            binding.valueTV.text = wallpaper.lock.coinCount.toString()
            binding.valueLayout.show()
        } else {
            binding.valueLayout.hide()
        }

        // Taps are ignored unless the wallpaper is unlocked or can be unlocked with coins.
        binding.root.isClickable = wallpaper.unlocked || wallpaper.unlockByCoin

        if (wallpaper.hasMysteryAndUnlock) {
            binding.mysteryView.show()
        } else {
            binding.mysteryView.hide()
        }
    }

    override fun onDismissMysteryView() {
        // The overlay is hidden only once the close animation finishes.
        binding.mysteryView.startCloseAnim { binding.mysteryView.hide() }
    }

    override fun onMysteryChangeState(newState: Int) {
        binding.mysteryView.setChangeState(newState)
    }

    companion object {
        fun from(parent: ViewGroup): WallpaperViewHolder {
            // `attachToRoot` is false because `RecyclerView` attaches the item view itself.
            return WallpaperViewHolder(
                WallpaperPagerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
