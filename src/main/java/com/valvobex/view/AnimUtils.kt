/*
 * Places a view's center at one screen point and animates it to another, or flies it to a point
 * while shrinking it to nothing. Both clear translation and rotation, measure the view's center on
 * screen, and turn targets into translations from that center. Callbacks default to show at start
 * and hide at end, and passing null leaves that hook out.
 */
package com.valvobex.view

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

@SuppressLint("Recycle")
fun View.move(
    from: IntArray,
    to: IntArray,
    rotation: Float,
    offsetX: Int = 0,
    offsetY: Int = 0,
    duration: Long = 600,
    startAction: (() -> Unit)? = { this.show() },
    updateAction: ((ValueAnimator) -> Unit)? = null,
    endAction: (() -> Unit)? = { this.hide() },
) {
    // Cleared first because the on-screen location includes the current translation, and leftover
    // values would shift the measured center.
    translationX = 0f
    translationY = 0f
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    // Turns the top-left corner into the center, so from and to say where the center should land.
    location[0] = location[0] + this.width/2
    location[1] = location[1] + this.height/2
    // Example: with the center at (100, 200), from (300, 250) and to (50, 200), the view starts at
    // translation (200, 50) and ends at (-50, 0).
    translationX = (from[0] - location[0] + offsetX).toFloat()
    translationY = (from[1] - location[1] + offsetY).toFloat()
    this.rotation = 0f
    // The animation starts 100 ms after this call and eases out over duration milliseconds.
    this.animate()
        .translationX((to[0] - location[0]).toFloat())
        .translationY((to[1] - location[1]).toFloat())
        .rotation(rotation)
        .setInterpolator(DecelerateInterpolator())
        .withStartAction(startAction?.let { Runnable { it() } })
        .setUpdateListener(updateAction?.let { action -> ValueAnimator.AnimatorUpdateListener { action(it) } })
        .withEndAction(endAction?.let { Runnable { it() } })
        .setStartDelay(100)
        .setDuration(duration)
}

@SuppressLint("Recycle")
fun View.scaleFlyTo(
    to: IntArray,
    startAction: (() -> Unit)? = { this.show() },
    updateAction: ((ValueAnimator) -> Unit)? = null,
    endAction: (() -> Unit)? = { this.hide() },
    ) {
    translationX = 0f
    translationY = 0f
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    location[0] = location[0] + this.width/2
    location[1] = location[1] + this.height/2
    translationX = (location[0] - location[0]).toFloat()
    translationY = (location[1] - location[1]).toFloat()
    this.rotation = 0f
    this.animate()
        .translationX((to[0] - location[0]).toFloat())
        .translationY((to[1] - location[1]).toFloat())
        .scaleX(0f)
        .scaleY(0f)
        .withStartAction(startAction?.let { Runnable { it() } })
        .setUpdateListener(updateAction?.let { action -> ValueAnimator.AnimatorUpdateListener { action(it) } })
        .withEndAction(endAction?.let { Runnable { it() } })
}
