/*
 * Abstract View that draws through a Renderer on every frame while running. It keeps the
 * renderer's size in step with the view.
 */
package com.valvobex.jbox2d

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper

abstract class RendererView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : View(context, attrs) {
    private var renderer: Renderer? = null
    var running = false
        private set

    abstract fun prepareRender()

    /**
     * After destroy the renderer is gone, so the next start calls prepareRender again.
     */
    @CallSuper
    open fun destroy() {
        renderer?.destroy()
        renderer = null
        running = false
    }

    @CallSuper
    open fun start() {
        if(renderer == null) {
            prepareRender()
        }
        // prepareRender must call setRenderer, or start fails here.
        val r = renderer ?: throw IllegalStateException("renderer not set")
        // Calling start again while running does nothing, so the renderer is never started twice.
        if (running) return
        else running = true
        r.start()
        postInvalidate()
    }

    @CallSuper
    open fun stop() {
        renderer?.stop()
        running = false
    }

    override fun onDraw(canvas: Canvas) {
        renderer?.onDrawFrame(canvas)
        // Schedules the next frame, so drawing repeats on each animation frame until stop or
        // destroy clears running.
        if (running) postInvalidateOnAnimation()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A renderer set before layout gets its size here; setRenderer sizes one set after it.
        renderer?.onSurfaceChanged(w, h)
    }

    fun getRenderer(): Renderer? {
        return renderer
    }

    fun setRenderer(renderer: Renderer?) {
        this.renderer = renderer
        if (width > 0 && height > 0) renderer?.onSurfaceChanged(width, height)
    }
}
