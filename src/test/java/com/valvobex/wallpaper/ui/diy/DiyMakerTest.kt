/*
 * Robolectric tests of the DIY wallpaper makers, covering the photo, video and gravity flows from
 * the maker screens through preview, save, listing, apply and upload. They read results through
 * Robolectric shadows (started-activity queues, the wallpaper manager and dialogs), through
 * `DiyResourceImpl` as the saved index, through files on disk, and through the stub server's
 * upload folder. Started intents are popped from Robolectric's queues as they appear, so that a
 * later `peek` or `next` sees only the intent under test. Smaller tests check the action list, the
 * upload instructions dialog, the gravity maker's discard prompt, the background file checks and
 * the index's persistence across instances.
 */
package com.valvobex.wallpaper.ui.diy

import android.app.WallpaperManager
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.valvobex.gwp.GravityWallpaperService
import com.valvobex.gwp.GravityWallpaperSettings
import com.valvobex.videowallpaper.VideoWallpaperService
import com.valvobex.wallpaper.ServerStubRule
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ui.dialog.GeneralDialogFragment
import com.valvobex.wallpaper.ui.dialog.InstructionsDialog
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.diy.apply.DiyApplyDialogFragment
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseViewModel
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityViewModel
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView
import com.valvobex.wallpaper.ui.diy.make.layer.TextMakeLayer
import com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity
import com.valvobex.wallpaper.ui.diy.photo.PhotoBasicsListAdapter
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewViewModel
import com.valvobex.wallpaper.ui.diy.resource.DiyResourceImpl
import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity
import com.valvobex.wallpaper.ui.diy.video.DiyVideoActivity
import com.valvobex.wallpaper.ui.my.diy.MyDiyViewModel
import com.valvobex.wallpaper.waitUntil
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DiyMakerTest {
    @get:Rule
    val server = ServerStubRule()
    private val app get() = RuntimeEnvironment.getApplication() as WallpaperApplication

    /**
     * Writes a 40×60 PNG of one solid colour under the cache dir, replacing any file with the same
     * name, and returns it for use as a picked image.
     */
    private fun imageFile(name: String, color: Int): File = File(app.cacheDir, name).apply {
        val bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Saves through the preview view model and polls until its callback reports; the view model's
     * wallpaper is returned afterward because that is the one carrying the stored paths.
     */
    private fun save(wallpaper: DiyWallpaper): DiyWallpaper {
        val preview = DiyPreviewViewModel().apply { curWallpaper = wallpaper }
        var saved: Boolean? = null
        preview.saveWallpaperToCache { saved = it }
        waitUntil { saved != null }
        assertTrue(saved!!)
        return preview.getCurrentWallpaper()
    }

    // The apply sheet as a screen shows it; clicks "set as wallpaper" and returns the host.
    private fun applyThroughDialog(wallpaper: DiyWallpaper): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = DiyApplyDialogFragment.newInstance(wallpaper)
        dialog.show(host.supportFragmentManager, null)
        // Idling the main looper lets the fragment transaction run, so `requireView` has a view.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(R.id.setAsWallpaperTV).performClick()
        return host
    }

    @Test
    fun actionListOpensTheChosenMaker() {
        val activity = Robolectric.buildActivity(DiyActionActivity::class.java).setup().get()
        // The action list offers four makers, and the fourth is expected to be gravity.
        waitUntil { activity.binding.recyclerList.childCount == 4 }
        val list = activity.binding.recyclerList
        // Gives the list fixed bounds so its children have positions before one is clicked.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertEquals(activity.getString(R.string.diy_action_item_gravity), list.getChildAt(3).findViewById<android.widget.TextView>(R.id.tv_action).text)
        list.getChildAt(3).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity", next.component!!.className)
        // The default 0 for `diy_type` would fail this check, so the extra must really be set.
        assertEquals(DiyType.GRAVITY, next.getIntExtra("diy_type", 0))
    }

    @Test
    fun albumPhotoWithTextIsSavedListedAppliedAndUploaded() {
        val activity = Robolectric.buildActivity(DiyPhotoActivity::class.java).setup().get()
        val list = activity.binding.recyclerBasics
        // the tool "photo" chooses a background, and chooses again
        for (color in listOf(Color.RED, Color.BLUE)) {
            // Layout runs again on each poll so the RecyclerView binds whatever the adapter holds
            // by then; the basics list shows a single tool.
            waitUntil { list.layout(0, 0, 1080, 400).let { list.childCount == 1 } }
            list.getChildAt(0).performClick()
            // The background chooser is a different adapter, and the poll ends only once the
            // basics adapter has been replaced.
            waitUntil { list.layout(0, 0, 1080, 400).let { list.childCount > 0 } && list.adapter !is PhotoBasicsListAdapter }
            assertTrue(list.childCount > 1) // the album tile and the server's backgrounds share a row
            list.getChildAt(0).performClick()
            // Both queues are popped so the picker intent cannot satisfy the later
            // `peekNextStartedActivity` wait for the preview.
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivity.action)
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(imageFile("album$color.png", color))))
            // After a pick the basics tools return; the second loop pass (blue) replaces the red
            // background.
            waitUntil { list.adapter is PhotoBasicsListAdapter }
        }

        // a tap on the photo asks for a text and adds it as a layer; a tap on the drawn text edits it
        val makeView = activity.findViewById<DiyMakeView>(R.id.make_view)
        // Renders the view into a throwaway bitmap, taps its centre with down and up 10 ms apart,
        // then reads the text dialog's prefilled value, answers with `text`, confirms and returns
        // the prefill.
        fun tapAndAnswer(text: String): String {
            val x = makeView.width / 2f; val y = makeView.height / 2f
            makeView.draw(Canvas(Bitmap.createBitmap(makeView.width, makeView.height, Bitmap.Config.ARGB_8888)))
            makeView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            makeView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val input = dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText
            val asked = input.text.toString()
            input.setText(text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return asked
        }
        // The first tap hits no layer, so the dialog proposes "Hello" and adds "Hi"; the second
        // tap hits that layer and proposes "Hi", and answering "Hello" edits it in place, leaving
        // one layer.
        assertEquals("Hello", tapAndAnswer("Hi"))
        assertEquals("Hi", tapAndAnswer("Hello"))
        assertEquals("Hello", (makeView.activeLayer as TextMakeLayer).content)
        assertEquals(1, makeView.layerCount)

        activity.findViewById<View>(R.id.tv_diy_control).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val preview = shadowOf(activity).nextStartedActivity
        // The preview receives a file URI to the rendered crop.
        val crop = preview.getParcelableExtra<DiyWallpaper>("diy_wallpaper")!!.imgUrl
        // the canvas, not the photo alone, is rendered (the default graphics mode draws no pixels)
        assertEquals(makeView.width, BitmapFactory.decodeFile(Uri.parse(crop).path).width)

        // The preview is launched with the very intent the maker started, and its positive button
        // saves and then hides itself.
        val previewActivity = Robolectric.buildActivity(DiyPreviewActivity::class.java, preview).setup().get()
        previewActivity.binding.tvPositive.performClick()
        waitUntil { previewActivity.binding.tvPositive.visibility == View.GONE }
        assertTrue(previewActivity.binding.let { it.tvApply.top >= it.tvNegative.bottom }) // apply stands below upload
        // The saved index must hold exactly one entry under `diy/photo`.
        val saved = runBlocking { DiyResourceImpl().queryAll() }.single { it.imgUrl.contains("diy/photo") }
        val savedFile = File(Uri.parse(saved.imgUrl).path!!)
        assertTrue(savedFile.exists() && savedFile.parentFile!!.path.endsWith("diy/photo"))
        // After the save the crop is gone, so only the copy under `diy/photo` remains.
        assertFalse(File(Uri.parse(crop).path!!).exists())

        val my = MyDiyViewModel()
        my.getDiyList()
        waitUntil { my.diyListEvent.value != null }
        // The list event is a pair, and its first part holds the saved wallpapers.
        assertTrue(my.diyListEvent.value!!.first.contains(saved))

        // The shadow records any bitmap set, so the applied image can be measured.
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        applyThroughDialog(saved)
        waitUntil { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        // The applied bitmap keeps the canvas width, so the stored image, not the raw photo, is
        // applied.
        assertEquals(makeView.width, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.width)

        val upload = Robolectric.buildActivity(DiyUploadActivity::class.java, Intent(app, DiyUploadActivity::class.java).putExtra("diy_wallpaper", saved)).setup().get()
        // The upload screen opens with the instructions dialog as its only fragment; accepting it
        // removes the dialog and keeps the screen.
        val instructions = upload.supportFragmentManager.fragments.single() as InstructionsDialog
        instructions.requireView().findViewById<View>(R.id.positiveBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(upload.supportFragmentManager.fragments.isEmpty() && !upload.isFinishing)
        upload.binding.titleET.setText("t")
        upload.binding.designerET.setText("d")
        // With title and designer filled, the upload finishes the activity when it is done.
        upload.binding.uploadBtn.performClick()
        waitUntil { upload.isFinishing }
        // The stub stores the received file under a name ending in `-1-` plus the saved file's
        // name, with the same byte count.
        assertTrue(server.stub.uploadDir.listFiles()!!.any { it.name.endsWith("-1-${savedFile.name}") && it.length() == savedFile.length() })
    }

    @Test
    fun videoOfAtMostTwentyMegabytesIsSavedAndApplied() {
        val activity = Robolectric.buildActivity(DiyVideoActivity::class.java).setup().get()
        // Taps the picker, pops both started queues, writes a zero-filled file of `bytes` bytes as
        // the result, waits for background work to post back to the main looper, then taps
        // continue.
        fun pick(bytes: Int) {
            activity.binding.ivPhoto.performClick()
            val pick = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).nextStartedActivity
            val video = File(app.cacheDir, "v$bytes.mp4").apply { writeBytes(ByteArray(bytes)) }
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
            Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<View>(R.id.tv_diy_control).performClick()
        }
        // 20 × 1024 × 1024 + 1 = 20,971,521 bytes is one over the limit, so no preview is started.
        pick(20 * 1024 * 1024 + 1)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        pick(1000)
        val intent = shadowOf(activity).nextStartedActivity
        // The 1000-byte file is accepted, and the preview receives a video of that exact length.
        assertEquals(1000L, File(Uri.parse(intent.getParcelableExtra<DiyVideoWallpaper>("diy_wallpaper")!!.videoUrl).path!!).length())

        val preview = Robolectric.buildActivity(DiyPreviewActivity::class.java, intent).setup().get()
        preview.binding.tvPositive.performClick()
        waitUntil { preview.binding.tvPositive.visibility == View.GONE }
        val saved = runBlocking { DiyResourceImpl().queryAll() }.single() as DiyVideoWallpaper
        val video = File(Uri.parse(saved.videoUrl).path!!)
        // The stored video sits one folder below `diy/video` and keeps its 1000 bytes.
        assertTrue(video.parentFile!!.parent!!.endsWith("diy/video") && video.length() == 1000L)

        preview.binding.tvApply.performClick()
        waitUntil { preview.supportFragmentManager.findFragmentByTag("diy_apply") != null }
        (preview.supportFragmentManager.findFragmentByTag("diy_apply") as DiyApplyDialogFragment).requireView().findViewById<View>(R.id.setAsWallpaperTV).performClick()
        waitUntil { shadowOf(preview).peekNextStartedActivity() != null }
        // A video wallpaper is applied by opening the live-wallpaper picker on
        // `VideoWallpaperService`.
        assertEquals(VideoWallpaperService::class.java.name, shadowOf(preview).nextStartedActivity.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
        // The service's preferences point at the saved video URI.
        assertEquals(saved.videoUrl, app.getSharedPreferences("video_wallpaper_setting", 0).getString("uri", null))
    }

    @Test
    fun gravityWithTwoElementsIsSavedIntoItsFolder() {
        val gravity = DiyGravityViewModel(app)
        gravity.setBackgroundInfo(Uri.fromFile(imageFile("bg.png", Color.BLUE)))
        gravity.addElement(Uri.fromFile(imageFile("a.png", Color.GREEN)), 10f)
        // Each element carries a density, 10 and 20 here, which must survive the save in order.
        gravity.addElement(Uri.fromFile(imageFile("b.png", Color.YELLOW)), 20f)
        val saved = save(gravity.getDiyWallpaper()) as DiyGravityWallpaper
        val folder = File(saved.folderPath)
        assertTrue(folder.parentFile!!.path.endsWith("diy/gravity"))
        // The elements are stored as `gravity_<index>.png` in an `elements` folder, in the order
        // they were added.
        assertEquals(listOf("gravity_0.png", "gravity_1.png"), File(folder, "elements").list()!!.sorted())
        assertEquals(listOf(10f, 20f), saved.elements.map { it.density })
        assertTrue(File(folder, "background.png").exists())

        val host = applyThroughDialog(saved)
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        val picker = shadowOf(host).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        assertEquals(GravityWallpaperService::class.java.name, picker.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
        // The gravity settings' preview copy holds both elements.
        assertEquals(2, GravityWallpaperSettings.getBoxElements(app, preview = true)!!.elements.size)
    }

    @Test
    fun backClosesTheUploadInstructionsAndDecliningThemClosesTheScreen() {
        val kept = Robolectric.buildActivity(DiyUploadActivity::class.java).setup().get()
        (kept.supportFragmentManager.fragments.single() as InstructionsDialog).requireDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(kept.supportFragmentManager.fragments.isEmpty() && !kept.isFinishing)

        val upload = Robolectric.buildActivity(DiyUploadActivity::class.java).setup().get()
        // Declining the instructions finishes the whole screen.
        upload.supportFragmentManager.fragments.single().requireView().findViewById<View>(R.id.negativeBtn).performClick()
        waitUntil { upload.isFinishing }
    }

    @Test
    fun gravityMakerAsksBeforeDiscardingItsElements() {
        val activity = Robolectric.buildActivity(DiyGravityActivity::class.java).setup().get()
        activity.binding.addElement.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(imageFile("e.png", Color.GREEN))))
        // One picked image becomes one layer, which is what makes back ask first.
        waitUntil { activity.binding.makeView.layerCount == 1 }
        activity.findViewById<View>(R.id.iv_back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Back with an element on the canvas opens a confirmation instead of finishing.
        assertFalse(activity.isFinishing)
        val dialog = activity.supportFragmentManager.fragments.single() as GeneralDialogFragment
        dialog.requireView().findViewById<View>(R.id.tv_general_positive).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backgroundMustBeAnImageOfAtMostTenMegabytes() = runBlocking {
        val chose = DiyChoseViewModel(app, ServiceLocator.provideWallpapersRepository(app))
        // A 40×60 JPEG-named PNG passes, while a text file named `.gif`, a file of 10 × 1024 ×
        // 1024 + 1 = 10,485,761 bytes and a missing file all fail.
        assertTrue(chose.verifyImageFile(imageFile("ok.jpg", Color.RED).path))
        assertFalse(chose.verifyImageFile(File(app.cacheDir, "a.gif").apply { writeText("x") }.path))
        val big = File(app.cacheDir, "big.png").apply { writeBytes(ByteArray(10 * 1024 * 1024 + 1)) }
        assertFalse(chose.verifyImageFile(big.path))
        assertFalse(chose.verifyImageFile(File(app.cacheDir, "none.png").path))
    }

    @Test
    fun indexKeepsEveryTypeAcrossInstances() = runBlocking {
        val video = DiyVideoWallpaper().apply { imgUrl = "file:///v/preview.jpg"; videoUrl = "file:///v/video.mp4" }
        val gravity = DiyGravityWallpaper().apply { imgUrl = "file:///g/background.png"; folderPath = "/g" }
        val store = DiyResourceImpl()
        store.insert(1, video)
        store.insert(1, gravity)
        // A fresh instance reads both entries, so the index is persisted rather than kept in one
        // instance; the later insert is read back first.
        val read = DiyResourceImpl().queryAll()
        assertEquals(listOf(gravity, video), read)
        assertEquals("file:///v/video.mp4", (read[1] as DiyVideoWallpaper).videoUrl)
        store.delete(gravity)
        // Deleting by the equal object removes only that entry, and a new instance sees the
        // change.
        assertEquals(listOf(video), DiyResourceImpl().queryAll())
    }
}
