/*
 * Wires a gyroscope orientation source, an image loader and a GL renderer onto one GLSurfaceView.
 * The loader's callbacks push the image description, layer bitmaps and masks into the renderer,
 * and its load callback flags the renderer to upload textures. On each frame the renderer calls
 * back through the shared RotationAsker, which reads Euler angles here, picks two by screen
 * orientation, smooths them for a second after resume and hands them back. Call start to load an
 * image, pause and resume with the host lifecycle, and destroy at the end.
 */
package com.kk.parallax3d.engine

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.hardware.SensorManager
import android.opengl.GLSurfaceView

import com.kk.orientationprovider.GyroscopeOrientationProvider
import com.kk.orientationprovider.LowPassFilter
import com.kk.orientationprovider.OrientationProvider
import com.kk.orientationprovider.RotationAsker
import com.kk.parallax3d.data.ParallaxImageProvider
import com.kk.parallax3d.engine.gl.ParallaxRenderer
import com.kk.parallax3d.model.ParallaxImage
import com.kk.parallax3d.model.Resolution

open class ParallaxEngine(
    private val glSurfaceView: GLSurfaceView,
    context: Context,
    resolution: Resolution,
    onStart: (() -> Unit)? = null,
    private val onLoad: (() -> Unit)? = null,
    onError: (() -> Unit)? = null
) {

    val orientationProvider: OrientationProvider =
        GyroscopeOrientationProvider((context.getSystemService(Context.SENSOR_SERVICE) as SensorManager))
    private val rotationAsker = RotationAsker()
    private var renderer: ParallaxRenderer = ParallaxRenderer(context, rotationAsker)
    /**
     * Resets sensor and filter state so a new image starts from a neutral tilt, then lets the
     * renderer drop the old image's bitmaps.
     */
    val onImage: (ParallaxImage) -> Unit = {
        orientationProvider.reset()
        lowPassFilter.reset()
        renderer.onImage(it)
    }

    val onLayerBitmap: (Int, Bitmap) -> Unit = { i, b ->
        renderer.addBitmapLayer(i, b)
    }

    val onLayerMask: (Int, Bitmap) -> Unit = { i, b ->
        renderer.addBitmapLayerMask(i, b)
    }

    val onLoadMediation: () -> Unit = {
        renderer.needUpdate()
        onLoad?.invoke()
    }

    private val parallaxImageProvider =
        ParallaxImageProvider(context, resolution, onImage, onLayerBitmap, onLayerMask, onStart, onLoadMediation, onError)

    private val lowPassFilter = LowPassFilter(.1f, 2)

    private var resumedTime: Long = 0

    init {
        glSurfaceView.setRenderer(renderer)
        // Runs on the GL thread at the start of every frame; the renderer's onRotation stores the
        // result for that frame's draw.
        rotationAsker.needRotation = {
            val orientationValues = floatArrayOf(0f, 0f, 0f)
            orientationProvider.getEulerAngles(orientationValues)
            val rotationValues = if (rotationAsker.orientation == Configuration.ORIENTATION_PORTRAIT) {
                floatArrayOf(orientationValues[2], orientationValues[1])
            } else {
                floatArrayOf(orientationValues[1], orientationValues[2])
            }
            // Smooth the rotation during the first second after resuming
            val lowPassedRotationValues = if (System.currentTimeMillis() > resumedTime + 1000) {
                rotationValues
            } else {
                lowPassFilter.filter(rotationValues)
            }
            rotationAsker.onRotation?.invoke(lowPassedRotationValues)
        }
        resumedTime = System.currentTimeMillis()
    }

    fun start(parallaxImage: ParallaxImage) {
        parallaxImageProvider.setParallaxImage(parallaxImage)
    }

    fun destroy() {
        pause()
        parallaxImageProvider.destroy()
        renderer.destroy()
    }

    open fun pause() {
        orientationProvider.stop()
        orientationProvider.reset()
        lowPassFilter.reset()
        renderer.pause()
        glSurfaceView.onPause()
    }

    fun resume() {
        // Set before the surface resumes so the first frames drawn fall inside the filtered
        // one-second window.
        resumedTime = System.currentTimeMillis()
        orientationProvider.start()
        glSurfaceView.onResume()
    }
}
