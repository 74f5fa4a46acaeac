/*
 * Applies a DIY wallpaper to the home screen, the lock screen or both, and reports progress and
 * outcome through one-shot LiveData events. Each public apply method first emits a loading event.
 * Static images go through the wallpaper manager, with a second setter tried if that fails. On the
 * home-screen path, video and gravity wallpapers instead get their settings prepared, and then an
 * event tells the observer to continue. Every path reads the wallpaper property, so it must be
 * assigned before any apply method is called.
 */
package com.valvobex.wallpaper.ui.diy.apply

import android.app.WallpaperManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvobex.gwp.GravityWallpaperSettings
import com.valvobex.util.uriPath
import com.valvobex.videowallpaper.setVideoWallpaperInfoForService
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.misc.util.setWallpaper
import com.valvobex.wallpaper.misc.util.setWallpaperByWallpaperManager
import com.valvobex.wallpaper.ui.diy.video.getVideoRotation
import com.valvobex.wallpaper.ui.setas.Result
import java.io.File
import kotlinx.coroutines.launch

class DiyApplyViewModel : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var wallpaper: DiyWallpaper

    private val _loadingEvent = MutableLiveData<Event<Unit>>()
    val loadingEvent: LiveData<Event<Unit>>
        get() = _loadingEvent

    val _setVideoWallpaper = MutableLiveData<Event<Unit>>()
    val setVideoWallpaper: LiveData<Event<Unit>>
        get() = _setVideoWallpaper

    val _setGravityWallpaperEvent = MutableLiveData<Event<Unit>>()
    val setGravityWallpaperEvent: LiveData<Event<Unit>>
        get() = _setGravityWallpaperEvent

    val _resultEvent = MutableLiveData<Event<Result>>()
    internal val resultEvent: LiveData<Event<Result>>
        get() = _resultEvent

    fun setAsWallpaperBoth(context: Context) {
        _loadingEvent.value = Event(Unit)
        setWallpaper(context)
    }

    fun setAsWallpaperLock(context: Context) {
        _loadingEvent.value = Event(Unit)
        // Lock-only targeting needs API 24, so older devices fall back to the both-screens path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setWallpaper(context, WallpaperManager.FLAG_LOCK)
        } else {
            setWallpaper(context)
        }
    }

    fun setAsWallpaperSystem(context: Context) {
        _loadingEvent.value = Event(Unit)

        // The subtype of the current wallpaper picks the route; capturing it in current lets the
        // branches use smart casts.
        when (val current = wallpaper) {
            is DiyParallaxWallpaper -> {

            }
            is DiyVideoWallpaper -> {
                viewModelScope.launch {
                    try {
                        val appContext = context.applicationContext
                        val videoPath = current.videoUrl

                        val videoUri = videoPath?.let { Uri.parse(it) }
                        // A missing video URL yields a failure Result with its second flag true,
                        // the same shape the image path uses for an empty path.
                        if (videoUri == null) {
                            _resultEvent.value = Event(Result(false, true))
                            return@launch
                        }
                        // The rotation read from the video is handed on with the URI, so the
                        // service gets both in one call.
                        val rotation = getVideoRotation(appContext, videoUri)

                        setVideoWallpaperInfoForService(
                            appContext,
                            2,
                            videoUri,
                            rotation
                        )
                        // This is posted only after the service info is written, so the observer
                        // never acts before the settings exist.
                        _setVideoWallpaper.value = Event(Unit)
                    } catch (e: Exception) {
                        // Any exception from the rotation lookup or the service setter becomes a
                        // failure Result with its second flag false.
                        _resultEvent.value = Event(Result(false, false))
                    }
                }
            }
            is DiyGravityWallpaper -> {
                viewModelScope.launch {
                    // The gravity elements are stored for preview before the event fires, so the
                    // observer finds them ready.
                    GravityWallpaperSettings.setPreviewBoxElements(current.toBoxElements())
                    _setGravityWallpaperEvent.value = Event(Unit)
                }

            }
            else ->{
                // Any other subtype is treated as a static image aimed at the home screen only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setWallpaper(context, WallpaperManager.FLAG_SYSTEM)
                } else {
                    setWallpaper(context)
                }
            }
        }


    }

    /**
     * This returns the launched Job. The outcome arrives later through resultEvent.
     */
    fun setWallpaper(context: Context) = viewModelScope.launch {
        val path = wallpaper.imgUrl.uriPath
        if (path.isEmpty()) {
            _resultEvent.value = Event(Result(false, true))
            return@launch
        }
        val image = File(path)
        val byManager = setWallpaperByWallpaperManager(context, image)
        // byManager keeps the first attempt's result, so the Result still shows whether the
        // manager path succeeded even when the fallback does.
        var result = byManager
        // Fall back to the other setter when the wallpaper manager fails.
        if (!result) {
            // With a File argument, this call resolves to the imported setWallpaper helper, not to
            // either member overload.
            result = setWallpaper(context, image)
        }
        _resultEvent.value = Event(Result(result, byManager))
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun setWallpaper(context: Context, which: Int) {
        // Any value other than FLAG_SYSTEM, FLAG_LOCK or both combined returns at once, and no
        // result event is published.
        if (which != WallpaperManager.FLAG_SYSTEM && which != WallpaperManager.FLAG_LOCK && which != (WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM)) {
            return
        }
        viewModelScope.launch {
            val path = wallpaper.imgUrl.uriPath
            if (path.isEmpty()) {
                _resultEvent.value = Event(Result(false, true))
                return@launch
            }
            val image = File(path)
            val byManager = setWallpaperByWallpaperManager(context, image, which)
            var result = byManager
            // Fall back to the other setter when the wallpaper manager fails.
            if (!result) {
                result = setWallpaper(context, image)
            }
            _resultEvent.value = Event(Result(result, byManager))
        }
    }

    fun onWallpaperSetSuccessful() {
    }

    fun onWallpaperSetCancelled() {
    }

    companion object {
    }
}
