/*
 * Lets layouts set RatioLinearLayout's ratio through the linearRatio attribute.
 */
package com.valvobex.view

import androidx.databinding.BindingAdapter

@BindingAdapter("linearRatio")
fun setLinearRatio(view: RatioLinearLayout, ratio: Float) {
    view.setRatio(ratio)
}
