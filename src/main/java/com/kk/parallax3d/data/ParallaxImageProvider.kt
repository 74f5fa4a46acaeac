/*
 * Loads the bitmaps for every layer of a ParallaxImage through Glide, along with each layer's mask
 * when a mask callback is given, and delivers them to callbacks in layer order. setParallaxImage
 * cancels the previous load and its Glide targets, then launches one coroutine that starts all
 * decodes at once and waits for every one to finish. downloadTasks is shared: decodeImage adds
 * each target to it, and destroy cancels and clears them.
 */
package com.kk.parallax3d.data

import android.content.Context
import android.graphics.Bitmap
import androidx.collection.ArrayMap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target
import com.kk.parallax3d.model.ParallaxImage
import com.kk.parallax3d.model.Resolution
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParallaxImageProvider constructor(
    private val context: Context,
    private val resolution: Resolution,
    private val onImage: (ParallaxImage) -> Unit,
    private val onLayerBitmap: (layerIndex: Int, layerBitmap: Bitmap) -> Unit,
    private val onLayerMask: ((layerIndex: Int, maskBitmap: Bitmap) -> Unit)? = null,
    private val onStart: (() -> Unit)? = null,
    private val onLoad: (() -> Unit)? = null,
    private val onError: (() -> Unit)? = null,
) {
    /**
     * Only reached by exceptions that escape the launched coroutine's own catch.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        onError?.invoke()
    }

    private val downloadTasks = arrayListOf<FutureTarget<Bitmap?>>()

    private var loadJob: Job? = null

    /**
     * Blocks an IO thread on the Glide future until the bitmap arrives.
     */
    private suspend fun decodeImage(
        url: String,
        width: Int,
        height: Int,
    ) = withContext(Dispatchers.IO) {
        val task = Glide.with(context).asBitmap()
            .load(url)
            .skipMemoryCache(true)
            .submit(width, height)
        // Registered before get() so that destroy can cancel a download while it is still running.
        downloadTasks.add(task)
        // Rethrows the failure of a load, or the cancellation of its target, into the awaiting
        // coroutine.
        return@withContext task.get()
    }

    fun destroy() {
        // Cancelling makes a pending get() throw, which ends in onError unless its load was
        // cancelled before, as setParallaxImage does.
        downloadTasks.forEach { task ->
            task?.cancel(true)
        }
        downloadTasks.clear()
    }

    fun setParallaxImage(parallaxImage: ParallaxImage) {
        onImage(parallaxImage)
        onStart?.invoke()
        loadJob?.cancel()
        // The previous image's targets are let go, so repeated loads do not keep their bitmaps.
        destroy()
        loadJob = CoroutineScope(SupervisorJob() + exceptionHandler).launch {
            try {
                // Keyed by URL, so decodes with the same URL share one entry, and the async stored
                // last wins.
                val tasks = ArrayMap<String, Deferred<Bitmap?>>()
                parallaxImage.layers.forEach { layer ->
                    tasks[layer.url] = async {
                        decodeImage(layer.url, resolution.width, resolution.height)
                    }
                }
                onLayerMask?.let {
                    parallaxImage.layers.forEach { layer ->
                        layer.mask?.let {
                            tasks[it.url] = async {
                                // Target.SIZE_ORIGINAL is Glide's original-size marker, so masks are
                                // decoded at their full size rather than the target resolution.
                                decodeImage(it.url, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            }
                        }
                    }
                }
                // Fails as soon as any decode fails, so no bitmap callback runs unless every
                // decode succeeded.
                tasks.values.awaitAll()
                parallaxImage.layers.forEach { layer ->
                    onLayerBitmap(layer.index, tasks[layer.url]?.await() ?: throw CancellationException())
                }
                onLayerMask?.let {
                    parallaxImage.layers.forEach { layer ->
                        layer.mask?.let {
                            onLayerMask(layer.index, tasks[it.url]?.await() ?: throw CancellationException())
                        }
                    }
                }
                onLoad?.invoke()
            } catch (e: Throwable) {
                // isActive is false when a newer setParallaxImage cancelled this job, so a
                // superseded load stays silent instead of reporting an error.
                if (isActive) onError?.invoke()
            }
        }
    }
}
