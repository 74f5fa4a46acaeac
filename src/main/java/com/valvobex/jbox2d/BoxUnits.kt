/*
 * The pixel and meter conversions are inverses: at 50 pixels per meter, 100 pixels are 2 meters,
 * and 2 meters are 100 pixels.
 */
package com.valvobex.jbox2d

/** Pixels to JBox2D meters at [pixelsPerMeter]. */
fun pixelsToMeters(pixels: Float, pixelsPerMeter: Float): Float = pixels / pixelsPerMeter

fun metersToPixels(meters: Float, pixelsPerMeter: Float): Float = meters * pixelsPerMeter

fun radiansToDegrees(radians: Float): Float = Math.toDegrees(radians.toDouble()).toFloat()
