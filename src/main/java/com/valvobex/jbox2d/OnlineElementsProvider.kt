/*
 * Loads a background image and one image per element through Glide on IO threads, then hands them
 * to boxElementsListener on the main thread. start launches a coroutine under parentJob that runs
 * decodeImage for every URL in parallel and waits for all the results. Any failure reaches
 * exceptionHandler. Every Glide request is also kept in downloadTasks, so destroy can cancel both
 * the coroutines and the blocking downloads.
 */
package com.valvobex.jbox2d

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.FixedSizeDrawable
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnlineElementsProvider : BoxElementsProvider() {
    /**
     * Catches failures from any start coroutine, such as a failed load, and reports them through
     * onResourceError.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        boxElementsListener?.onResourceError()
    }
    /**
     * A SupervisorJob, so one failed start does not cancel other start calls. Once destroy cancels
     * it, coroutines launched by later start calls are cancelled immediately.
     */
    private val parentJob: CompletableJob = SupervisorJob()
    /**
     * Filled from several IO threads at once, so every access holds lockTaskObj. Entries are
     * removed only by destroy.
     */
    private val downloadTasks = ArrayList<FutureTarget<Drawable>>()
    private val lockTaskObj = Any()

    private suspend fun decodeImage(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        scalable: Boolean,
    ): Drawable = withContext(Dispatchers.IO) {
        val futureTarget = Glide.with(context)
            .load(url)
            .skipMemoryCache(true)
            .submit(width, height)
        synchronized(lockTaskObj) {
            downloadTasks.add(futureTarget)
        }
        // Blocks the IO thread until Glide finishes. Cancelling the coroutine does not interrupt
        // this call, which is why destroy cancels the futures directly.
        val drawable = futureTarget.get()
        return@withContext if (scalable) {
            //用于适配不同密度的屏幕
            val density = Resources.getSystem().displayMetrics.density
            if (density == 3.0f) {
                //如果屏幕密度是3，那么原图片就是xxhdpi的，直接使用不需要在scale
                drawable
            } else {
                // Example: at density 2.0 the scale is 0.667, so a 300x300 image gets 200x200
                // bounds.
                val scale = density / 3.0f
                FixedSizeDrawable(drawable, (drawable.intrinsicWidth * scale).toInt(), (drawable.intrinsicHeight * scale).toInt())
            }
        } else drawable
    }

    override fun destroy() {
        if (parentJob.isActive) {
            parentJob.cancel()
        }
        synchronized(lockTaskObj) {
            try {
                var i = 0
                var n = downloadTasks.size
                while (i < n){
                    val task = downloadTasks.getOrNull(i)
                    if(task != null && !task.isCancelled && !task.isDone) {
                        task.cancel(true)
                    }
                    i++
                }
                downloadTasks.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 开始异步获取素材。coroutine任务是线程安全的，可放心调用，完成后callback线程也是安全的
     * @param context 上下文
     * @param boxElements 素材信息
     */
    fun start(context: Context, boxElements: BoxElements) {
        CoroutineScope(Dispatchers.Main + parentJob + exceptionHandler).launch {
            val bg = async { decodeImage(context, boxElements.bgUrl, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, false) }
            val map = ArrayMap<Element, Deferred<Drawable>>()
            for (element in boxElements.elements) {
                map[element] = async { decodeImage(context, element.url, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, true) }
            }
            // The listener fires only once the background and every element have loaded. Any
            // failure goes to exceptionHandler, which reports onResourceError instead.
            val bgDrawable = bg.await()
            val list = ArrayList<DrawableElement>()
            // ArrayMap iterates in key hash order, so the list order need not follow
            // boxElements.elements. Elements that are equal as keys leave a single entry.
            for ((element, deferred) in map) {
                list.add(DrawableElement(deferred.await(), element.density, element.shape == 1))
            }
            boxElementsListener?.onResourceReady(bgDrawable, list)
        }
    }
}
