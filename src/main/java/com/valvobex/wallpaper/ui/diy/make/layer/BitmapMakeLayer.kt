/*
 * Turns a bitmap into an editable layer. Its starting corners are set to the bitmap's own
 * rectangle, and the matrix is shifted so the bitmap sits centred in the configured boundary.
 * Drawing paints the bitmap through that matrix.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import com.valvobex.wallpaper.ui.diy.make.mapCorners

open class BitmapMakeLayer(
    final override var bitmap: Bitmap,
    layerConfig: LayerConfig
) : AbstractMakeLayer(layerConfig), BitmapLayer {

    override fun getSupportedOpTypes(): Int = OP_TYPE_EDIT

    override fun getSupportedEditOps(): Int = 15

    init {
        // The corners must hold the bitmap rectangle before updateLayerPoints runs, because it
        // derives the layer points from them.
        mapCorners(
            initialCorners,
            0f, 0f,
            bitmap.width.toFloat(),
            bitmap.height.toFloat()
        )
        updateLayerPoints()

        // Center the bitmap inside the boundary
        val boundaryRectF = layerConfig.boundaryRectF
        // For a boundary with left 0 and width 1080, a bitmap 500 wide gives translateX = 0 + 0.5
        // * (1080 - 500) = 290.
        val translateX = boundaryRectF.left +
                0.5f * (boundaryRectF.width() - 1f * bitmap.width)
        val translateY = boundaryRectF.top +
                0.5f * (boundaryRectF.height() - 1f * bitmap.height)
        postTranslate(translateX, translateY)
    }

    override fun drawContents(canvas: Canvas) {
        canvas.drawBitmap(bitmap, matrix, paint)
    }

    override var uri: Uri? = null

    /**
     * A zero-sized bitmap makes the layer invalid.
     */
    override fun isValid(): Boolean = bitmap.width > 0 && bitmap.height > 0

    companion object
}
