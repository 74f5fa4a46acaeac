/*
 * Gives one movable layer on the make surface its shared behaviour: a Matrix maps the layer's four
 * initialCorners into currentCorners, and every gesture edits that matrix and then remaps the
 * corners. Touches arrive as onDown and then onScroll or onSingleTap. onDown decides from
 * currentCorners whether the finger is on the scale handle, rotate handle, delete handle or body,
 * and onScroll acts on those flags by scaling, rotating with snapping, or translating within
 * layerConfig.boundaryRectF. onDraw paints the content and, when selected, the outline and
 * handles, then records the selection in cacheSelected for the next onDown.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.os.Vibrator
import android.view.MotionEvent
import androidx.annotation.CallSuper
import androidx.annotation.IntRange
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.ui.diy.make.isInside
import com.yalantis.ucrop.util.RectUtils
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

abstract class AbstractMakeLayer(val layerConfig: LayerConfig) : MakeLayer {

    companion object {
        /**
         * Edit-op bits are tested against getSupportedEditOps and the OP_TYPE_ bits against
         * getSupportedOpTypes. The two sets reuse values (LAYER_UP and OP_TYPE_EDIT are both 0x1),
         * so each constant only means something against its own getter.
         */
        const val LAYER_UP = 0x1
        const val LAYER_DOWN = 0x2
        const val LAYER_DELETE = 0x4
        const val IMAGE_CROP = 0x8
        const val OP_TYPE_EDIT = 0x1
        const val OP_TYPE_PALETTE = 0x2
        const val OP_TYPE_FONT = 0x4
        const val OP_TYPE_EMOJI = 0x8
        const val OP_TYPE_NOTE = 0x10
        /**
         * TEXT_EDIT is an edit-op bit although it sits after the op types; it equals OP_TYPE_NOTE
         * only numerically.
         */
        const val TEXT_EDIT = 0x10
        /**
         * A 3x3 Matrix exposes nine values.
         */
        const val MATRIX_VALUES_COUNT = 9
    }

    /**
     * Selection as last drawn, copied at each onDown, so callers can tell whether the layer was
     * already selected before this touch.
     */
    var preDownSelected = false
    /**
     * Set from hasSelected at the end of onDraw, so hit tests follow what the user last saw rather
     * than an undrawn selection change.
     */
    private var cacheSelected = false
    /**
     * Fetched once at construction and used only for the snap vibration in onScroll.
     */
    private val vibratorService = WallpaperApplication.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * Set in onDown and read in onScroll to pick the gesture; both flags are reset at each onDown.
     */
    private var isInScaleHandle = false
    private var isInRotateHandle = false
    override var hasSelected = false
    /**
     * Four x,y pairs in the layer's untransformed space; currentCorners holds the same points
     * after matrix. The pair at 0,1 carries the delete handle, 2,3 the rotate handle, and 4,5 the
     * scale handle opposite 0,1.
     */
    val initialCorners = FloatArray(8)
    val currentCorners = FloatArray(8)
    /**
     * Layer transform; every change except postScale(sx, sy) is followed by updateLayerPoints.
     */
    val matrix = Matrix()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Pivot for onRotation and onScale; it stays 0,0 until the rotate branch of onScroll sets it
     * to the centre of diagonal 0-4.
     */
    private var midPntX = 0f
    private var midPntY = 0f
    /**
     * Scratch buffer for getMatrixValue, refilled on each call.
     */
    private val matrixValues = FloatArray(MATRIX_VALUES_COUNT)


    init {
        // The same paint strokes the outline and draws the handle bitmaps.
        paint.color = layerConfig.activeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = layerConfig.activeWidth
    }

    /**
     * Draws the closed quadrilateral through corners 0, 2, 4 and 6 in order; it is open so
     * subclasses can change the frame.
     */
    open fun drawSelectedRect(canvas: Canvas) {
        canvas.drawLine(currentCorners[0], currentCorners[1], currentCorners[2], currentCorners[3], paint)
        canvas.drawLine(currentCorners[2], currentCorners[3], currentCorners[4], currentCorners[5], paint)
        canvas.drawLine(currentCorners[4], currentCorners[5], currentCorners[6], currentCorners[7], paint)
        canvas.drawLine(currentCorners[6], currentCorners[7], currentCorners[0], currentCorners[1], paint)
    }

    /**
     * Index 1 is the x-skew, which for uniform scale s and rotation t is -s*sin t, while index 0
     * is s*cos t. atan2 therefore yields -t, and the negation returns t in degrees. Example: a 30
     * degree rotation gives atan2(-0.5s, 0.866s) = -30, returned as 30.
     */
    fun getMatrixAngle(matrix: Matrix): Float {
        return -(atan2(getMatrixValue(matrix, 1).toDouble(), getMatrixValue(matrix, 0).toDouble()) * (180 / Math.PI)).toFloat()
    }

    /**
     * Copies all nine values and then picks one, so each call pays a full getValues.
     */
    fun getMatrixValue(matrix: Matrix, @IntRange(from = 0, to = 8) valueIndex: Int): Float {
        matrix.getValues(matrixValues)
        return matrixValues[valueIndex]
    }

    /**
     * Reports whether this layer claims the touch and primes the scale and rotate flags for
     * onScroll.
     */
    override fun onDown(e: MotionEvent): Boolean {
        preDownSelected = cacheSelected

        isInScaleHandle = false
        isInRotateHandle = false

        val pntX = e.x
        val pntY = e.y
        val corners = currentCorners
        val handleBitmap = layerConfig.handleBitmap
        // The hit radius is half the larger bitmap side, so a 48x64 handle catches touches within
        // 32 px of corner 4,5. This test runs even when the layer is not selected.
        if (handleBitmap != null) {
            val dist = sqrt((pntX - corners[4]).pow(2) + (pntY - corners[5]).pow(2))
            if (dist < 0.5f * max(handleBitmap.width, handleBitmap.height)) {
                isInScaleHandle = true
            }
        }
        // Only a layer drawn selected lets its rotate and delete handles, which lie outside the
        // body, claim the touch. An unselected layer reacts only to its body and the scale-handle
        // check above.
        val insideImage = if (cacheSelected) {
            val insideImage = isInside(
                corners[0],
                corners[1],
                corners[2],
                corners[3],
                corners[4],
                corners[5],
                corners[6],
                corners[7],
                pntX,
                pntY
            )

            // Handles are tried only when the body misses, rotate before delete, so overlapping
            // areas go to the body first.
            val touchRotateInside = if (!insideImage) {
                layerConfig.rotateBitmap?.let {
                    val dist = sqrt((pntX - corners[2]).pow(2) + (pntY - corners[3]).pow(2))
                    val rotateHandleHalfSize = 0.5f * max(it.width, it.height)
                    if (dist < rotateHandleHalfSize) {
                        isInRotateHandle = true
                        return@let true
                    }
                    return@let false
                } ?: false
            } else false

            // A delete hit only claims the touch here; the delete action itself runs in
            // onSingleTap.
            val touchDeleteInside = if (!touchRotateInside && !insideImage) {
                layerConfig.deleteBitmap?.let {
                    val dist = sqrt((pntX - corners[0]).pow(2) + (pntY - corners[1]).pow(2))
                    val deleteHandleHalfSize = 0.5f * max(it.width, it.height)
                    if (dist < deleteHandleHalfSize) {
                        return@let true
                    }
                    return@let false
                } ?: false
            } else false
            insideImage || touchRotateInside || touchDeleteInside
        } else {
            isInside(
                corners[0],
                corners[1],
                corners[2],
                corners[3],
                corners[4],
                corners[5],
                corners[6],
                corners[7],
                pntX,
                pntY
            )
        }
        return isInScaleHandle || insideImage
    }

    /**
     * Each handle bitmap is centred on its corner and rotated about it by the layer angle, so the
     * handles turn with the frame.
     */
    override fun onDraw(canvas: Canvas) {
        drawContents(canvas)
        if (hasSelected) {
            drawSelectedRect(canvas)
            layerConfig.handleBitmap?.let {
                canvas.save()
                canvas.rotate(getMatrixAngle(matrix), currentCorners[4], currentCorners[5])
                canvas.drawBitmap(
                    it,
                    currentCorners[4] - it.width * 0.5f,
                    currentCorners[5] - it.height * 0.5f,
                    paint
                )
                canvas.restore()
            }
            layerConfig.rotateBitmap?.let {
                canvas.save()
                canvas.rotate(getMatrixAngle(matrix), currentCorners[2], currentCorners[3])
                canvas.drawBitmap(
                    it,
                    currentCorners[2] - it.width * 0.5f,
                    currentCorners[3] - it.height * 0.5f,
                    paint
                )
                canvas.restore()
            }
            layerConfig.deleteBitmap?.let {
                canvas.save()
                canvas.rotate(getMatrixAngle(matrix), currentCorners[0], currentCorners[1])
                canvas.drawBitmap(
                    it,
                    currentCorners[0] - it.width * 0.5f,
                    currentCorners[1] - it.height * 0.5f,
                    paint
                )
                canvas.restore()
            }
        }
        // Done after drawing so the next onDown sees the selection exactly as displayed.
        cacheSelected = hasSelected
    }

    /**
     * Rotates about midPntX, midPntY, then remaps the corners; it always returns true.
     */
    fun onRotation(deltaAngle: Float): Boolean {
        matrix.postRotate(deltaAngle, midPntX, midPntY)
        updateLayerPoints()
        return true
    }

    override fun onScroll(e: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Scaling about corner 0 by the ratio of finger distance to the current diagonal puts the
        // scale handle under the finger. With a 100 px diagonal and the finger 150 px from corner
        // 0, the factor is 1.5.
        if (isInScaleHandle) {
            val corners = currentCorners
            val pntX = e.x
            val pntY = e.y
            val preScaleLength = sqrt((corners[0] - corners[4]).pow(2) + (corners[1] - corners[5]).pow(2))
            val newScaleLength = sqrt((corners[0] - pntX).pow(2) + (corners[1] - pntY).pow(2))
            postScale(newScaleLength / preScaleLength, corners[0], corners[1])
            return true
        } else if (isInRotateHandle) {
            val corners = currentCorners
            val pntX = e.x
            val pntY = e.y
            // The centre of diagonal 0-4 becomes the pivot stored for onRotation.
            val midX = (corners[0] + corners[4]) / 2f
            val midY = (corners[1] + corners[5]) / 2f
            midPntX = midX
            midPntY = midY
            // These are the angles of the rotate handle and of the finger, each seen from the
            // centre; their difference is the drag rotation.
            val preRotate = Math.toDegrees(atan2((midY - corners[3]).toDouble(), (midX - corners[2]).toDouble())).toFloat()
            val curRotate = Math.toDegrees(atan2((midY - pntY).toDouble(), (midX - pntX).toDouble())).toFloat()
            var degrees = curRotate % 360 - preRotate % 360
            // Brings the difference into -180..180 so crossing the atan2 seam does not spin the
            // layer: 170 then -170 gives -340, corrected to 20.
            if (degrees < -180.0f) {
                degrees += 360.0f
            } else if (degrees > 180.0f) {
                degrees -= 360.0f
            }
            if (degrees != 0f) {
                val matrixAngle = getMatrixAngle(matrix)
                val newAngle = matrixAngle + degrees
                // Kotlin % keeps the dividend's sign, hence the abs: -90.1 % 90 is -0.1 and snaps,
                // while -89.9 % 90 is -89.9 and does not.
                val fixAngle = newAngle % 90
                // Snap to the nearest whole degree near multiples of 90 and vibrate
                if (abs(fixAngle) < 0.3f) {
                    // Example: at 89.5 degrees a 0.6 drag gives 90.1, so the layer turns 0.5 to
                    // exactly 90. Once there, drags under 0.3 degrees round back to 90, give a
                    // zero delta and are ignored, which holds the layer until the finger leaves
                    // that window.
                    val rint = Math.rint(newAngle.toDouble()).toFloat()
                    val deltaAngle = rint - matrixAngle
                    if (deltaAngle != 0f) {
                        deltaAngle.let(::onRotation)
                        // Vibrates for 80 ms, and only when a snap actually moved the layer.
                        vibratorService.vibrate(80)
                    }
                } else {
                    onRotation(degrees)
                }
            }
        } else if (hasSelected) {
            // trapToRect gives the bounding box of the corners. The move is applied only if the
            // shifted box still overlaps boundaryRectF, so the layer cannot be dragged fully off
            // it. Scroll distances are last position minus current position, hence the negation.
            val rectF = RectUtils.trapToRect(currentCorners)
            if (layerConfig.boundaryRectF.intersects(rectF.left - distanceX, rectF.top - distanceY, rectF.right - distanceX, rectF.bottom - distanceY)) {
                return postTranslate(-distanceX, -distanceY)
            }
        }
        return false
    }

    /**
     * Only the delete handle reacts, whatever the selection state; only a tap on it is consumed.
     */
    override fun onSingleTap(e: MotionEvent?): Boolean {
        e?.let {
            val pntX = it.x
            val pntY = it.y
            val corners = currentCorners

            // Uses the same radius rule as onDown: half the larger side of the delete bitmap,
            // around corner 0.
            val deleteBitmap = layerConfig.deleteBitmap
            val deleteClickListener = layerConfig.deleteClickListener
            if (deleteBitmap != null) {
                val dist = sqrt((pntX - corners[0]).pow(2) + (pntY - corners[1]).pow(2))
                val deleteHandleHalfSize = 0.5f * max(deleteBitmap.width, deleteBitmap.height)
                if (dist < deleteHandleHalfSize && deleteClickListener != null) {
                    deleteClickListener.onDelete()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Uses the pivot left by the last rotate drag, or the origin if there was none.
     */
    fun onScale(scale: Float): Boolean {
        return postScale(scale, midPntX, midPntY)

    }

    /**
     * Gesture-driven scale about a given point that keeps currentCorners in sync.
     */
    fun postScale(deltaScale: Float, px: Float, py: Float): Boolean {
        matrix.postScale(deltaScale, deltaScale, px, py)
        updateLayerPoints()
        return true
    }

    fun postTranslate(deltaX: Float, deltaY: Float): Boolean {
        matrix.postTranslate(deltaX, deltaY)
        updateLayerPoints()
        return true
    }

    /**
     * Scales about the origin and leaves currentCorners unchanged until the next
     * updateLayerPoints.
     */
    override fun postScale(sx: Float, sy: Float) {
        matrix.postScale(sx, sy)
    }

    /**
     * Returns the length of the first column, which is s for uniform scale s at any rotation.
     * Scale 2 rotated 90 degrees gives values 0 and 2, so the result is 2.
     */
    fun getMatrixScale(): Float {
        return getMatrixValue(matrix, 0).toDouble().pow(2.0).plus(
            getMatrixValue(matrix, 3).toDouble().pow(2.0)
        ).let { sqrt(it) }.toFloat()
    }

    abstract fun getSupportedEditOps(): Int
    abstract fun getSupportedOpTypes(): Int
    /**
     * Each check masks the subclass bits; for example, edit ops 0x7 enable up, down and delete but
     * not crop.
     */
    fun isEditOpSupported() = (getSupportedOpTypes() and OP_TYPE_EDIT) == OP_TYPE_EDIT
    fun isColorOpSupported() = (getSupportedOpTypes() and OP_TYPE_PALETTE) == OP_TYPE_PALETTE
    fun isFontOpSupported() = (getSupportedOpTypes() and OP_TYPE_FONT) == OP_TYPE_FONT
    fun isEmojiOpSupported() = (getSupportedOpTypes() and OP_TYPE_EMOJI) == OP_TYPE_EMOJI
    fun isNoteOpSupported() = (getSupportedOpTypes() and OP_TYPE_NOTE) == OP_TYPE_NOTE
    fun isLayerUpSupported() = (getSupportedEditOps() and LAYER_UP) == LAYER_UP
    fun isLayerDownSupported() = (getSupportedEditOps() and LAYER_DOWN) == LAYER_DOWN
    fun isLayerDeleteSupported() = (getSupportedEditOps() and LAYER_DELETE) == LAYER_DELETE
    fun isTextEditSupported() = (getSupportedEditOps() and TEXT_EDIT) == TEXT_EDIT
    fun isImageCropSupported() = (getSupportedEditOps() and IMAGE_CROP) == IMAGE_CROP

    /**
     * Overrides must call super so the drag limit in onScroll uses the new boundary.
     */
    @CallSuper
    override fun updateBoundaryRectF(src: RectF) {
        layerConfig.boundaryRectF.set(src)
    }

    abstract fun isValid(): Boolean

    /**
     * Must follow any matrix change, since hit tests, outline and handle positions all read
     * currentCorners.
     */
    fun updateLayerPoints() {
        matrix.mapPoints(currentCorners, initialCorners)
    }

}
