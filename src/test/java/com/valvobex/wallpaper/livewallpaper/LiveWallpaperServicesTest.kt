/*
 * Starts the gravity, parallax and video wallpaper services under Robolectric and creates their
 * engines by hand. It then calls the lifecycle callbacks in the order the system would and checks
 * that each engine loads what its settings object stored. Private renderer fields are read through
 * the reflective field helper. waitFor runs main-looper tasks one at a time, since bitmaps and
 * physics bodies arrive later. Accelerometer and gyroscope sensors are added to Robolectric's
 * SensorManager shadow before each service starts.
 */
package com.valvobex.wallpaper.livewallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.util.SparseArray
import com.google.android.exoplayer2.Player
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperSettings
import com.kk.parallax3d.engine.ParallaxEngine
import com.kk.parallax3d.model.Layer
import com.kk.parallax3d.model.Mask
import com.kk.parallax3d.model.ParallaxImage
import com.kk.parallax3d.model.Power
import com.valvobex.gwp.GravityWallpaperService
import com.valvobex.gwp.GravityWallpaperSettings
import com.valvobex.jbox2d.BoxElements
import com.valvobex.jbox2d.Element
import com.valvobex.videowallpaper.VideoWallpaperService
import com.valvobex.videowallpaper.setVideoWallpaperInfoForService
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.jbox2d.dynamics.Body
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Each service as the system starts it after the picker, on what set-as or DIY apply stored. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LiveWallpaperServicesTest.ShadowEngine::class])
class LiveWallpaperServicesTest {

    /** The system attaches an engine before onCreate; unattached, isPreview would have no wrapper. */
    @Implements(WallpaperService.Engine::class)
    class ShadowEngine {
        /**
         * Answers false for every engine in these tests, so each engine takes its non-preview
         * branch.
         */
        @Implementation
        fun isPreview() = false
    }

    /**
     * Provides the cache directory for the generated images and files.
     */
    private val context = RuntimeEnvironment.getApplication() as Context

