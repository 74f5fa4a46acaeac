/*
 * Drives a Canvas-based Renderer from a wallpaper engine. Becoming visible creates the renderer on
 * demand with the last surface size, starts it and posts the engine itself to a main-looper
 * Handler. Each run draws one frame and posts again while running is true. Hiding stops the
 * renderer, and the loop ends after the current frame. When the surface is destroyed the renderer
 * is destroyed and dropped, so the next visible state creates a new one.
 */
package com.valvobex.gwp

import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.valvobex.jbox2d.Renderer

abstract class RunnableWallpaperService : WallpaperService() {

    companion object {

        const val TAG = "RunnableWpService"
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    abstract inner class WallpaperEngine : Engine(), Runnable {
        @Volatile
        private var running = false
        var renderer: Renderer? = null
        private var handler: Handler? = null
        var surfaceWidth = 0
        var surfaceHeight = 0

        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            // The size reaches a renderer only when it is created, not an existing one.
            this.surfaceWidth = width
            this.surfaceHeight = height
        }

        override fun onSurfaceRedrawNeeded(holder: SurfaceHolder?) {}

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            running = false
            handler = null
            renderer?.destroy()
            renderer = null
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                if (renderer == null) {
                    renderer = onCreateRender()
                    renderer?.onSurfaceChanged(surfaceWidth, surfaceHeight)
                }
                if (renderer != null && !running) {
                    running = true
                    if (handler == null) {
                        handler = Handler(Looper.getMainLooper())
                    }
                    // Clears any pending post so that only one draw loop runs.
                    handler?.removeCallbacks(this)
                    handler?.post(this)
                    renderer?.start()
                }
            } else {
                running = false
                renderer?.stop()
            }
        }

        abstract fun onCreateRender(): Renderer?

        override fun run() {
            if (surfaceHolder.surface.isValid) {
                var canvas: Canvas? = null
                // A failed lock, draw or post ends the loop until the wallpaper next becomes
                // visible.
                try {
                    canvas = surfaceHolder.lockCanvas()
                    canvas?.let {
                        renderer?.onDrawFrame(it)
                    }
                } catch (e: Exception) {
                    running = false
                } finally {
                    // Unlocks only a canvas that was actually locked.
                    canvas?.let {
                        try {
                            surfaceHolder.unlockCanvasAndPost(it)
                        } catch (e: Exception) {
                            running = false
                        }
                    }
                }
            }
            // keep drawing frames while visible
            if (running) {
                handler?.post(this)
            }
        }

        override fun onDestroy() {}
    }
}
