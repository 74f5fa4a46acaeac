/*
 * Sets out what DiyMakeView needs from a text layer, and the config that carries the text's look
 * from the view's template into each new text layer.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import com.valvobex.wallpaper.ui.diy.make.OnMakeContentClickListener

/** A layer that shows a line of text. */
interface TextLayer {
    var content: String
    var textTypeface: Typeface?
    fun setTextSize(size: Float)
    fun setTextColor(color: Int)
    fun setTextBitmap(bitmap: Bitmap)
}

/** A layer config with the text's look and the click on its content. */
class TextLayerConfig : LayerConfigImpl() {
    /**
     * Defaults for a new text layer until the view's setters change the template: white text at
     * size 64.
     */
    var textColor = Color.WHITE
    var textSize = 64f
    var textTypeface: Typeface? = null
    /**
     * DiyMakeView sets this before it creates each text layer.
     */
    var contentClickListener: OnMakeContentClickListener? = null
}
