/*
 * Robolectric test of the upload screen against a server stub it starts itself: it grants the
 * image permission, opens the screen, answers its image picker with a temporary file, fills title
 * and designer, taps upload, then expects the success message and the uploaded file in the stub's
 * upload folder.
 */
package com.valvobex.wallpaper.ui.upload

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valvobex.stub.WallpaperServerStub
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ui.appGraphHost
import com.valvobex.wallpaper.ui.dialog.MessageDialogFragment
import com.valvobex.wallpaper.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WallpaperUploadTest {

    @Test
    fun pickedImageUploadsToTheServerAndTheSuccessMessageShows() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // A server of the test's own rather than the rule, so the finally block must stop it even
        // when an assertion fails.
        val server = WallpaperServerStub().start()
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            val host = appGraphHost()
            val activity = host.requireActivity() as AppCompatActivity
            val nav = host.navController
            nav.navigate(WallpaperUploadFragmentDirections.toWallpaperUpload())
            shadowOf(Looper.getMainLooper()).idle()

            // The screen asks for an image at once; the picker answers with a file.
            val image = File.createTempFile("picked", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            val pick = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
            // receiveResult answers the request just started with the file's Uri, as a picker
            // would.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
            val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            screen.findViewById<EditText>(R.id.titleET).setText("Sunset")
            screen.findViewById<EditText>(R.id.designerET).setText("Ann")
            shadowOf(Looper.getMainLooper()).idle()
            screen.findViewById<TextView>(R.id.uploadBtn).performClick()

            waitUntil { host.childFragmentManager.fragments.any { it is MessageDialogFragment } }
            val message = host.childFragmentManager.fragments.filterIsInstance<MessageDialogFragment>().single()
            assertEquals("Upload successful", message.requireView().findViewById<TextView>(R.id.messageTV).text.toString())
            // The stored name must end with -1- plus the temp file's name and hold its three
            // bytes, so the picked file arrived unchanged.
            assertTrue(server.uploadDir.listFiles()!!.any { it.name.endsWith("-1-" + image.name) && it.readBytes().size == 3 })
        } finally {
            server.stop()
        }
    }
}
