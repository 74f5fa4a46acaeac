/*
 * Measures a plain view as wide as its parent offers and exactly as tall as getStatusBarHeight
 * reports, ignoring the height the layout asks for.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.valvobex.util.getStatusBarHeight

/** A bar as tall as the status bar, kept over the content when the status bar is transparent. */
class FakeStatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getStatusBarHeight())
    }
}
