/*
 * Draws a prize wheel from the shared top-level luckyList, which every instance reads and
 * setLuckyList overwrites. spinTo animates the angle field, and each frame invalidates the view,
 * so onDraw repaints the slices on a canvas rotated by that angle.
 */
package com.valvobex.wallpaper.ui.coins.lucky.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd
import com.valvobex.wallpaper.data.model.coin.Lucky

val luckyList = mutableListOf<Lucky>()

/**
 * The wheel: one slot per [Lucky] with its coins, drawn slots in grey; slot 0 starts under the
 * pointer at the top and the wheel turns clockwise.
 */
class LuckyLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.scaledDensity
    }
    private val colors = intArrayOf(Color.parseColor("#FB8C00"), Color.parseColor("#8E24AA"))
    private var angle = 0f
    private var animator: ValueAnimator? = null

    val isSpinning get() = animator?.isRunning == true

    fun setLuckyList(list: List<Lucky>) {
        luckyList.clear()
        luckyList.addAll(list)
        invalidate()
    }

    /** Turns the wheel until slot [index] is under the pointer, then calls [onEnd]. */
    fun spinTo(index: Int, onEnd: () -> Unit) {
        val sweep = 360f / luckyList.size
        // Drops the current angle to whole turns, adds five more turns, then adds the clockwise
        // offset that brings slot index's centre to the top. For example, with 8 slots (45° each),
        // angle 0 and index 2, (360 - 90) % 360 = 270, so the target is 2070.
        val target = angle - angle % 360 + 5 * 360 + (360 - index * sweep) % 360
        animator = ValueAnimator.ofFloat(angle, target).apply {
            duration = 3000
            interpolator = DecelerateInterpolator()
            addUpdateListener { angle = it.animatedValue as Float; invalidate() }
            doOnEnd { onEnd() }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed first because cancel also reports an end, which would otherwise
        // run onEnd after the view is detached.
        animator?.removeAllListeners()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        if (luckyList.isEmpty()) return
        val size = minOf(width, height).toFloat()
        val oval = RectF((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        val sweep = 360f / luckyList.size
        canvas.save()
        canvas.rotate(angle, oval.centerX(), oval.centerY())
        // Each slot starts half a slice before -90° (the top), so slot i is centred at -90 + i *
        // sweep before the wheel's rotation is applied.
        luckyList.forEachIndexed { i, lucky ->
            val start = -90 - sweep / 2 + i * sweep
            paint.color = if (lucky.state != 0) Color.GRAY else colors[i % 2]
            canvas.drawArc(oval, start, sweep, true, paint)
            canvas.save()
            // Turning by the slot's angle lets the value be drawn straight above the centre, a
            // sixth of the diameter below the rim, and restore undoes that turn before the next
            // slot.
            canvas.rotate(i * sweep, oval.centerX(), oval.centerY())
            canvas.drawText(lucky.value.toString(), oval.centerX(), oval.top + size / 6, textPaint)
            canvas.restore()
        }
        canvas.restore()
    }
}
