/*
 * Helpers for the DIY video flow: they read a content URI's first projection column, read a
 * video's rotation and a frame with MediaMetadataRetriever, and write bitmaps as PNG files. Each
 * helper catches any exception, prints the stack trace and returns a fallback ("", 0, null or
 * false) instead of throwing. The suspend helpers run on Dispatchers.Default.
 */
package com.valvobex.wallpaper.ui.diy.video

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.valvobex.wallpaper.ui.diy.VIDEO_PROJECTION
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val MAX_VIDEO_THRESHOLD = 20
/**
 * 20 * 1024 * 1024 = 20,971,520 bytes, which fits in an Int.
 */
const val MAX_VIDEO_THRESHOLD_SIZE = MAX_VIDEO_THRESHOLD * 1024 * 1024

const val DIY_VIDEO_NAME = "video.mp4"
const val DIY_VIDEO_PREVIEW_NAME = "preview.jpg"

/**
 * Reads the first projection column of the first row. A null cursor leaves the result at "", and
 * an empty cursor or missing column makes getString throw, which the catch turns into "".
 */
fun getRealPathFromURI(context: Context, contentUri: Uri, projection: Array<String> = VIDEO_PROJECTION): String {
    var result = ""
    var cursor: Cursor? = null
    try {
        cursor = context.contentResolver.query(contentUri, projection, null, null, null)
        if (cursor != null) {
            cursor.moveToFirst()
            val index: Int = cursor.getColumnIndex(projection[0])
            result = cursor.getString(index)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        cursor?.close()
    }

    return result
}

fun saveBitmapToFile(bitmap: Bitmap, outFile: File): Boolean {
    return try {
        FileOutputStream(outFile).use {
            // PNG is lossless, so the quality argument of 100 has no effect. The result is
            // whatever compress reports.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

suspend fun getVideoRotation(context: Context, uri: Uri) = withContext(Dispatchers.Default) {
    try {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, uri)
        // Missing metadata becomes 0. A non-numeric value throws NumberFormatException, which the
        // catch also turns into 0.
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).orEmpty().let {
            if (it.isNotEmpty()) it.toInt() else 0
        }
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}

suspend fun getVideoThumb(path: String) = withContext(Dispatchers.Default) {
    try {
        MediaMetadataRetriever().run {
            setDataSource(path)
            // This is the frame the retriever picks when no time is given. It may be null.
            frameAtTime
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Works like saveBitmapToFile, but takes a path and runs off the caller's thread.
 */
suspend fun Bitmap.saveToFile(outPath: String) = withContext(Dispatchers.Default) {
    try {
        FileOutputStream(File(outPath)).use {
            compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