    /**
     * Writes a blank size × size ARGB PNG with desktop ImageIO and returns its file: URI, the form
     * the settings hold as image locations.
     */
    private fun image(name: String, size: Int): String = File(context.cacheDir, name).also {
        ImageIO.write(BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB), "png", it)
    }.toURI().toString()

    /**
     * Checks the condition, and if it fails runs one main-looper task and sleeps 5 ms, failing
     * after 10 s of wall time.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // One task at a time: the gravity engine's frame loop reposts itself for good.
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(5)
        }
    }

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses, so the field
     * must be declared there or NoSuchFieldException is thrown.
     */
    private fun Any.field(name: String): Any? =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun gravityBodiesFallWithTheTiltAndReloadWhenSaved() {
        val bg = image("bg.png", 40)
        // Stages preview settings, and the flush then makes them the saved ones the service reads.
        GravityWallpaperSettings.setPreviewBoxElements(BoxElements("#336699", bg, listOf(Element(image("e1.png", 30), 1f, 1))))
        GravityWallpaperSettings.flushAndNotifyBoxElementsChange(context)
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Registered before the service starts, so the sensor already exists when the engine looks
        // for it.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)

        val service = Robolectric.setupService(GravityWallpaperService::class.java)
        val engine = service.onCreateEngine() as GravityWallpaperService.GravityEngine
        // setupService only creates the service. The engine is then created, given a 1080 × 1920
        // surface and made visible, in the system's order.
        engine.onCreate(engine.surfaceHolder)
        engine.onSurfaceChanged(engine.surfaceHolder, 0, 1080, 1920)
        engine.onVisibilityChanged(true)
        val renderer = engine.renderer!!
        @Suppress("UNCHECKED_CAST")
        val bodies = { (renderer.field("elements") as Map<*, Body?>).values }
        // One stored element should give one body.
        waitFor { bodies().size == 1 }

        // Tilted to the left and upside down: gravity and impulses point left and up on screen.
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(5f, -8f, 0f)).build()
        )
        // single() requires exactly one entry, and !! requires its body to exist.
        val body = bodies().single()!!
        // JBox2D's getPosition returns the body's own vector, which the world updates in place, so
        // a copy is kept.
        val start = body.position.clone()
        // The canvas is tiny because the drawing itself is not checked. The assertion relies on
        // each onDrawFrame advancing the world.
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        repeat(30) { renderer.onDrawFrame(canvas) }
        // With values (5, -8, 0), after 30 frames x and y must both have decreased.
        assertTrue(body.position.x < start.x && body.position.y < start.y)

        // Saving again while the engine runs, now with two elements and a null background color,
        // must rebuild the bodies.
        GravityWallpaperSettings.setPreviewBoxElements(
            BoxElements(null, bg, listOf(Element(image("e2.png", 20), 2f, 0), Element(image("e3.png", 20), 2f, 1)))
        )
        GravityWallpaperSettings.flushAndNotifyBoxElementsChange(context)
        waitFor { bodies().size == 2 }
        engine.onDestroy()
    }

    @Test
    fun gravitySettingsAreStagedForThePreviewThenSaved() {
        // These paths need not exist, since only storage is checked.
        val staged = BoxElements("#000000", "file:/bg.png", listOf(Element("file:/e.png", 0.5f, 1)))
        GravityWallpaperSettings.setPreviewBoxElements(staged)
        // preview = true reads the staged copy, while the default read sees nothing saved until
        // the flush.
        assertEquals(staged, GravityWallpaperSettings.getBoxElements(context, preview = true))
        assertNull(GravityWallpaperSettings.getBoxElements(context))

        GravityWallpaperSettings.flushAndNotifyBoxElementsChange(context)
        assertEquals(staged, GravityWallpaperSettings.getBoxElements(context))
    }

    @Test
    fun parallaxEngineReceivesTheStoredLayers() {
        // Layer 0 is static with zero power and layer 1 moves with a mask, so two bitmap layers
        // and one mask are expected below.
        val layers = listOf(
            Layer(0, image("l0.png", 50), Power(0f, 0f), static = true),
            Layer(1, image("l1.png", 50), Power(1f, 1f), Mask(image("m1.png", 50), Power(1f, 1f))),
        )
        // Stored before the service starts, so the engine picks the image up when created.
        ParallaxWallpaperSettings.setParallaxImage(context, ParallaxImage("#102030", layers))
        // The app offers parallax wallpapers only with a gyroscope (hasRequiredSensor).
        shadowOf(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
            .addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))

        val service = Robolectric.setupService(ParallaxWallpaperService::class.java)
        val engine = service.onCreateEngine() as ParallaxWallpaperService.ParallaxWallpaperEngine
        engine.onCreate(engine.surfaceHolder)
        engine.onVisibilityChanged(true)
        val parallaxEngine = engine.parallaxEngine!!
        // Becoming visible starts the orientation provider, and becoming hidden stops it again.
        assertTrue(parallaxEngine.orientationProvider.started)
        // Looked up on ParallaxEngine itself because field() searches only the runtime class.
        val renderer = ParallaxEngine::class.java.getDeclaredField("renderer")
            .apply { isAccessible = true }.get(parallaxEngine)!!
        // The renderer holds the same layer list that was stored.
        assertEquals(layers, renderer.field("imageLayers"))
        // The bitmaps are decoded later, so the test waits for two layer bitmaps and one mask.
        waitFor {
            (renderer.field("bitmapLayers") as SparseArray<*>).size() == 2 &&
                (renderer.field("bitmapLayerMasks") as SparseArray<*>).size() == 1
        }

        engine.onVisibilityChanged(false)
        assertFalse(parallaxEngine.orientationProvider.started)
        engine.onDestroy()
        // Destroying the engine must leave no listener on the static settings field.
        assertNull(ParallaxWallpaperSettings.onParallaxImageChangedListener)
    }

    @Test
    fun videoPlayerLoopsTheStoredFile() {
        // Sixteen zero bytes are enough for the file to exist, and its content is never checked.
        val first = Uri.fromFile(File(context.cacheDir, "a.mp4").apply { writeBytes(ByteArray(16)) })
        setVideoWallpaperInfoForService(context, 1, first, 0)

        val service = Robolectric.setupService(VideoWallpaperService::class.java)
        val engine = service.onCreateEngine() as VideoWallpaperService.VideoEngine
        engine.onCreate(engine.surfaceHolder)
        // onCreate alone must build the player from the stored info.
        val player = engine.player!!
        assertEquals(first, player.currentMediaItem!!.localConfiguration!!.uri)
        // The player has been prepared but goes no further while the looper does not run.
        assertEquals(Player.STATE_BUFFERING, player.playbackState)
        // REPEAT_MODE_ALL replays the single item without end.
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)

        // DIY apply on a running video wallpaper skips the picker: the service switches itself.
        val second = Uri.fromFile(File(context.cacheDir, "b.mp4"))
        setVideoWallpaperInfoForService(context, 2, second, 90)
        // Checked right after the call without running the looper, so the swap must happen
        // synchronously.
        assertEquals(second, player.currentMediaItem!!.localConfiguration!!.uri)
        engine.onDestroy()
    }
}
