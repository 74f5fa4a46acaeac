/*
 * Visibility shortcuts for views, a fade-out that ends hidden, and string lookup through a
 * ViewModel's application.
 */
package com.valvobex.view

import android.app.Application
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun AndroidViewModel.getString(@StringRes id: Int): String = getApplication<Application>().getString(id)

/** Fades the view out, then makes it GONE. */
fun View.goneWithFadeOut() {
    animate().alpha(0f).withEndAction {
        // Alpha returns to 1 after hiding, so a later show() makes the view fully opaque.
        gone()
        alpha = 1f
    }.start()
}
