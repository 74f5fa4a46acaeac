/*
 * Wraps a ParallaxEngine around this surface. The engine is built on the first start and reused
 * for later images, and resume, pause and destroy pass straight to it, doing nothing before the
 * first start. The load callbacks must be set through the setters before start.
 */
package com.valvobex.wallpaper.ui.detail.view

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import com.kk.parallax3d.engine.ParallaxEngine
import com.kk.parallax3d.model.ParallaxImage
import com.kk.parallax3d.model.Resolution

/** The parallax preview: a translucent GL ES 2 surface running a ParallaxEngine. */
class ParallaxPreviewSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GLSurfaceView(context, attrs) {
    private var onLoadStart: (() -> Unit)? = null
    private var onLoadEnd: (() -> Unit)? = null
    private var onLoadError: (() -> Unit)? = null
    private var engine: ParallaxEngine? = null

    init {
        setEGLContextClientVersion(2)
        // 8-bit RGBA with a 16-bit depth buffer and no stencil; the alpha channel lets the
        // translucent format show through.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
    }

    fun setOnParallaxLoadStart(l: () -> Unit) { onLoadStart = l }
    fun setOnParallaxLoadEnd(l: () -> Unit) { onLoadEnd = l }
    fun setOnParallaxLoadError(l: () -> Unit) { onLoadError = l }

    /** The engine sets the renderer once, so it is built on the first start only. */
    fun start(image: ParallaxImage) {
        // End and error callbacks are posted to the UI thread; the start callback runs on whatever
        // thread the engine calls it from.
        val engine = engine ?: ParallaxEngine(this, context, Resolution.previewResolution(context),
            { onLoadStart?.invoke() }, { post { onLoadEnd?.invoke() } }, { post { onLoadError?.invoke() } })
            .also { engine = it }
        engine.start(image)
    }

    fun resume() { engine?.resume() }

    fun pause() { engine?.pause() }

    fun destroy() {
        engine?.destroy()
    }
}
