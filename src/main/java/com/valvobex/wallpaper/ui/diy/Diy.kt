/*
 * Shared DIY helpers: the accepted image extensions and an extension reader, file and picker-URI
 * conversions, the numeric DIY types with their event names, and the mapping from a DiyWallpaper
 * subclass to its type. The extension reader cuts at the last slash first, so /dir.v2/Cover.PNG
 * gives png and a dot in a directory name never counts.
 */
package com.valvobex.wallpaper.ui.diy

import android.content.Context
import android.net.Uri
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Image extensions a DIY background or element may have. */
val IMAGE_LEGAL_FORMAT = listOf("jpg", "jpeg", "png", "webp")

/** The lower-case extension of a file name or path ("" when it has none). */
fun getImageFileExtName(path: String): String = path.substringAfterLast('/').substringAfterLast('.', "").lowercase()

fun File.toUriPath(): String = Uri.fromFile(this).toString()

/** Copies what a picker returned into [file], so the makers and the save read a file; false when it fails. */
suspend fun Context.copyUriToFile(uri: Uri, file: File): Boolean = withContext(Dispatchers.IO) {
    // Runs on the IO dispatcher. A null stream fails the !!, and that or any copy error returns
    // false; use closes both streams either way.
    runCatching { contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } } }.isSuccess
}

/** DIY type ids, as the action list and the DIY folders use them. */
object DiyType {
    const val PHOTO = 1
    const val VIDEO = 2
    const val PARALLAX = 3
    const val GRAVITY = 4

    /**
     * Any id other than the three named ones, PHOTO included, maps to photo.
     */
    fun toEventType(diyType: Int) = when (diyType) {
        VIDEO -> "video"
        PARALLAX -> "parallax"
        GRAVITY -> "gravity"
        else -> "photo"
    }
}

fun DiyWallpaper.asDiyType() = when (this) {
    is DiyVideoWallpaper -> DiyType.VIDEO
    is DiyParallaxWallpaper -> DiyType.PARALLAX
    is DiyGravityWallpaper -> DiyType.GRAVITY
    else -> DiyType.PHOTO
}

/** The column a video's file path is read from. */
val VIDEO_PROJECTION = arrayOf(android.provider.MediaStore.Video.Media.DATA)
