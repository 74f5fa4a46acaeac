/*
 * The drawing contract BoxRenderer fulfils: surface size changes, a canvas for each frame, and
 * start, stop and destroy.
 */
package com.valvobex.jbox2d

import android.graphics.Canvas

/** Draws frames on a Canvas: a RendererView or a RunnableWallpaperService engine drives it. */
interface Renderer {
    fun onSurfaceChanged(width: Int, height: Int)
    fun onDrawFrame(canvas: Canvas)
    fun start()
    fun stop()
    fun destroy()
}
