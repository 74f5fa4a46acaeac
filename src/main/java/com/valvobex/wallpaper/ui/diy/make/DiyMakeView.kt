/*
 * Keeps an ordered list of layers over an optional background bitmap and draws them bottom to top,
 * so the last one added is on top. A GestureDetector routes touches. A press makes the topmost
 * layer that claims it the active one. A tap goes to that layer, or to the view's click listener
 * when none is active, and a drag moves the active layer. Every change of activeLayer goes through
 * its setter, which moves the selection flag and notifies the listener. Each new layer gets its
 * own copy of one of two shared template configs, so later template changes reach only layers
 * added afterwards.
 */
package com.valvobex.wallpaper.ui.diy.make

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.valvobex.wallpaper.ui.diy.make.layer.AbstractMakeLayer
import com.valvobex.wallpaper.ui.diy.make.layer.BitmapLayer
import com.valvobex.wallpaper.ui.diy.make.layer.BitmapMakeLayer
import com.valvobex.wallpaper.ui.diy.make.layer.LayerConfigImpl
import com.valvobex.wallpaper.ui.diy.make.layer.MakeLayer
import com.valvobex.wallpaper.ui.diy.make.layer.TextLayer
import com.valvobex.wallpaper.ui.diy.make.layer.TextLayerConfig
import com.valvobex.wallpaper.ui.diy.make.layer.TextMakeLayer

/** The editing canvas: a background with bitmap and text layers stacked on it, the last on top. */
class DiyMakeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), MakeView {

    /**
     * Called from the activeLayer setter on every change of selection, including a change to null.
     */
    override var onActiveLayerChangedListener: OnActiveLayerChangedListener? = null
    /**
     * Called after deleteActiveLayer has removed a layer, and receives that layer.
     */
    override var onDeleteLayerResultListener: OnDeleteLayerResultListener? = null
    /**
     * Receives taps that land while no layer is active.
     */
    override var onMakeViewClickListener: OnClickListener? = null

    /**
     * Index 0 is drawn first, at the bottom; onDown and move both rely on this order.
     */
    private val layers = ArrayList<MakeLayer>()
    /**
     * Template for bitmap layers: the frame is white and 2 dp wide, for example 6 px at density 3.
     */
    private val config = LayerConfigImpl().activeColor(Color.WHITE).activeWidth(2 * resources.displayMetrics.density)
    /**
     * Template for text layers; the text setters keep it current, so the next text layer starts
     * with the last chosen look.
     */
    private val textConfig = TextLayerConfig()
    /**
     * Null leaves only the layers on the canvas.
     */
    private var background: Bitmap? = null

    override var activeLayer: MakeLayer? = null
        /**
         * The flag is cleared on the old layer before it is set on the new one, so at most one
         * layer shows as selected; the setter notifies and redraws even when the value is
         * unchanged.
         */
        private set(value) {
            field?.hasSelected = false
            value?.hasSelected = true
            field = value
            onActiveLayerChangedListener?.onActiveLayerChanged(value)
            invalidate()
        }

