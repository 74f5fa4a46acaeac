/*
 * Lets a caller tie a FrameLayout's height to its width through setRatio; onMeasure turns the
 * ratio into an exact height spec with ratioHeightSpec before the frame measures its children.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout whose height follows its width at a width:height ratio; with no ratio (0) it
 * measures as usual.
 */
class RatioFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var widthToHeight = 0f

    fun setRatio(ratio: Float) {
        // Skipping an unchanged ratio avoids a needless layout pass.
        if (widthToHeight != ratio) {
            widthToHeight = ratio
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, ratioHeightSpec(widthMeasureSpec, heightMeasureSpec, widthToHeight))
    }
}
