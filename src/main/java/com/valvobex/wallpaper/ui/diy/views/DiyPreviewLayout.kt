/*
 * Renders a DIY wallpaper inside the preview frame. bind always loads the still image with Glide,
 * then adds a view by wallpaper type. A video wallpaper gets an ExoPlayer that loops and starts
 * once it is ready. A gravity wallpaper fills the box view and shows a loading bar until loading
 * ends or fails. Both types register a lifecycle observer that releases the player or destroys the
 * box view when the given lifecycle reaches onDestroy.
 */
package com.valvobex.wallpaper.ui.diy.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.valvobex.view.gone
import com.valvobex.view.show
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.databinding.LayoutDiyPreviewBinding

/** Shows a DIY wallpaper as it will look: the image, the looping video or the gravity scene. */
class DiyPreviewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LayoutDiyPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(lifecycle: Lifecycle, wallpaper: DiyWallpaper) {
        // Loaded for every type, including video and gravity wallpapers.
        Glide.with(this).load(wallpaper.imgUrl).into(binding.imageView)
        // A video wallpaper with a null videoUrl gets no player and shows only the image.
        when (wallpaper) {
            is DiyVideoWallpaper -> wallpaper.videoUrl?.let { url ->
                val player = ExoPlayer.Builder(context).build().apply {
                    setMediaItem(MediaItem.fromUri(Uri.parse(url)))
                    // Repeats the single item without end.
                    repeatMode = Player.REPEAT_MODE_ALL
                    // Playback starts by itself once prepare has made the player ready.
                    playWhenReady = true
                    prepare()
                }
                binding.playerView.player = player
                binding.playerView.show()
                // The release is tied to the lifecycle passed in, not to this view's attachment.
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) = player.release()
                })
            }
            is DiyGravityWallpaper -> {
                // Both outcomes hide the loading bar; the handlers are set before the elements are
                // given, so an early callback still finds them.
                binding.boxView.onLoadEnd = { binding.loadingBar.gone() }
                binding.boxView.onLoadError = { binding.loadingBar.gone() }
                binding.loadingBar.show()
                binding.boxView.setBoxElements(wallpaper.toBoxElements())
                binding.boxView.show()
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) = binding.boxView.destroy()
                })
            }
            else -> Unit
        }
    }
}
