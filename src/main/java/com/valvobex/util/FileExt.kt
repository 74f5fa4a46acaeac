/*
 * Guesses an image type from a file's first three bytes: they are hex-encoded, uppercased and
 * looked up in the header table. The other helpers turn file Uri strings into paths and zip a
 * folder.
 */
package com.valvobex.util

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

/**
 * Keys are the first three header bytes as uppercase hex, so a match is a guess and not a full
 * signature check.
 */
val imageExtensionsByHeader = mapOf(
    "FFD8FF" to "jpg",
    "89504E" to "png",
    "474946" to "gif",
    "524946" to "webp",
    "000001" to "ico",
    "424D36" to "bmp",
    "00000A" to "tga",
    "49492A" to "tif"
)
fun byteArrayToHexString(bArray: ByteArray): String {
    if (bArray.isEmpty()) return ""
    val sb = StringBuilder()
    for (b in bArray) {
        // Masking with 0xFF undoes sign extension, so byte -1 becomes ff rather than ffffffff.
        val sTemp = Integer.toHexString(0xFF and b.toInt())
        // Pads single-digit bytes to two characters, e.g. 0x0A gives "0a", so keys line up.
        sb.append(if (sTemp.length < 2) 0 else "").append(sTemp)
    }
    // The hex is lowercase; imageExtFromFileHeader uppercases it before the lookup.
    return sb.toString()
}
fun File.imageExtFromFileHeader(): String{
    var fis: FileInputStream? = null
    try {
        fis = FileInputStream(path)
        val c = ByteArray(3)
        // A file shorter than three bytes leaves zeros in the rest of the buffer.
        fis.read(c, 0, c.size)
        // Example: the bytes FF D8 FF give "ffd8ff", which uppercases to a key in the table.
        val hex = byteArrayToHexString(c)
        // An unknown header or an IO error gives an empty string.
        return imageExtensionsByHeader[hex.uppercase(Locale.ENGLISH)]?: ""
    } catch (e: IOException) {
        // A missing or unreadable file lands here and ends with ""; exceptions of other types
        // propagate.
        e.printStackTrace()
    } finally {
        try {
            fis?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return ""
}

/** The file path of a file Uri string (or of a plain path); "" when empty. */
fun getUriPath(uri: String?): String =
    if (uri.isNullOrEmpty()) "" else if (uri.startsWith("file:")) android.net.Uri.parse(uri).path ?: "" else uri

@get:JvmName("stringUriPath")
val String.uriPath: String get() = getUriPath(this)

/** Zips the files under the folder [source] (paths relative to it) into [target]; false on failure. */
fun zip(source: String, target: String): Boolean = try {
    val root = File(source)
    // use closes the zip stream, which finishes the archive, even when a copy throws. Entry names
    // are relative to source, so source/a/b.png is stored as a/b.png.
    java.util.zip.ZipOutputStream(File(target).outputStream()).use { out ->
        root.walkTopDown().filter { it.isFile }.forEach { f ->
            out.putNextEntry(java.util.zip.ZipEntry(f.relativeTo(root).path))
            f.inputStream().use { it.copyTo(out) }
            out.closeEntry()
        }
    }
    true
} catch (e: IOException) {
    e.printStackTrace()
    false
}
