/*
 * Each engine owns one physics renderer driven by the accelerometer, and at most one element load
 * at a time. It listens to the settings' preferences from onCreate to onDestroy; any change clears
 * the renderer's bodies and loads the scene again. A preview engine loads the staged scene when
 * there is one.
 */
package com.valvobex.gwp

import android.content.SharedPreferences
import android.view.SurfaceHolder
import com.valvobex.jbox2d.AccelerometerImpulseProvider
import com.valvobex.jbox2d.BoxRenderer
import com.valvobex.jbox2d.OnlineElementsProvider
import com.valvobex.jbox2d.Renderer
import com.valvobex.jbox2d.loadBoxElements

/** The gravity live wallpaper: the elements GravityWallpaperSettings holds fall with the tilt. */
class GravityWallpaperService : RunnableWallpaperService() {

    override fun onCreateEngine(): Engine = GravityEngine()

    inner class GravityEngine : WallpaperEngine(), SharedPreferences.OnSharedPreferenceChangeListener {
        private var provider: OnlineElementsProvider? = null

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            GravityWallpaperSettings.preferences(this@GravityWallpaperService)
                .registerOnSharedPreferenceChangeListener(this)
        }

        override fun onCreateRender(): Renderer =
            BoxRenderer(AccelerometerImpulseProvider(this@GravityWallpaperService)).also { load(it) }

        private fun load(renderer: BoxRenderer) {
            // The earlier load is released before the field is replaced, so the engine references
            // only its latest provider.
            provider?.destroy()
            // With no saved or staged scene, provider stays null and the renderer has no elements.
            provider = GravityWallpaperSettings.getBoxElements(this@GravityWallpaperService, isPreview)?.let {
                loadBoxElements(this@GravityWallpaperService, it, renderer)
            }
        }

        /** Saved elements changed: the renderer drops its bodies and loads the new ones. */
        override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
            (renderer as? BoxRenderer)?.let {
                it.removeAllElements()
                load(it)
            }
        }

        override fun onDestroy() {
            GravityWallpaperSettings.preferences(this@GravityWallpaperService)
                .unregisterOnSharedPreferenceChangeListener(this)
            provider?.destroy()
            super.onDestroy()
        }
    }
}
