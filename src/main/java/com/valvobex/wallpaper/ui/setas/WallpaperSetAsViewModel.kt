/*
 * Runs the set-as-wallpaper flow for one wallpaper. Callers assign wallpaper and, if they wish,
 * source, then call a setAs method. That method posts progressEvent first. A static image goes
 * through a shared path: download, then apply. Video, parallax and gravity wallpapers have their
 * assets cached in cacheDir, and then an event is posted for observers. Every Glide download is
 * recorded in downloadTasks so that onCleared can cancel it. Static outcomes go to resultEvent and
 * are reported with source. The two onWallpaperSet callbacks write the wallpaper's state to
 * history through the repository.
 */
package com.valvobex.wallpaper.ui.setas

import android.app.WallpaperManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperSettings
import com.valvobex.gwp.GravityWallpaperSettings
import com.valvobex.jbox2d.BoxElements
import com.valvobex.videowallpaper.filename
import com.valvobex.videowallpaper.setVideoWallpaperInfoForService
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailPageSetAs
import com.valvobex.wallpaper.misc.util.setWallpaper
import com.valvobex.wallpaper.misc.util.setWallpaperByWallpaperManager
import com.valvobex.wallpaper.misc.util.transformationTargetWallpaperFiles
import com.valvobex.wallpaper.ui.rateus.RateUsViewModel
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperSetAsViewModel(private val wallpapersRepository: WallpapersRepository) : ViewModel() {

    /**
     * Posted only by the parallax branch of setAsWallpaperSystem, and only after all layer and
     * mask files have downloaded and the image has been handed to ParallaxWallpaperSettings.
     */
    private val _setParallaxWallpaper = MutableLiveData<Event<Unit>>()
    val setParallaxWallpaper: LiveData<Event<Unit>>
        get() = _setParallaxWallpaper

    /**
     * Posted only after the video file has been moved into cacheDir and passed to
     * setVideoWallpaperInfoForService.
     */
    private val _setVideoWallpaper = MutableLiveData<Event<Unit>>()
    val setVideoWallpaper: LiveData<Event<Unit>>
        get() = _setVideoWallpaper

    /**
     * Posted only after setPreviewBoxElements has received elements whose files have all been
     * downloaded.
     */
    private val _setGravityWallpaperEvent = MutableLiveData<Event<Unit>>()
    val setGravityWallpaperEvent: LiveData<Event<Unit>>
        get() = _setGravityWallpaperEvent

    /**
     * Posted synchronously at the start of each public setAs method, before any download begins,
     * so observers see progress before any result.
     */
    private val _progressEvent = MutableLiveData<Event<Unit>>()
    internal val progressEvent: LiveData<Event<Unit>>
        get() = _progressEvent

    /**
     * Carries Result(success, usedWallpaperApi) from the static paths. The video and parallax
     * catch blocks and exceptionHandler post fixed failure values here as well.
     */
    private val _resultEvent = MutableLiveData<Event<Result>>()
    internal val resultEvent: LiveData<Event<Result>>
        get() = _resultEvent

    /**
     * Passed unchanged to reportWallpaperDetailPageSetAs as the origin label. It stays "w_detail"
     * unless the caller replaces it.
     */
    var source: String = "w_detail"

    /**
     * Must be assigned before any setAs method runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wallpaper: Wallpaper

    /**
     * Holds every submitted Glide download, finished or not, so that onCleared can cancel any that
     * are still running.
     */
    private val downloadTasks = ArrayList<FutureTarget<File>?>()
    /**
     * Catches exceptions that escape the launched set-as coroutines, such as a failed gravity
     * download, and reports them as Result(false, true).
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        _resultEvent.value = Event(Result(false, true))
    }

    /**
     * Returns true only when the rate dialog has never been shown and the remote flag
     * "set_as_rate_dialog" is exactly "1". A missing or different value gives false.
     */
    fun needShowRatingDialog(): Boolean {
       return if (!RateUsViewModel.hasRateDialogShown() && "1" == RemoteConfig.getString("set_as_rate_dialog")) {
            true
        } else {
            false
        }
    }

    /**
     * Blocks an IO thread on task.get() until Glide delivers its cached file. Any exception,
     * including cancellation through onCleared, becomes null, which setWallpaper treats as
     * failure.
     */
    private suspend fun download(context: Context, url: String): File? = withContext(Dispatchers.IO) {
        try {
            val task = Glide.with(context)
                .downloadOnly()
                .load(url)
                .skipMemoryCache(true) // bypass Glide's memory cache
                .submit()
            downloadTasks.add(task)
            task.get()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike download, any exception here propagates to the caller. The Glide file is moved to
     * output with renameTo, and the explicit Unit type keeps the rename's Boolean from becoming
     * the block's value.
     */
    private suspend fun downloadTo(context: Context, url: String, output: File) =
        withContext<Unit>(Dispatchers.IO) {
            val task = Glide.with(context)
                .downloadOnly()
                .skipMemoryCache(true)
                .load(url).submit()
            downloadTasks.add(task)
            task.get().renameTo(output)
        }

    /**
     * Cancels in-flight downloads, so a blocked task.get() ends instead of holding an IO thread
     * after the screen is gone.
     */
    override fun onCleared() {
        downloadTasks.forEach {
            it?.cancel(true)
        }
        downloadTasks.clear()
        super.onCleared()
    }

    /**
     * Sets state.set to 2 for cancelled, where success uses 1. The save runs in a new MainScope
     * rather than viewModelScope, so clearing this ViewModel does not cancel it.
     */
    fun onWallpaperSetCancelled(wallpaper: Wallpaper) {
        wallpaper.state.set = 2
        wallpaper.state.updateTime = System.currentTimeMillis()
        MainScope().launch {
            wallpapersRepository.saveWallpaperHistory(wallpaper)
        }
    }

    fun onWallpaperSetSuccessful(wallpaper: Wallpaper) {
        wallpaper.state.set = 1
        wallpaper.state.updateTime = System.currentTimeMillis()
        MainScope().launch {
            wallpapersRepository.saveWallpaperHistory(wallpaper)
        }
    }

    /**
     * Always takes the combined path without a flag, which reports the label "both".
     */
    fun setAsWallpaperBoth(context: Context) {
        _progressEvent.value = Event(Unit)
        setWallpaper(context)
    }

    /**
     * Below API 24 there is no lock-screen flag, so the whole-wallpaper path is used and reported
     * as "both".
     */
    fun setAsWallpaperLock(context: Context) {
        _progressEvent.value = Event(Unit)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setWallpaperForScreens(context, WallpaperManager.FLAG_LOCK)
        } else {
            setWallpaper(context)
        }
    }

    fun setAsWallpaperSystem(context: Context) {
        _progressEvent.value = Event(Unit)
        val current = wallpaper
        // Chooses the path from the runtime type. Each live type downloads its assets under the
        // application cacheDir, using the file name taken from each URL.
        when (current) {
            is VideoWallpaper -> {
                viewModelScope.launch(exceptionHandler) {
                    try {
                        val wallpaper = current
                        val cacheRoot = context.applicationContext.cacheDir
                        val cacheFile = File(cacheRoot, wallpaper.videoUrl.filename())
                        downloadTo(context, wallpaper.videoUrl, cacheFile)
                        val uri = Uri.fromFile(cacheFile)
                        setVideoWallpaperInfoForService(context, 1, uri, 0)
                        _setVideoWallpaper.value = Event(Unit)
                    } catch (e: Exception) {
                        _resultEvent.value = Event(Result(false, false))
                    }
                }
            }
            is ParallaxWallpaper -> {
                viewModelScope.launch(exceptionHandler) {
                    try {
                        val wallpaper = current
                        val cacheContext = context.applicationContext
                        val cacheRoot = cacheContext.cacheDir
                        val layers = wallpaper.parallaxImage.layers
                        val cachedLayers = ArrayList<com.kk.parallax3d.model.Layer>(layers.size)

                        val downloadJobs = ArrayList<Deferred<Unit>>()

                        layers.forEach {
                            val layerFile = File(cacheRoot, it.url.filename())
                            // Downloads start at once, while the Layer objects are built from the
                            // target file URIs before the files exist. awaitAll below makes sure
                            // every file is in place before the image is used. For example, two
                            // layers with one mask give three jobs.
                            downloadJobs.add(async {
                                downloadTo(context, it.url, layerFile)
                            })
                            val layerMask = it.mask?.run {
                                val maskFile = File(cacheRoot, url.filename())
                                downloadJobs.add(async {
                                    downloadTo(context, url, maskFile)
                                })
                                com.kk.parallax3d.model.Mask(
                                    maskFile.toURI().toString(),
                                    com.kk.parallax3d.model.Power(power.x, power.y)
                                )
                            }
                            cachedLayers.add(
                                com.kk.parallax3d.model.Layer(
                                    it.index,
                                    layerFile.toURI().toString(),
                                    com.kk.parallax3d.model.Power(it.power.x, it.power.y),
                                    layerMask
                                )
                            )
                        }
                        // Any failed layer or mask download ends with Result(false, true), through
                        // the catch block or exceptionHandler.
                        downloadJobs.awaitAll()
                        val parallaxImage = com.kk.parallax3d.model.ParallaxImage(
                            wallpaper.parallaxImage.backgroundColor,
                            cachedLayers
                        )
                        ParallaxWallpaperSettings.setParallaxImage(cacheContext, parallaxImage)
                        _setParallaxWallpaper.value = Event(Unit)
                    } catch (e: Exception) {
                        _resultEvent.value = Event(Result(false, true))
                    }
                }
            }
            is GravityWallpaper -> {
                viewModelScope.launch(exceptionHandler) {
                    // withContext returns only after its child downloads have finished
                    val boxElements = withContext(Dispatchers.IO) {
                        val cacheRoot: File = context.applicationContext.cacheDir
                        val gravityImage = current.gravityImage
                        val downloadJobs = ArrayList<Deferred<Unit>>()
                        val bgFile = File(cacheRoot, gravityImage.bgUrl.filename())
                        downloadJobs.add(async {
                            downloadTo(context, gravityImage.bgUrl, bgFile)
                        })
                        val elements = gravityImage.elements.map {
                            val file = File(cacheRoot, it.url.filename())
                            downloadJobs.add(async {
                                downloadTo(context, it.url, file)
                            })
                            // Elements keep the order of gravityImage.elements, each pointing at
                            // its own cached file URI.
                            com.valvobex.jbox2d.Element(
                                file.toURI().toString(),
                                it.density,
                                it.shape
                            )
                        }
                        BoxElements(
                            gravityImage.bgColor,
                            bgFile.toURI().toString(),
                            elements
                        )
                    }
                    GravityWallpaperSettings.setPreviewBoxElements(boxElements)
                    _setGravityWallpaperEvent.value = Event(Unit)
                }
            }
            else -> {
                // Plain image wallpapers go to the home screen only on API 24 and above. Older
                // versions use the combined path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setWallpaperForScreens(context, WallpaperManager.FLAG_SYSTEM)
                } else {
                    setWallpaper(context)
                }
            }
        }
    }
    
    fun setWallpaper(context: Context) {
        viewModelScope.launch {
            var success: Boolean
                // The shared static flow runs in four steps. First it downloads the image, then it
                // applies a transformed copy through WallpaperManager. If that fails but a file
                // exists, it falls back to the imported two-argument setWallpaper on the original
                // file.
                var file = download(context, wallpaper.imageUrl)
            var usedWallpaperApi = false
                success = if (file == null) {
                    false
                } else {
                    // The transformation is applied only to the WallpaperManager attempt. The
                    // fallback receives the untransformed download.
                    val transformedFile = transformationTargetWallpaperFiles(context, file)
                    setWallpaperByWallpaperManager(context, transformedFile).apply {
                        if (this) {
                        usedWallpaperApi = true
                        }
                    }
                }
                if (!success && file != null) {
                success = setWallpaper(context, file)
                }

            // The downloaded file is removed unless the chooser was started on it.
            file?.takeIf { usedWallpaperApi || !success }?.let { f ->
                withContext(Dispatchers.IO) {
                    f.delete()
                }
            }

                // usedWallpaperApi is true only if the WallpaperManager attempt itself succeeded,
                // whatever the fallback later does.
                _resultEvent.value = Event(Result(success, usedWallpaperApi))
                val param = if (success) "ok" else "fail"
                reportWallpaperDetailPageSetAs(wallpaper, source, "both", param)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun setWallpaperForScreens(context: Context, which: Int) {
        // Only the WallpaperManager target flags are accepted: FLAG_SYSTEM, FLAG_LOCK and both
        // OR-ed together. Any other value returns with no result event, so the progress shown by
        // the caller is never answered.
        if (which != WallpaperManager.FLAG_SYSTEM && which != WallpaperManager.FLAG_LOCK &&
            which != (WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
        ) {
            return
        }
        // Runs the same download, transform, fallback and delete sequence as setWallpaper, except
        // that which is passed to setWallpaperByWallpaperManager.
        viewModelScope.launch {
            var success: Boolean
            var file = download(context, wallpaper.imageUrl)
            var usedWallpaperApi = false
            success = if (file == null) {
                false
            } else {
                val transformedFile = transformationTargetWallpaperFiles(context, file)
                setWallpaperByWallpaperManager(context, transformedFile, which).apply {
                    if (this) {
                        usedWallpaperApi = true
                    }
                }
            }
            // The fallback receives no flag, so in this case the target screen is decided by that
            // helper rather than by which.
            if (!success && file != null) {
                success = setWallpaper(context, file)
            }

            file?.takeIf { usedWallpaperApi || !success }?.let { f ->
                withContext(Dispatchers.IO) {
                    f.delete()
                }
            }
            _resultEvent.value = Event(Result(success, usedWallpaperApi))
            // The report label follows the flag: FLAG_SYSTEM is "wallpaper", FLAG_LOCK is
            // "lockscreen", both is "both".
            val param = when (which) {
                WallpaperManager.FLAG_SYSTEM -> "wallpaper"
                WallpaperManager.FLAG_LOCK -> "lockscreen"
                else -> "both"
            }
            // The outcome is reported as "ok" or "fail" from the final success value, which
            // includes a successful fallback.
            val result = if (success) "ok" else "fail"
            reportWallpaperDetailPageSetAs(wallpaper, source, param, result)
        }
    }
}
