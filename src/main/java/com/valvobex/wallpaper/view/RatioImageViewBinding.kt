/*
 * A data binding adapter: a ratio attribute in XML on a RatioImageView is passed to its setRatio.
 */
package com.valvobex.wallpaper.view

import androidx.databinding.BindingAdapter
import com.valvobex.view.RatioImageView

@BindingAdapter("ratio")
fun setRatio(view: RatioImageView, ratio: Float) {
    view.setRatio(ratio)
}
