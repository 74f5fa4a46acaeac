/*
 * Decodes resource bitmaps and gives the maker's target size from the screen. Also tests whether a
 * point falls inside a possibly rotated rectangle given as four corners, by splitting it into two
 * triangles checked with cross-product signs. mapCorners writes an axis-aligned rectangle's
 * corners in the order that isInside expects.
 */
package com.valvobex.wallpaper.ui.diy.make

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.Rect
import androidx.annotation.Size
import com.valvobex.util.getScreenWidth
import com.valvobex.util.screenHeight

/**
 * Zero is the platform default, so the decoder fills in the display density and still scales the
 * bitmap for the screen.
 */
fun decodeResource(resources: Resources, resId: Int): Bitmap? {
    val opt = BitmapFactory.Options()
    opt.inTargetDensity = 0
    return BitmapFactory.decodeResource(resources, resId, opt)
}

fun getTargetMakeHeight(context: Context): Int {
    return screenHeight(context)
}

fun getTargetMakeWidth(): Int {
    return getScreenWidth()
}

fun getTargetMakePadding(): Int {
    return 1
}

/**
 * Splits the quad along the diagonal from corner 1 to corner 3 into two triangles, so corners must
 * run in order around the edge, as mapCorners lays them out.
 */
fun isInside(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float, x4: Float, y4: Float, x: Float, y: Float): Boolean {
    // Example: the square (0,0),(10,0),(10,10),(0,10) and the point (8,2) give products 20, 20 and
    // 60 in the first triangle, all positive, so the second triangle is never tested.
    return isInTriangle(PointF(x1, y1), PointF(x2, y2), PointF(x3, y3), PointF(x, y)) || isInTriangle(PointF(x1, y1), PointF(x4, y4), PointF(x3, y3), PointF(x, y))
}

// The point is inside when the three cross products all have the same sign
fun isInTriangle(a: PointF, b: PointF, c: PointF, pt: PointF): Boolean {
    // These are the vectors from each corner to the point; each product below crosses two of them
    // and gives twice the signed area of one sub-triangle.
    val v0 = PointF(pt.x - a.x, pt.y - a.y)
    val v1 = PointF(pt.x - b.x, pt.y - b.y)
    val v2 = PointF(pt.x - c.x, pt.y - c.y)
    val d1 = v0.x * v1.y - v0.y * v1.x
    val d2 = v1.x * v2.y - v1.y * v2.x
    val d3 = v2.x * v0.y - v2.y * v0.x
    // Zero counts only in the non-positive group, so a point exactly on an edge is inside only
    // when the other products are non-positive too.
    return (d1 <= 0 && d2 <= 0 && d3 <= 0) || (d1 > 0 && d2 > 0 && d3 > 0)
}

fun Rect.mapCorners(@Size(8) corners: FloatArray) {
    // Passes the rect's integer edges on as floats.
    mapCorners(corners, this.left.toFloat(), this.top.toFloat(), this.right.toFloat(), this.bottom.toFloat())
}

/**
 * Writes x,y pairs top-left, top-right, bottom-right, bottom-left; corners needs at least 8 slots.
 */
fun mapCorners(@Size(8) corners: FloatArray, left: Float, top: Float, right: Float, bottom: Float) {
    corners[0] = left
    corners[1] = top
    corners[2] = right
    corners[3] = top
    corners[4] = right
    corners[5] = bottom
    corners[6] = left
    corners[7] = bottom
}
