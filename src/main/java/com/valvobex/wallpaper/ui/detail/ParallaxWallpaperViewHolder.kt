/*
 * Binds one parallax wallpaper page much as the gravity holder does, but feeds a ParallaxImage to
 * glSurfaceView instead of box elements. bind sets the binding variables and the mystery overlay,
 * loads the static image at the page size, shows the author watermark and coin price, and stores
 * the parallax image. resume then starts and resumes the GL view with that image, and pause and
 * destroy forward to it. The static image stays visible while the parallax scene loads and is
 * hidden when loading ends.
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
import com.kk.parallax3d.model.ParallaxImage
import com.subgarden.airbrush.loaders.TinyThumb
import com.valvobex.util.isLowRamDevice
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.databinding.ParallaxWallpaperPagerItemBinding
import com.valvobex.wallpaper.ui.feed.OnMysteryStateChangeListener

class ParallaxWallpaperViewHolder private constructor(
    val binding: ParallaxWallpaperPagerItemBinding,
) : RecyclerView.ViewHolder(binding.root), OnMysteryStateChangeListener {

    /**
     * Set by bind and read by resume; while it is null, resume does nothing.
     */
    private var parallaxImage: ParallaxImage? = null

    fun bind(
        viewModel: WallpaperDetailViewModel,
        wallpaper: ParallaxWallpaper,
        size: Size,
    ) {
        binding.viewModel = viewModel
        binding.wallpaper = wallpaper
        binding.executePendingBindings()
        binding.mysteryView.bind(viewModel, wallpaper, size)

        val ctx = binding.root.context
        val lowRamDevice = ctx.isLowRamDevice()
        // Low-RAM devices and a null or empty microThumb both leave no thumbnail, so only the full
        // image loads.
        val thumb = if (lowRamDevice) {
            null
        } else {
            wallpaper.microThumb?.takeIf { it.isNotEmpty() }?.let { microThumb ->
                Glide.with(binding.imageView)
                    .load(TinyThumb(microThumb))
                    .skipMemoryCache(true)
                    .centerCrop()
            }
        }

        val transitionOpt: TransitionOptions<*, Drawable> = if (lowRamDevice) {
            GenericTransitionOptions.withNoTransition()
        } else {
            DrawableTransitionOptions.withCrossFade()
        }
        // override decodes to the page's size, for example 1080 by 2340, rather than to the source
        // size.
        Glide.with(binding.imageView)
            .load(wallpaper.imageUrl)
            .thumbnail(thumb)
            .transition(transitionOpt)
            .skipMemoryCache(lowRamDevice)
            .override(size.width, size.height)
            .into(binding.imageView)

        val name: CharSequence = (wallpaper.author?.name)
            ?: ctx.getText(R.string.app_name)
        binding.authorTV.text = ctx.getString(R.string.watermark_author, name)

        if (wallpaper.lockedByCoin) {
            binding.valueTV.text = "${wallpaper.lock.coinCount}"
            binding.valueLayout.show()
        } else {
            binding.valueLayout.hide()
        }
        // Clicks are taken only when the wallpaper is unlocked or can be unlocked with coins.
        binding.root.isClickable = wallpaper.unlocked || wallpaper.unlockByCoin

        // Kept until resume, so a recycled holder starts the new wallpaper's scene on its next
        // resume.
        parallaxImage = wallpaper.parallaxImage
        if (wallpaper.hasMysteryAndUnlock) {
            binding.mysteryView.show()
        } else {
            binding.mysteryView.hide()
        }
    }

    fun destroy() {
        // Shows the static image again before the GL view is torn down, because the load-end
        // callback hid it.
        binding.imageView.show()
        binding.glSurfaceView.destroy()
    }

    fun resume() {
        parallaxImage?.let {
            // start hands the stored image to the view, and resume follows it.
            binding.glSurfaceView.start(it)
            binding.glSurfaceView.resume()
        }
    }

    override fun onDismissMysteryView() {
        // The overlay stays visible until the close animation calls end.
        binding.mysteryView.startCloseAnim(end = {
            binding.mysteryView.hide()
        })
    }

    override fun onMysteryChangeState(newState: Int) {
        binding.mysteryView.setChangeState(newState)
    }

    fun pause() {
        // Only pauses the GL view; the stored image is kept, so a later resume starts the same
        // scene.
        binding.glSurfaceView.pause()
    }

    companion object {
        /**
         * Registers the parallax load callbacks once per holder, so the image and spinner follow
         * the GL view's load state for every wallpaper bound later.
         */
        fun from(parent: ViewGroup): ParallaxWallpaperViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ParallaxWallpaperPagerItemBinding
                .inflate(layoutInflater, parent, false)
            binding.glSurfaceView.apply {
                setOnParallaxLoadStart {
                    binding.imageView.show()
                    binding.loadingBar.show()
                }
                setOnParallaxLoadEnd {
                    binding.imageView.hide()
                    binding.loadingBar.hide()
                }
                // On error the spinner is hidden and the static image stays visible in place of
                // the parallax view.
                setOnParallaxLoadError {
                    binding.imageView.show()
                    binding.loadingBar.hide()
                }
            }
            return ParallaxWallpaperViewHolder(binding)
        }
    }
}
