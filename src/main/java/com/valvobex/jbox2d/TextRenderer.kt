/*
 * Draws fixed magenta text centred in the surface, with the text size scaled to the width.
 */
package com.valvobex.jbox2d

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class TextRenderer(private val text: String = "Hello World") : Renderer {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var width = 0
    private var height = 0
    init {
        paint.color = Color.MAGENTA
        paint.textAlign = Paint.Align.CENTER
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
        paint.textSize = width / 50f
    }

    override fun destroy() {}

    override fun onDrawFrame(canvas: Canvas) {
        // Puts the baseline so the glyphs are centred vertically: with height 1000, ascent -16 and
        // descent 4, y is 506.
        canvas.drawText(text, width / 2f, (height - paint.ascent() - paint.descent()) / 2f, paint)
    }

    override fun start() {}

    override fun stop() {}
}
