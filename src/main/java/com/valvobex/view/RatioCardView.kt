/*
 * Sizes a card's height from its width, using context.screenRatio as the width-to-height ratio
 * passed through ratioHeightSpec; the ratio is read again on every measure.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.valvobex.util.screenRatio

/** A card whose height follows its width at the screen's width:height ratio. */
class RatioCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, ratioHeightSpec(widthMeasureSpec, heightMeasureSpec, context.screenRatio()))
    }
}
