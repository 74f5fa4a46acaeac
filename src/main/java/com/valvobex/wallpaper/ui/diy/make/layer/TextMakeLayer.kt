/*
 * Renders the content string once into a bitmap at a fixed 256-pixel font size, then draws it
 * through the layer matrix scaled to the configured text size. Changes to content, typeface, color
 * or shader bitmap re-render through calculateInitialPosition. The first time, it scales the text
 * and centres it in the boundary; after that it keeps each new bitmap centred on the old one. The
 * selection outline is rebuilt from textRect on every draw.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.view.MotionEvent
import com.valvobex.wallpaper.ui.diy.make.OnMakeContentClickListener
import com.valvobex.wallpaper.ui.diy.make.isInside
import com.valvobex.wallpaper.ui.diy.make.mapCorners
import kotlin.math.max

open class TextMakeLayer(
    text: String,
    textConfig: TextLayerConfig
) : AbstractMakeLayer(textConfig), TextLayer {

    protected val textPaint: Paint

    /**
     * This is in pixels. drawSelectedRect divides it by the matrix scale to keep 10 dp on screen,
     * so density 3 with scale 0.25 gives an inset of 120.
     */
    private val selectedRectHorizontalPadding =
        10 * Resources.getSystem().displayMetrics.density

    private val selectedRectVerticalPadding =
        6 * Resources.getSystem().displayMetrics.density

    private var textBitmap: Bitmap? = null

    private var textShaderBitmap: Bitmap? = null

    private val tempRect = Rect()

    override fun getSupportedOpTypes(): Int = 7

    override fun getSupportedEditOps(): Int = 23

    protected val textRect = Rect()

    protected var trimText: String

    protected val textConfig: TextLayerConfig

    private val maxEmojiFontSize = 256f

    /**
     * A textSize of 64 gives 64 / 256 = 0.25. The value is fixed at construction, since
     * setTextSize does nothing.
     */
    private val textScale = textConfig.textSize / maxEmojiFontSize

    private var textScaleAppliedToMatrix = false

    override var content: String = text
        set(value) {
            field = value
            // This must happen before re-rendering, which takes its horizontal offset from
            // trimText.
            trimText = value.trim()
            calculateInitialPosition()
        }

    init {
        this.textConfig = textConfig

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textConfig.textColor
            textSize = this@TextMakeLayer.maxEmojiFontSize
            typeface = textConfig.textTypeface
        }

        trimText = text.trim()

        calculateInitialPosition()
    }

    fun calculateInitialPosition() {
        // Negating the left of the trimmed bounds puts the first inked pixel at x = 0. Negating
        // the top of the full bounds puts the tallest glyph at y = 0.
        textPaint.getTextBounds(trimText, 0, trimText.length, tempRect)
        val textOffsetX = -tempRect.left.toFloat()
        textPaint.getTextBounds(content, 0, content.length, tempRect)
        val textOffsetY = -tempRect.top.toFloat()

        // The width is the larger of the inked extent and the advance width, rounded by adding 0.5
        // and truncating: 118 versus 120.3 gives 120.
        val textWidth = (max(tempRect.left + textOffsetX + tempRect.width(),
            textPaint.measureText(content)
        ) + 0.5f).toInt()
        val textHeight = tempRect.height()

        // The old bitmap is recycled before it is replaced. Text with empty bounds leaves no
        // bitmap, so drawContents draws nothing.
        textBitmap?.recycle()
        textBitmap = if (textWidth > 0 && textHeight > 0) {
            val bitmap = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawText(content, textOffsetX, textOffsetY, textPaint)
            bitmap
        } else {
            null
        }

        // Empty text still gets a 64 by 256 box, so the layer keeps a non-empty area.
        val bw = if (textWidth == 0) {
            (maxEmojiFontSize / 4).toInt()
        } else {
            textWidth
        }
        val bh = if (textHeight == 0) {
            maxEmojiFontSize.toInt()
        } else {
            textHeight
        }
        tempRect.set(0, 0, bw, bh)
        if (textScaleAppliedToMatrix) {
            // The matrix moves by the centre difference between the old and new box, times
            // textScale. Old width 400 and new width 600 at scale 0.25 give dx = (200 - 300) *
            // 0.25 = -25.
            val dx = (textRect.centerX() - tempRect.centerX()) * textScale
            val dy = (textRect.centerY() - tempRect.centerY()) * textScale
            postTranslate(dx, dy)
        } else {
            // First layout: apply the configured text size as a matrix scale and center in the boundary
            textScaleAppliedToMatrix = true
            val boundaryRect = textConfig.boundaryRectF
            // Scaling pivots on the box centre, and the translation then moves that centre onto
            // the boundary centre.
            postScale(textScale, bw / 2f, bh / 2f)
            postTranslate(boundaryRect.centerX() - tempRect.centerX(),
                boundaryRect.centerY() - tempRect.centerY())
        }

        // Kept for drawSelectedRect and as the old box for the next recentring.
        textRect.set(tempRect)
    }

    override fun drawContents(canvas: Canvas) {
        textBitmap?.let { canvas.drawBitmap(it, matrix, textPaint) }
    }

    override fun drawSelectedRect(canvas: Canvas) {
        val matrixScale = getMatrixScale()
        tempRect.set(textRect)
        tempRect.inset((-selectedRectHorizontalPadding / matrixScale).toInt(),
            (-selectedRectVerticalPadding / matrixScale).toInt())
        tempRect.mapCorners(initialCorners)
        updateLayerPoints()
        super.drawSelectedRect(canvas)
    }

    override fun onSingleTap(event: MotionEvent?): Boolean {
        val contentClick = textConfig.contentClickListener
        // The listener is used only if it is set, text editing is supported and the layer was
        // already selected at touch-down. The base handling gets the tap first, and the tap is
        // consumed even when it lands outside the corner quad.
        if (contentClick != null && isTextEditSupported() && preDownSelected) {
            if (super.onSingleTap(event)) {
                return true
            }
            event?.run {
                if (isInside(
                        currentCorners[0], currentCorners[1],
                        currentCorners[2], currentCorners[3],
                        currentCorners[4], currentCorners[5],
                        currentCorners[6], currentCorners[7],
                        x, y
                    )
                ) {
                    contentClick.onContentClick()
                }
            }
            return true
        }
        return super.onSingleTap(event)
    }

    override var textTypeface: Typeface?
        get() = textPaint.typeface
        set(value) {
            textPaint.typeface = value
            calculateInitialPosition()
        }

    override fun setTextSize(size: Float) {
        // Size changes are ignored; the text keeps its initial scale
    }

    override fun setTextColor(color: Int) {
        textShaderBitmap?.let {
            textPaint.shader = null
            textShaderBitmap?.recycle()
        }
        textShaderBitmap = null
        textPaint.color = color
        calculateInitialPosition()
    }

    override fun setTextBitmap(bitmap: Bitmap) {
        // The layer takes ownership of the bitmap. It recycles the previous shader bitmap, and
        // this one is recycled by the next setTextBitmap or setTextColor.
        textPaint.shader = BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR)
        textShaderBitmap?.recycle()
        textShaderBitmap = bitmap
        calculateInitialPosition()
    }

    override fun isValid(): Boolean = content.isNotBlank()
}
