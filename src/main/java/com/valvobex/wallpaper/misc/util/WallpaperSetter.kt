/*
 * Sets an image file as the device wallpaper, either through a system chooser (setWallpaper) or
 * directly through WallpaperManager on the IO dispatcher. transformationTargetWallpaperFiles can
 * prepare the file first. It reads the displayed size through getImageSize and
 * getImageOrientation. If the image's aspect ratio differs from the screen's by 10% or more, it
 * decodes, rotates and center-crops the image to the screen ratio, and saveBitmap writes the
 * result into the app's files directory. Any failure during preparation falls back to the source
 * file.
 */
package com.valvobex.wallpaper.misc.util

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.valvobex.util.imageExtFromFileHeader
import com.valvobex.util.screenRatio
import java.io.File
import java.io.IOException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Authority passed to FileProvider.getUriForFile; it has to match a FileProvider authority the app
 * declares, otherwise that call throws.
 */
const val FILE_PROVIDER_AUTHORITY = "com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.provider"

/**
 * Return orientation of image file
 */
fun getImageOrientation(imgPath: String): Int {
    // Any read error yields ORIENTATION_NORMAL, so an unreadable image is treated as unrotated.
    return try {
        val exif = ExifInterface(imgPath)
        exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
    } catch (ioe: IOException) {
        ioe.printStackTrace()
        ExifInterface.ORIENTATION_NORMAL
    }
}

/**
 * Use `Intent.ACTION_ATTACH_DATA` to let the user
 * set the file as wallpaper.
 * @return true: the chooser was started false: not
 */
fun setWallpaper(context: Context, file: File, code: Int = 123): Boolean {
    val uri: Uri
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        uri = FileProvider.getUriForFile(
            context.applicationContext,
            FILE_PROVIDER_AUTHORITY, file
        )
    } else {
        uri = Uri.fromFile(file)
    }

    return try {
        val intent = Intent(Intent.ACTION_ATTACH_DATA).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            setDataAndType(uri, "image/*")
            putExtra("mimeType", "image/*")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Only an Activity can start another for a result, and code comes back in its
        // onActivityResult; other contexts need FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context is Activity) {
            context.startActivityForResult(
                Intent.createChooser(intent, "Set as:"),
                code
            )
        } else {
            context.startActivity(Intent.createChooser(intent, "Set as:").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        true
    } catch (e: Exception) {
        false
    }
}

suspend fun setWallpaperByWallpaperManager(context: Context, file: File): Boolean {
    return withContext(Dispatchers.IO) {
        try {
            WallpaperManager.getInstance(context.applicationContext).setStream(file.inputStream())
            true
        } catch (e: Exception) {
            false
        }
    }
}

/**
 * which selects WallpaperManager.FLAG_SYSTEM, FLAG_LOCK or both; the null crop hint uses the whole
 * image, and true allows backup.
 */
@RequiresApi(Build.VERSION_CODES.N)
suspend fun setWallpaperByWallpaperManager(
    context: Context,
    file: File,
    which: Int
): Boolean {
    return withContext(Dispatchers.IO) {
        try {
            WallpaperManager.getInstance(context.applicationContext)
                .setStream(file.inputStream(), null, true, which)
            true
        } catch (e: Exception) {
            false
        }
    }
}

/**
 * Size of the image as displayed, with the EXIF rotation applied.
 */
private fun getImageSize(imgPath: String): Size {
    val opts = BitmapFactory.Options()
    // Only the header is read, so outWidth and outHeight are filled without allocating pixels.
    opts.inJustDecodeBounds = true
    BitmapFactory.decodeFile(imgPath, opts)
    val width = opts.outWidth
    val height = opts.outHeight
    val orientation = getImageOrientation(imgPath)
    return if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
        orientation == ExifInterface.ORIENTATION_ROTATE_270
    ) {
        Size(height, width)
    } else {
        Size(width, height)
    }
}

private fun saveBitmap(context: Context, srcFile: File, bmp: Bitmap): File {
    val ext = srcFile.imageExtFromFileHeader()
    // Every call overwrites the same file in filesDir, named def_wallpaper plus the detected
    // extension; if ext is a suffix of the base name, no extension is added.
    val name = if ("def_wallpaper".endsWith(ext)) {
        "def_wallpaper"
    } else {
        "def_wallpaper.$ext"
    }
    // Only a png header keeps PNG; every other type is re-encoded as JPEG at quality 100.
    val outFormat =
        if ("png".equals(ext, ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    val outFile = File(context.filesDir, name)
    bmp.compress(outFormat, 100, outFile.outputStream())
    return outFile
}

suspend fun transformationTargetWallpaperFiles(context: Context, srcFile: File): File {
    return withContext(Dispatchers.Default) {
        try {
            val srcPath = srcFile.absolutePath
            val imgSize = getImageSize(srcPath)
            val imgRatio = imgSize.width.toFloat() / imgSize.height
            val screenRatioValue = context.screenRatio()
            // Ratios within 10% keep the original file. For example, a 1080x2160 screen (0.5) and
            // a 2000x1000 image (2.0) give abs(1 - 0.25) = 0.75, so the image is cropped.
            if (abs(1 - screenRatioValue / imgRatio) < 0.1) return@withContext srcFile
            val needWidth: Int
            val needHeight: Int
            // The crop keeps the full length of the side that is relatively shorter. Continuing
            // the example: imgRatio 2.0 > 0.5 gives needHeight = 1000 and needWidth = 500, so
            // startX = 750, startY = 0, and a centered 500x1000 region remains.
            if (imgRatio > screenRatioValue) {
                needHeight = imgSize.height
                needWidth = (needHeight * screenRatioValue).toInt()
            } else {
                needWidth = imgSize.width
                needHeight = (needWidth / screenRatioValue).toInt()
            }
            val startX = (imgSize.width - needWidth) / 2
            val startY = (imgSize.height - needHeight) / 2
            // The decoded pixels are turned by the EXIF rotation, so they match imgSize.
            val degrees = when (getImageOrientation(srcPath)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            val tmpBmp = BitmapFactory.decodeFile(srcPath).let {
                Bitmap.createBitmap(it, 0, 0, it.width, it.height, Matrix().apply { postRotate(degrees) }, true)
            }
            // createBitmap throws if the rectangle leaves the bitmap, and the catch below then
            // returns srcFile.
            val bmp = Bitmap.createBitmap(tmpBmp, startX, startY, needWidth, needHeight)
            saveBitmap(context, srcFile, bmp)
        } catch (e: Exception) {
            // Any decode, crop or write failure returns the untouched source file.
            e.printStackTrace()
            srcFile
        }
    }
}
