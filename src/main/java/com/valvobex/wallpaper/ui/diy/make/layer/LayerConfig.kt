/*
 * Read-only settings a layer receives: its placement boundary, active color and width, optional
 * handle, rotate and delete icons, and a delete listener.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Bitmap
import android.graphics.RectF
import com.valvobex.wallpaper.ui.diy.make.OnMakeDeleteClickListener

interface LayerConfig {

    val boundaryRectF: RectF

    val activeColor: Int

    val activeWidth: Float

    val handleBitmap: Bitmap?

    val rotateBitmap: Bitmap?

    val deleteBitmap: Bitmap?

    val deleteClickListener: OnMakeDeleteClickListener?
}
