/*
 * Plays a stored video as a live wallpaper. setVideoWallpaperInfoForService writes the video's
 * details into a private preferences file. Each VideoEngine reads the URI from that file when
 * created and reloads whenever the URI key changes. The engine creates its player in onCreate,
 * attaches and detaches it as the surface comes and goes, plays only while visible and releases it
 * in onDestroy.
 */
package com.valvobex.videowallpaper

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player


private const val KEY_TYPE = "type"
private const val KEY_URI = "uri"
private const val KEY_ROTATION = "rotation"

private fun videoPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("video_wallpaper_setting", Context.MODE_PRIVATE)

/**
 * Stores the video the service plays: type 1 online, 2 DIY; rotation in degrees. A running
 * service switches to it through its preference listener.
 */
fun setVideoWallpaperInfoForService(context: Context, type: Int, uri: Uri, rotation: Int) {
    videoPreferences(context).edit()
        .putInt(KEY_TYPE, type)
        .putString(KEY_URI, uri.toString())
        .putInt(KEY_ROTATION, rotation)
        .apply()
}

/** The last path segment of a URL or URI, without its query: the name a download is cached under. */
fun String.filename(): String = substringBefore('?').substringAfterLast('/')

/** The video live wallpaper: ExoPlayer loops the stored video, muted, on the engine's surface. */
class VideoWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine(), SharedPreferences.OnSharedPreferenceChangeListener {
        var player: ExoPlayer? = null
            private set

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            val preferences = videoPreferences(this@VideoWallpaperService)
            player = ExoPlayerBuilder(this@VideoWallpaperService).build().apply {
                repeatMode = Player.REPEAT_MODE_ALL
                volume = 0f
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            }
            // The current URI is loaded before the listener is registered, so the engine starts
            // with whatever is stored and later writes arrive through onSharedPreferenceChanged.
            // With no URI stored, the player stays idle.
            load(preferences)
            preferences.registerOnSharedPreferenceChangeListener(this)
        }

        private fun load(preferences: SharedPreferences) {
            val uri = preferences.getString(KEY_URI, null) ?: return
            player?.apply {
                setMediaItem(MediaItem.fromUri(uri))
                prepare()
            }
        }

        override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
            // A change to type or rotation alone does not reload the video.
            if (key == KEY_URI) load(preferences)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            player?.setVideoSurface(holder.surface)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            player?.clearVideoSurface()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // Tying playback to visibility pauses the video while the wallpaper is hidden and
            // resumes it when shown.
            player?.playWhenReady = visible
        }

        override fun onDestroy() {
            // getSharedPreferences returns the same instance for a name, so this removes the
            // listener added in onCreate. It is removed before release, so a late change cannot
            // reach a released player.
            videoPreferences(this@VideoWallpaperService).unregisterOnSharedPreferenceChangeListener(this)
            player?.release()
            player = null
            super.onDestroy()
        }
    }
}
