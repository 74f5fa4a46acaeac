/*
 * Every onCreateEngine call builds a separate engine with its own GL view and ParallaxEngine, so a
 * preview and the home-screen wallpaper run side by side. The settings object has a single
 * listener slot, and it goes to whichever engine was created last, so only that engine restarts on
 * image changes. Visibility pauses and resumes rendering. onDestroy gives up the slot, then
 * destroys the engine, then the GL view.
 */
package com.kk.parallax.threed.wallpaper

import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.kk.parallax3d.engine.ParallaxEngine
import com.kk.parallax3d.engine.gl.ParallaxSurfaceView
import com.kk.parallax3d.model.ParallaxImage
import com.kk.parallax3d.model.Resolution

/** The parallax live wallpaper: ParallaxEngine draws the image ParallaxWallpaperSettings holds. */
class ParallaxWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = ParallaxWallpaperEngine()

    inner class ParallaxWallpaperEngine : Engine(), ParallaxWallpaperSettings.OnParallaxImageChangedListener {
        private var glSurfaceView: WallpaperSurfaceView? = null
        var parallaxEngine: ParallaxEngine? = null
            private set

        /** The GL surface on this engine's surface holder instead of a window's. */
        inner class WallpaperSurfaceView : ParallaxSurfaceView(this@ParallaxWallpaperService) {
            /**
             * GLSurfaceView gets its surface through getHolder, so returning the engine's holder
             * makes it draw on the wallpaper's surface.
             */
            override fun getHolder(): SurfaceHolder = this@ParallaxWallpaperEngine.surfaceHolder

            /**
             * The view is never attached to a window, so the detach step that ends GLSurfaceView's
             * render thread has to be called by hand.
             */
            fun onDestroy() = onDetachedFromWindow()
        }

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            val context = this@ParallaxWallpaperService
            val glView = WallpaperSurfaceView().also { glSurfaceView = it }
            parallaxEngine = ParallaxEngine(glView, context, Resolution.screenResolution(context)).apply {
                // When no image is saved, the engine is built but not started;
                // onParallaxImageChanged starts it later.
                ParallaxWallpaperSettings.getParallaxImage(context)?.let { start(it) }
            }
            ParallaxWallpaperSettings.onParallaxImageChangedListener = this
        }

        override fun onParallaxImageChanged(parallaxImage: ParallaxImage) {
            parallaxEngine?.start(parallaxImage)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) parallaxEngine?.resume() else parallaxEngine?.pause()
        }

        override fun onDestroy() {
            // Clears the slot only while this engine still holds it, so destroying an older engine
            // leaves a newer one hooked up.
            if (ParallaxWallpaperSettings.onParallaxImageChangedListener === this) {
                ParallaxWallpaperSettings.onParallaxImageChangedListener = null
            }
            parallaxEngine?.destroy()
            glSurfaceView?.onDestroy()
            super.onDestroy()
        }
    }
}
