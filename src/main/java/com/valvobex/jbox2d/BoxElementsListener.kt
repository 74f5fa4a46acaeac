/*
 * The callbacks OnlineElementsProvider reports through; only onResourceReady must be implemented,
 * and errors are ignored unless overridden.
 */
package com.valvobex.jbox2d

import android.graphics.drawable.Drawable

interface BoxElementsListener {
    /** The background and every element have loaded (on the main thread). */
    fun onResourceReady(bg: Drawable, elements: List<DrawableElement>)

    /** A background or element image failed to load. */
    fun onResourceError() {}
}
