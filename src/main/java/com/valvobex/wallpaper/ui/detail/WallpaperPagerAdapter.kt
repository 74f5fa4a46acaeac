/*
 * Drives a swipeable pager of wallpapers. It picks one of four holder kinds from each item's
 * runtime subtype and binds every holder with the shared view model and the same target size.
 * Parallax and gravity holders start only when they attach at `currentPosition`, and they are
 * destroyed on both detach and recycle, so their effects run only while the current page is on
 * screen. Binding a video holder also uses up the view model's `waitingToPlayVideo` flag to start
 * playback once.
 */
package com.valvobex.wallpaper.ui.detail

import android.util.Size
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.WallpaperDiffCallback

class WallpaperPagerAdapter(
    private val viewModel: WallpaperDetailViewModel,
    private val size: Size,
) : ListAdapter<Wallpaper, RecyclerView.ViewHolder>(WallpaperDiffCallback) {

    /**
     * This is checked against `bindingAdapterPosition` on attach. It starts at 0, so a parallax or
     * gravity wallpaper on the first page resumes when it attaches.
     */
    internal var currentPosition = 0

    /**
     * Any `Wallpaper` that is not one of the three listed subtypes gets `NORMAL_WALLPAPER` and the
     * plain holder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is VideoWallpaper -> VIDEO_WALLPAPER
        is ParallaxWallpaper -> PARALLAX_WALLPAPER
        is GravityWallpaper -> GRAVITY_WALLPAPER
        else -> NORMAL_WALLPAPER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is WallpaperViewHolder -> holder.bind(viewModel, item, size)
            is VideoWallpaperViewHolder -> {
                // The cast holds because `VideoWallpaper` items map to `VIDEO_WALLPAPER`, and
                // `onCreateViewHolder` turns that type into this holder.
                holder.bind(viewModel, item as VideoWallpaper, size)
                if (viewModel.waitingToPlayVideo) {
                    // The flag is cleared before `playVideo`, so a pending play request is served
                    // once, by the first video holder bound after it was set.
                    viewModel.waitingToPlayVideo = false
                    viewModel.playVideo()
                }
            }
            is ParallaxWallpaperViewHolder -> holder.bind(viewModel, item as ParallaxWallpaper, size)
            is GravityWallpaperViewHolder -> holder.bind(viewModel, item as GravityWallpaper, size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIDEO_WALLPAPER -> VideoWallpaperViewHolder.from(parent)
            PARALLAX_WALLPAPER -> ParallaxWallpaperViewHolder.from(parent)
            GRAVITY_WALLPAPER -> GravityWallpaperViewHolder.from(parent)
            else -> WallpaperViewHolder.from(parent)
        }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Neighbouring pages that the pager attaches ahead of time stay idle. Only the holder at
        // `currentPosition` resumes.
        if (holder is ParallaxWallpaperViewHolder &&
            holder.bindingAdapterPosition == currentPosition
        ) {
            holder.resume()
        }

        if (holder is GravityWallpaperViewHolder &&
            holder.bindingAdapterPosition == currentPosition
        ) {
            holder.resume()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Destroying on detach as well as on recycle means a holder that is detached and later
        // reattached restarts only through the resume check above.
        if (holder is ParallaxWallpaperViewHolder) {
            holder.destroy()
        } else if (holder is GravityWallpaperViewHolder) {
            holder.destroy()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        if (holder is ParallaxWallpaperViewHolder) {
            holder.destroy()
        } else if (holder is GravityWallpaperViewHolder) {
            holder.destroy()
        }
    }

    /**
     * These values are used only as view-type keys, so they just need to be distinct.
     */
    companion object {
        private const val NORMAL_WALLPAPER = 0
        private const val VIDEO_WALLPAPER = 1
        private const val PARALLAX_WALLPAPER = 2
        private const val GRAVITY_WALLPAPER = 3
    }
}
