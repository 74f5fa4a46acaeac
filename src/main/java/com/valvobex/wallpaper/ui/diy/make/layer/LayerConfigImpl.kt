/*
 * A mutable LayerConfig. Each fluent setter stores one value and returns the same instance so
 * calls can be chained, and each getter reads the matching private field. copyTo pushes every
 * value into another instance through those setters. Until set, the boundary is an empty RectF,
 * there are no icons and no listener, the color is black and the width is zero.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import androidx.annotation.ColorInt
import com.valvobex.wallpaper.ui.diy.make.OnMakeDeleteClickListener

open class LayerConfigImpl : LayerConfig {

    private var boundaryRectFImpl = RectF()

    private var handleBitmapImpl: Bitmap? = null

    private var rotateBitmapImpl: Bitmap? = null

    private var deleteBitmapImpl: Bitmap? = null

    @ColorInt
    private var activeColorImpl: Int = Color.BLACK

    private var activeWidthImpl: Float = 0f

    private var onMakeDeleteClickImpl: OnMakeDeleteClickListener? = null

    override val boundaryRectF: RectF
        get() = boundaryRectFImpl

    override val handleBitmap: Bitmap?
        get() = handleBitmapImpl

    override val rotateBitmap: Bitmap?
        get() = rotateBitmapImpl

    override val deleteBitmap: Bitmap?
        get() = deleteBitmapImpl

    override val activeColor: Int
        get() = activeColorImpl

    override val activeWidth: Float
        get() = activeWidthImpl

    override val deleteClickListener: OnMakeDeleteClickListener?
        get() = onMakeDeleteClickImpl

    /**
     * Copies references, not objects. The RectF and bitmaps end up shared, so mutating the
     * boundary seen through one config also changes the other.
     */
    fun copyTo(newImpl: LayerConfigImpl) {
        newImpl.boundaryRectF(boundaryRectF)
            .handleBitmap(handleBitmap)
            .rotateBitmap(rotateBitmap)
            .deleteBitmap(deleteBitmap)
            .activeColor(activeColor)
            .activeWidth(activeWidth)
            .onMakeDeleteClickListener(deleteClickListener)
    }

    fun boundaryRectF(rectF: RectF): LayerConfigImpl {
        // The caller's RectF is kept as given, so later edits to it show through boundaryRectF.
        boundaryRectFImpl = rectF
        return this
    }

    fun handleBitmap(bitmap: Bitmap?): LayerConfigImpl {
        handleBitmapImpl = bitmap
        return this
    }

    fun rotateBitmap(bitmap: Bitmap?): LayerConfigImpl {
        rotateBitmapImpl = bitmap
        return this
    }

    fun deleteBitmap(bitmap: Bitmap?): LayerConfigImpl {
        deleteBitmapImpl = bitmap
        return this
    }

    fun activeColor(@ColorInt color: Int): LayerConfigImpl {
        this.activeColorImpl = color
        return this
    }

    fun activeWidth(width: Float): LayerConfigImpl {
        this.activeWidthImpl = width
        return this
    }

    fun onMakeDeleteClickListener(listener: OnMakeDeleteClickListener?): LayerConfigImpl {
        this.onMakeDeleteClickImpl = listener
        return this
    }
}
