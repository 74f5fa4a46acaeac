/*
 * Robolectric tests of "set as wallpaper", run inside the app's navigation graph, which is started
 * from a blank page and not from the detail screen. The `@Before` step creates the nav host, which
 * each test then uses to open the set-as sheet for a wallpaper fetched from the stub server. One
 * test follows a plain image to the success page and its recommendations, and another follows a
 * parallax wallpaper to the live-wallpaper picker with its layer files downloaded. The last test
 * calls the crop and set helpers directly on a rotated JPEG.
 */
package com.valvobex.wallpaper.ui.setas

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.fragment.NavHostFragment
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperSettings
import com.valvobex.util.screenRatio
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServerStubRule
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.misc.util.setWallpaper
import com.valvobex.wallpaper.misc.util.transformationTargetWallpaperFiles
import com.valvobex.wallpaper.ui.appGraphHost
import com.valvobex.wallpaper.ui.rateus.RateUsViewModel
import com.valvobex.wallpaper.waitUntil
import java.awt.image.BufferedImage
import java.io.File
import java.net.URI
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetAsTest {
    @get:Rule
    val server = ServerStubRule()
    private val app get() = RuntimeEnvironment.getApplication() as WallpaperApplication
    private lateinit var activity: AppCompatActivity
    private lateinit var host: NavHostFragment

    @Before
    fun start() {
        // The app's graph, entered from a blank page in place of the detail screen.
        host = appGraphHost()
        activity = host.requireActivity() as AppCompatActivity
    }

    /**
     * Takes the first wallpaper of the first section from the stub's page; the cast fails the test
     * if the repository returns anything other than `Result.Success`.
     */
    private fun wallpaper(page: String) = runBlocking {
        (ServiceLocator.provideWallpapersRepository(app).getWallpapers(page, 0, 6) as Result.Success).data.sections!![0].wallpapers[0]
    }

    /** Opens the set-as sheet for [wallpaper], taps "set as home" and idles until [done]. */
    private fun setAsHome(wallpaper: Wallpaper, done: () -> Boolean) {
        // The set-as destination gets the source "detail" and the wallpaper as its arguments.
        host.navController.navigate(R.id.wallpaper_setas_dest, WallpaperSetAsFragmentArgs("detail", wallpaper).toBundle())
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<WallpaperSetAsFragment>().single()
        sheet.binding.setAsWallpaperTV.performClick()
        // `done` is polled repeatedly, so it may both observe and consume state.
        waitUntil(done = done)
    }

    @Test
    fun setAsHomeSetsTheImageThenTheSuccessPageListsRecommendations() {
        // Records the rate dialog as already shown before the flow runs.
        RateUsViewModel.recordRateDialogShown()
        val manager = shadowOf(WallpaperManager.getInstance(app))
        var page: SetWallpaperSuccessFragment? = null
        setAsHome(wallpaper("home")) {
            page = host.childFragmentManager.fragments.filterIsInstance<SetWallpaperSuccessFragment>().firstOrNull()
            // The success page counts as ready only once its list holds at least one `Wallpaper`,
            // because the list can also hold items of other types.
            page?.listAdapter?.currentList?.any { it is Wallpaper } == true
        }
        assertTrue(manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null)
        assertEquals(R.id.set_wp_success_dest, host.navController.currentDestination?.id)
        val recommended = page!!.listAdapter.currentList.filterIsInstance<Wallpaper>().map { it.key }
        // Recommendations begin with the stub's wallpapers w1 to w4, in that order.
        assertEquals(listOf("w1", "w2", "w3", "w4"), recommended.take(4))
    }

    @Test
    fun parallaxWallpaperIsDownloadedAndHandedToTheLiveWallpaperPicker() {
        // Each call pops the next for-result intent; the wait keeps the first non-null one.
        val started = { shadowOf(activity).nextStartedActivityForResult }
        var intent: android.content.Intent? = null
        setAsHome(wallpaper("4d")) { started()?.intent?.also { intent = it } != null }
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent!!.action)
        val component = intent!!.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!
        assertEquals("com.kk.parallax.threed.wallpaper.ParallaxWallpaperService", component.className)
        val layers = ParallaxWallpaperSettings.getParallaxImage(app)!!.layers
        // Every layer's image, and its mask or else the image again, must be a non-empty local
        // file, and `File(URI)` requires `file:` URIs for that.
        assertTrue(layers.all { File(URI(it.url)).length() > 0 && File(URI(it.mask?.url ?: it.url)).length() > 0 })
    }

    @Test
    fun aRotatedPhotoIsCroppedUprightThenTheChooserStartsFromTheAppContext() {
        // Stored 400x200 with the EXIF rotation 90, the photo shows 200x400, taller than the screen.
        val photo = File(app.cacheDir, "rotated.jpg")
        ImageIO.write(BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        ExifInterface(photo).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()) }.saveAttributes()
        val cropped = runBlocking { transformationTargetWallpaperFiles(app, photo) }
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(cropped.path, it) }
        // The crop keeps the upright width of 200, and its height is 200 divided by the screen
        // ratio, truncated; at a ratio of 0.5625, for example, that is 355.
        assertEquals(200 to (200 / app.screenRatio()).toInt(), size.outWidth to size.outHeight)

        assertTrue(setWallpaper(app, photo))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // `setWallpaper` starts the chooser from the application context, and Android needs
        // `FLAG_ACTIVITY_NEW_TASK` for an activity started from a non-activity context.
        assertTrue(chooser.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
