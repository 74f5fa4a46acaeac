/*
 * Gives an image view a height tied to its width through setRatio, and defines ratioHeightSpec,
 * which the other ratio views share.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.roundToInt

/**
 * An image view whose height follows its width at a width:height ratio; with no ratio (0) it
 * measures as usual.
 */
class RatioImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var widthToHeight = 0f

    fun setRatio(ratio: Float) {
        if (widthToHeight != ratio) {
            widthToHeight = ratio
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: a width of 1080 with ratio 0.5625 gives an exact height of 1080 / 0.5625 =
        // 1920. A width size of 0, as an unspecified width may carry, gives height 0.
        super.onMeasure(widthMeasureSpec, ratioHeightSpec(widthMeasureSpec, heightMeasureSpec, widthToHeight))
    }
}

/** The exact height spec for [ratio] (width / height) of the given width, or [heightSpec] when ratio <= 0. */
internal fun ratioHeightSpec(widthSpec: Int, heightSpec: Int, ratio: Float): Int =
    if (ratio <= 0f) heightSpec
    else MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthSpec) / ratio).roundToInt(), MeasureSpec.EXACTLY)
