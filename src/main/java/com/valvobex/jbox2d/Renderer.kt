package com.valvobex.jbox2d

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** Draws frames on a Canvas: a RendererView or a wallpaper engine drives it. */
interface Renderer {
    fun onSurfaceChanged(width: Int, height: Int)
    fun onDrawFrame(canvas: Canvas)
    fun start()
    fun stop()
    fun destroy()
}

/** Receives the decoded background and elements of a BoxElementsProvider. */
interface BoxElementsListener {
    fun onResourceReady(bg: Drawable, elements: List<DrawableElement>)
}

/** A decoded element; it keys its body, so equality is identity. */
class DrawableElement(val drawable: Drawable, val density: Float, val circle: Boolean)

fun pixelsToMeters(px: Float, ratio: Float): Float = px / ratio

fun metersToPixels(m: Float, ratio: Float): Float = m * ratio

fun radiansToDegrees(rad: Float): Float = Math.toDegrees(rad.toDouble()).toFloat()
