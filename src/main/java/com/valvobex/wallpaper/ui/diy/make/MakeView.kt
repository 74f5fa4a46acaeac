/*
 * Declares an editing surface that holds a stack of MakeLayer objects. Callers add text, bitmap,
 * emoji and note layers, style text and handles, and reorder or delete the active layer. The
 * composed image comes back asynchronously through OnMakeResultListener. The fun interfaces below
 * are single-method callbacks, so lambdas can stand in for them.
 */
package com.valvobex.wallpaper.ui.diy.make

import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import androidx.annotation.ColorInt
import com.valvobex.wallpaper.ui.diy.make.layer.MakeLayer

interface MakeView {
    var onActiveLayerChangedListener: OnActiveLayerChangedListener?

    var onDeleteLayerResultListener: OnDeleteLayerResultListener?

    var onMakeViewClickListener: View.OnClickListener?

    val activeLayer: MakeLayer?

    val layerCount: Int

    val layerList: List<MakeLayer>

    val isEmpty: Boolean

    fun setTextColor(@ColorInt color: Int)

    fun setTextSize(size: Float)

    fun setTextTypeface(typeface: Typeface?)

    fun setBorderColor(@ColorInt color: Int)

    fun setBorderWidth(width: Float)

    fun setDeleteBitmap(bitmap: Bitmap?)

    fun setRotateBitmap(bitmap: Bitmap?)

    fun setHandleBitmap(bitmap: Bitmap?)

    fun setTextBitmap(bitmap: Bitmap)

    fun setMakeBackground(bitmap: Bitmap?)

    fun getLayerItem(index: Int): MakeLayer?

    fun getMakeBitmap(bitmapCallback: OnMakeResultListener)

    /**
     * Only this add call takes a content click listener, so only text layers added here report
     * content taps.
     */
    fun addLayer(text: String, contentClickListener: OnMakeContentClickListener)

    fun addBitmapLayer(bitmap: Bitmap, bitmapUri: Uri)

    fun addEmojiLayer(emoji: String)

    fun addNoteLayer(bitmap: Bitmap)

    fun replaceLayer(text: String)

    /**
     * preUri is nullable, unlike uri.
     */
    fun addOrReplaceLayer(bitmap: Bitmap, preUri: Uri?, uri: Uri)

    fun deleteActiveLayer()

    fun upActiveLayer()

    fun downActiveLayer()

    fun unselectLayer()

}

fun interface OnMakeDeleteClickListener {
    fun onDelete()
}

fun interface OnMakeContentClickListener {
    fun onContentClick()
}

fun interface OnMakeResultListener {
    /**
     * The bitmap is nullable, so receivers must handle a missing result.
     */
    fun onMakeResult(bitmap: Bitmap?)
}

fun interface OnActiveLayerChangedListener {
    fun onActiveLayerChanged(layer: MakeLayer?)
}

fun interface OnDeleteLayerResultListener {
    fun onDeleteLayerResult(layer: MakeLayer)
}
