/*
 * Creates an ExoPlayer that repeats its whole playlist with volume zero, for silent looping video.
 */
package com.valvobex.videowallpaper

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/** A muted player that loops its video. */
class ExoPlayerBuilder(private val context: Context) {
    fun build(): ExoPlayer = ExoPlayer.Builder(context).build().apply {
        repeatMode = Player.REPEAT_MODE_ALL
        volume = 0f
    }
}
