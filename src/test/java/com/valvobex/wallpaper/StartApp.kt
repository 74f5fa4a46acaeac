/*
 * Starts the server stub and builds the launcher activity with Robolectric. waitFor then catches
 * the intent the splash starts and builds that activity too. The main looper is idled until the
 * feed lands. print then walks the resulting view tree depth first, and the decor view is drawn
 * with native graphics on a 360×640 dp xhdpi screen.
 */
package com.valvobex.wallpaper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvobex.stub.WallpaperServerStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start, not a test (`mvn -B test -Pstart`): runs the wallpaper server stand-in, launches the
 * manifest's launcher activity, lets the splash hand over to the main screen, prints what the
 * screen shows and writes target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // Moves Robolectric's clock to the real time before the server stub starts, as
        // ServerStubRule does.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val server = WallpaperServerStub().start()
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the run at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Class.forName(launch.component!!.className) as Class<out Activity>
        // setup() takes the splash through create, start and resume. Robolectric only records the
        // activity it starts next, so that activity must be built by hand.
        Robolectric.buildActivity(splash, launch).setup()
        val main = waitFor { shadowOf(app).nextStartedActivity }
        // The recorded intent names the next screen's class, and it is passed on so that screen
        // sees its extras.
        val activity = Robolectric.buildActivity(Class.forName(main.component!!.className) as Class<out Activity>, main).setup().get()
        // the feed comes from the server on another thread: give it time to arrive
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        // By this point the looper has had 100 rounds of 50 ms, about 5 s of its clock, plus about
        // 2 s of real sleep for the server thread.
        val decor = activity.window.decorView
        println("== ${activity.javaClass.name}")
        print(decor, "")
        // The decor view is laid out by setup: 360 × 640 dp at xhdpi (density 2) gives a 720 ×
        // 1280 bitmap.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is relative, so it resolves against the process's working directory. PNG is
        // lossless, so the quality argument 100 has no effect.
        File("target/start-screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/start-screenshot.png")
        server.stop()
    }

    /**
     * Polls up to 400 times, advancing the looper 50 ms and sleeping 10 ms each round, which is 20
     * s of looper time at most. The first non-null value leaves through a non-local return from
     * the inline repeat.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(400) {
            get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    private fun print(view: View, indent: String) {
        // A hidden, gone or zero-width view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE || view.width == 0) return
        // Ids made at runtime lie below 0x01000000 and have no resource entry, so
        // getResourceEntryName would throw on them. Only ids with a non-zero top byte are named.
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) "#" + view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // Prints a line such as TextView#title "Hi" [16,32 200x48]. The left and top values are
        // relative to the parent.
        println("$indent${view.javaClass.simpleName}$id$text [${view.left},${view.top} ${view.width}x${view.height}]")
        // Each level of depth adds two spaces to the indent.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
