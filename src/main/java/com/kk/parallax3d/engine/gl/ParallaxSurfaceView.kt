/*
 * Sets GL ES 2 at construction, so every instance, the wallpaper's subclass included, is
 * configured before any renderer can be set.
 */
package com.kk.parallax3d.engine.gl

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

/**
 * The GL surface ParallaxEngine renders on. GL ES 2 is set here because the engine calls
 * setRenderer without it. The surface stays opaque, so the clear colour's alpha of 0 still shows
 * the image's background colour.
 */
open class ParallaxSurfaceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : GLSurfaceView(context, attrs) {
    init {
        setEGLContextClientVersion(2)
    }
}