    override val layerCount get() = layers.size
    override val layerList: List<MakeLayer> get() = layers
    /**
     * True only while no background is set and no layer exists; once a background is set, removing
     * every layer still leaves it false.
     */
    override val isEmpty get() = background == null && layers.isEmpty()

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Searches from the top of the stack, so where layers overlap the one drawn last wins;
            // a press on empty space yields null and clears the selection.
            val hit = layers.lastOrNull { it.onDown(e) }
            // Skipping an unchanged hit avoids notifying the listener again on every press of the
            // layer that is already active.
            if (hit !== activeLayer) activeLayer = hit
            // Returning true for every press keeps the detector receiving the rest of the gesture,
            // so taps and scrolls still arrive.
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // With no active layer the tap goes to the click listener, and true is returned
            // whether or not a listener is set.
            val layer = activeLayer ?: return onMakeViewClickListener?.onClick(this@DiyMakeView).let { true }
            layer.onSingleTap(e)
            invalidate()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Only the active layer moves; the distances are the detector's deltas since the
            // previous scroll event, not totals.
            activeLayer?.onScroll(e2, distanceX, distanceY)
            invalidate()
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent) = gestures.onTouchEvent(event)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Recomputed on every resize; both templates and every existing layer get the same
        // rectangle as their boundary.
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        config.boundaryRectF(rect)
        textConfig.boundaryRectF(rect)
        layers.forEach { it.updateBoundaryRectF(rect) }
    }

    override fun onDraw(canvas: Canvas) {
        // Stretched to the view's full size without keeping the bitmap's aspect ratio.
        background?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
        layers.forEach { it.onDraw(canvas) }
    }

    /**
     * Builds a separate config for one layer, so later edits to a shared template do not reach
     * layers already placed. The text fields are copied by hand, the rest goes through copyTo, and
     * the boundary gets its own RectF.
     */
    private fun layerConfig(base: LayerConfigImpl) = (if (base is TextLayerConfig) TextLayerConfig().also {
        it.textColor = base.textColor; it.textSize = base.textSize; it.textTypeface = base.textTypeface
    } else LayerConfigImpl()).also {
        base.copyTo(it)
        it.boundaryRectF(RectF(base.boundaryRectF))
    }

    private fun add(layer: AbstractMakeLayer) {
        // The delete button acts only when its layer is the active one; otherwise the press does
        // nothing.
        layer.layerConfig.let { it as LayerConfigImpl }.onMakeDeleteClickListener { if (layer === activeLayer) deleteActiveLayer() }
        layers.add(layer)
        // A new layer goes on top and becomes active at once.
        activeLayer = layer
    }

    /**
     * The text setters change both the template and the active layer when it is a text layer; an
     * active bitmap layer is left as it is.
     */
    override fun setTextColor(color: Int) { textConfig.textColor = color; (activeLayer as? TextLayer)?.setTextColor(color); invalidate() }
    override fun setTextSize(size: Float) { textConfig.textSize = size; (activeLayer as? TextLayer)?.setTextSize(size); invalidate() }
    override fun setTextTypeface(typeface: Typeface?) { textConfig.textTypeface = typeface; (activeLayer as? TextLayer)?.textTypeface = typeface; invalidate() }
    /**
     * Frame and handle settings change only the templates, so they apply to layers added
     * afterwards, not to layers already placed.
     */
    override fun setBorderColor(color: Int) { config.activeColor(color); textConfig.activeColor(color) }
    override fun setBorderWidth(width: Float) { config.activeWidth(width); textConfig.activeWidth(width) }
    override fun setDeleteBitmap(bitmap: Bitmap?) { config.deleteBitmap(bitmap); textConfig.deleteBitmap(bitmap) }
    override fun setRotateBitmap(bitmap: Bitmap?) { config.rotateBitmap(bitmap); textConfig.rotateBitmap(bitmap) }
    override fun setHandleBitmap(bitmap: Bitmap?) { config.handleBitmap(bitmap); textConfig.handleBitmap(bitmap) }
    /**
     * Affects only the active text layer; nothing is kept for later layers.
     */
    override fun setTextBitmap(bitmap: Bitmap) { (activeLayer as? TextLayer)?.setTextBitmap(bitmap); invalidate() }

    override fun setMakeBackground(bitmap: Bitmap?) {
        background = bitmap
        invalidate()
    }

    override fun getLayerItem(index: Int) = layers.getOrNull(index)

    /** Draws the background and the layers, no selection frame, at the view's size. */
    override fun getMakeBitmap(bitmapCallback: OnMakeResultListener) {
        // A view that has not been laid out has no size, so the callback gets null at once.
        if (width <= 0 || height <= 0) return bitmapCallback.onMakeResult(null)
        val selected = activeLayer
        // The flag is changed directly rather than through the activeLayer setter, so no listener
        // fires during the render.
        selected?.hasSelected = false
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).let { canvas ->
            canvas.drawColor(Color.BLACK)
            background?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
            layers.forEach { it.drawContents(canvas) }
        }
        selected?.hasSelected = true
        // The callback runs on the calling thread before this method returns.
        bitmapCallback.onMakeResult(bitmap)
    }

    override fun addLayer(text: String, contentClickListener: OnMakeContentClickListener) {
        // The listener is stored on the template, and again on the new layer's own config after
        // the copy is made.
        textConfig.contentClickListener = contentClickListener
        val layerConfig = layerConfig(textConfig) as TextLayerConfig
        layerConfig.contentClickListener = contentClickListener
        add(TextMakeLayer(text, layerConfig))
    }

    override fun addBitmapLayer(bitmap: Bitmap, bitmapUri: Uri) {
        add(BitmapMakeLayer(bitmap, layerConfig(config)).also { it.uri = bitmapUri })
    }

    /**
     * An emoji is a text layer whose content tap does nothing.
     */
    override fun addEmojiLayer(emoji: String) = addLayer(emoji) {}

    override fun addNoteLayer(bitmap: Bitmap) {
        // Like a bitmap layer but with no uri, so addOrReplaceLayer never matches it.
        add(BitmapMakeLayer(bitmap, layerConfig(config)))
    }

    override fun replaceLayer(text: String) {
        (activeLayer as? TextLayer)?.content = text
        invalidate()
    }

    override fun addOrReplaceLayer(bitmap: Bitmap, preUri: Uri?, uri: Uri) {
        // Matches the first bitmap layer with that uri. A null preUri matches nothing, so the
        // bitmap is then added as a new layer.
        val old = layers.firstOrNull { preUri != null && (it as? BitmapLayer)?.uri == preUri } as? BitmapLayer
        if (old == null) return addBitmapLayer(bitmap, uri)
        // Replacing in place keeps the layer's stack position and its selection.
        old.bitmap = bitmap
        old.uri = uri
        invalidate()
    }

    override fun deleteActiveLayer() {
        val layer = activeLayer ?: return
        // The listener is called after the selection is cleared, so it sees activeLayer as null.
        layers.remove(layer)
        activeLayer = null
        onDeleteLayerResultListener?.onDeleteLayerResult(layer)
    }

    override fun upActiveLayer() = move(1)

    override fun downActiveLayer() = move(-1)

    private fun move(by: Int) {
        val layer = activeLayer ?: return
        // With three layers and the active one at index 2, up gives 3, which is outside the
        // indices, so nothing moves; down gives 1 and swaps the layer with the one below it.
        val to = layers.indexOf(layer) + by
        if (to !in layers.indices) return
        // Remove then insert works because the target index is next to the old one, so the layers
        // in between shift back into place.
        layers.remove(layer)
        layers.add(to, layer)
        invalidate()
    }

    override fun unselectLayer() {
        // The setter still notifies the listener and redraws, even when nothing was selected.
        activeLayer = null
    }
}
