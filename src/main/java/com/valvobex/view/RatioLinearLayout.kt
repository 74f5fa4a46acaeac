/*
 * Lets a caller tie a LinearLayout's height to its width through setRatio, from code or from the
 * linearRatio binding attribute; a ratio of 0 or below leaves measuring unchanged.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout whose height follows its width at a width:height ratio; with no ratio (0) it
 * measures as usual.
 */
class RatioLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var widthToHeight = 0f

    fun setRatio(ratio: Float) {
        if (widthToHeight != ratio) {
            widthToHeight = ratio
            // requestLayout makes the new ratio take effect on the next measure.
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, ratioHeightSpec(widthMeasureSpec, heightMeasureSpec, widthToHeight))
    }
}
