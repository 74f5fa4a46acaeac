/*
 * Contract for an editable layer: its selection flag, boundary updates, full drawing versus
 * drawing the contents alone, scaling, and touch callbacks that return a Boolean.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent

interface MakeLayer {

    var hasSelected: Boolean

    fun updateBoundaryRectF(src: RectF)

    fun onDraw(canvas: Canvas)

    fun drawContents(canvas: Canvas)

    fun postScale(sx: Float, sy: Float)

    fun onDown(event: MotionEvent): Boolean

    fun onSingleTap(event: MotionEvent?): Boolean

    fun onScroll(event: MotionEvent, distanceX: Float, distanceY: Float): Boolean
}
