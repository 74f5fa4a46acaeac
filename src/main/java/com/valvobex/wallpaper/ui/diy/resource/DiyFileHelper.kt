/*
 * Builds and cleans up the on-disk locations for DIY wallpaper resources. Regular files go under
 * the app's first external files directory, or internal storage when that is unavailable, and crop
 * images go under a "crop" folder in the cache directory. Every path builder goes through
 * getFileDir or getCacheDir, which create the folders on each call. Timestamped names come from
 * the current millisecond, so two calls in the same millisecond give the same name. Cleanup runs
 * on IOScope and deletes the crop and temp trees.
 */
package com.valvobex.wallpaper.ui.diy.resource

import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.valvobex.videowallpaper.filename
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.misc.util.IOScope
import com.valvobex.wallpaper.ui.diy.DiyType
import java.io.File
import kotlinx.coroutines.launch

object DiyFileHelper {
    // diy_resources.json
    fun getDiyResourceFile() = File(getFileDir("diy"), "diy_resources.json")

    // diy/temp
    fun createDiyTempZipFile(diyType: Int) = File(
        getFileDir("diy/temp"),
        "${
            when (diyType) {
                DiyType.GRAVITY -> "gravity_"
                DiyType.PARALLAX -> "parallax_"
                DiyType.VIDEO -> "video_"
                else -> ""
            }
        }${System.currentTimeMillis()}.zip"
    )

    /**
     * Each call gives a new timestamped folder such as diy/video/<millis>, and any unknown type
     * falls into diy/photo.
     */
    fun createDiyWallpaperFolder(
        diyType: Int
    ) = getFileDir("${
        when (diyType) {
            DiyType.GRAVITY -> "diy/gravity/${System.currentTimeMillis()}"
            DiyType.PARALLAX -> "diy/parallax/${System.currentTimeMillis()}"
            DiyType.VIDEO -> "diy/video/${System.currentTimeMillis()}"
            else -> "diy/photo/${System.currentTimeMillis()}"
        }
    }")

    fun getDiyVideoFolder() = getFileDir("diy/video")

    // diy/photo
    fun getDiyPhotoFile() = File(getFileDir("diy/photo"), "img_${System.currentTimeMillis()}.jpg")

    // diy/temp/[imgName]
    fun createDiyBgTempImageFile(imgUri: String): File = File(
        getFileDir("diy/temp"), imgUri.filename()
    )

    // diy/image/[imgName]
    fun createDiyBgImageFile(): File = File(
        getFileDir("diy/image"), "img_${System.currentTimeMillis()}"
    )

    /**
     * Compares only the exact filename() of the URI with entries in diy/image and returns null
     * when there is no match. The exists check covers a failed mkdirs.
     */
    fun hasImageExists(imgUri: String): Uri? {
        val imgName = imgUri.filename()
        val folder = getFileDir("diy/image")
        if (!folder.exists()) return null
        return folder.listFiles()
            ?.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.name == imgName }
            ?.let {
            Uri.fromFile(it)
        }
    }

    /**
     * Returns the launched Job without waiting, with crop deletion finishing before temp deletion
     * starts.
     */
    fun deleteAllCropAndTempFile() = IOScope.launch {
        deleteAllCrop()
        deleteAllTemp()
    }

    /**
     * Removes diy/temp itself, and the next getFileDir call recreates it.
     */
    fun deleteAllTemp() = try {
        getFileDir("diy/temp").deleteRecursively()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // =================util==========================
    fun getCacheDir(): File {
        val appContext = WallpaperApplication.context
        val externalDir = try {
            // Only the primary external cache entry is used, and a null entry or exception falls
            // back to the internal cache directory.
            appContext.let { ContextCompat.getExternalCacheDirs(it) }?.takeIf { it.isNotEmpty() }
                ?.let {
                    it[0]
                }?.also {
                    createFolderIfNecessary(it)
                }
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }

        val wallpaperCacheDir = File(externalDir ?: appContext.cacheDir, "crop")
        createFolderIfNecessary(wallpaperCacheDir)
        return wallpaperCacheDir
    }

    fun getFileDir(relativePath: String): File {
        val appContext = WallpaperApplication.context
        val externalDir = try {
            appContext.let { ContextCompat.getExternalFilesDirs(it, null) }?.takeIf { it.isNotEmpty() }
                ?.let {
                    it[0]
                }?.also {
                    createFolderIfNecessary(it)
                }
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
        // A missing or non-directory external path falls back to internal filesDir.
        val wallpaperFileDir = if (externalDir == null || !externalDir.exists() || !externalDir.isDirectory) {
            appContext.filesDir.also { createFolderIfNecessary(it) }
        } else {
            externalDir
        }

        val finalDir = File(wallpaperFileDir, relativePath)
        createFolderIfNecessary(finalDir)
        return finalDir
    }


    /**
     * Returns false for null, and also when mkdirs fails, for example when the path is an existing
     * plain file.
     */
    fun createFolderIfNecessary(folder: File?): Boolean {
        if (folder == null) return false
        if (folder.exists() && folder.isDirectory) return true
        return folder.mkdirs()
    }

    fun createCropBgUri() = File(getCacheDir(), "crop_${System.currentTimeMillis()}.png").toUri()

    /**
     * Deletes the crop folder itself, and getCacheDir recreates it on its next call.
     */
    fun deleteAllCrop() = try {
        getCacheDir().deleteRecursively()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
