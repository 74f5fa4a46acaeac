/*
 * Drives one ExoPlayer shared by all video pages. swapPlayerView moves the player's output from
 * the old PlayerView to the new one and takes over that page's cover and spinner. prepare loads a
 * URL and starts playing, showing both until onRenderedFirstFrame hides them. As a lifecycle
 * observer it pauses on pause and resumes only when a URL and a view exist. It releases the player
 * on destroy, after which the player cannot be used.
 */
package com.valvobex.wallpaper.ui.video

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.valvobex.view.gone
import com.valvobex.view.show

/**
 * One player for every video page: it moves to the page's PlayerView, and the page's cover and
 * spinner show until the first frame. Paused and resumed with the lifecycle, released at its end.
 */
class LiveWpControllerImpl(private val player: ExoPlayer) : DefaultLifecycleObserver {
    private var playerView: PlayerView? = null
    private var cover: ImageView? = null
    private var loading: ProgressBar? = null
    /**
     * Kept so onResume can tell whether anything was prepared.
     */
    private var url: String? = null

    init {
        player.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                cover?.gone()
                loading?.gone()
            }
        })
    }

    fun swapPlayerView(playerView: PlayerView?, cover: ImageView?, loading: ProgressBar?) {
        // Same view again: nothing to switch, and the covers stay as they are.
        if (playerView === this.playerView) return
        PlayerView.switchTargetView(player, this.playerView, playerView)
        // The leaving page gets its cover back before the references move to the new page.
        this.cover?.show()
        this.cover = cover
        this.loading = loading
        this.playerView = playerView
        // Once no view is left, playback stops.
        if (playerView == null) player.stop()
    }

    fun prepare(url: String) {
        cover?.show()
        loading?.show()
        this.url = url
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
    }

    override fun onResume(owner: LifecycleOwner) {
        if (url != null && playerView != null) player.play()
    }

    override fun onPause(owner: LifecycleOwner) = player.pause()

    override fun onDestroy(owner: LifecycleOwner) = player.release()
}
