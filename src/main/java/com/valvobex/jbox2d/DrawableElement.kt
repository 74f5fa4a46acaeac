package com.valvobex.jbox2d

import android.graphics.drawable.Drawable

/** A loaded element: its image, the body's density, and a circle (else a box) shape. */
class DrawableElement(val drawable: Drawable, val density: Float, val circle: Boolean)
