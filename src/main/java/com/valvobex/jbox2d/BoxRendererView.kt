/*
 * setBoxElements creates the renderer on demand, clears it, releases any earlier load and starts
 * loadBoxElements, which fills the renderer once every image has arrived. The three callbacks
 * bracket each load: start first, then either end or error.
 */
package com.valvobex.jbox2d

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet

/** A gravity wallpaper preview: a BoxRenderer on the view's draw loop, tilted by the accelerometer. */
class BoxRendererView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : RendererView(context, attrs) {
    var onLoadStart: (() -> Unit)? = null
    var onLoadEnd: (() -> Unit)? = null
    var onLoadError: (() -> Unit)? = null
    private var boxElements: BoxElements? = null
    private var provider: OnlineElementsProvider? = null

    override fun prepareRender() {
        setRenderer(BoxRenderer(AccelerometerImpulseProvider(context)))
    }

    /** Loads the elements into the renderer, unless they are the ones it already holds. */
    fun setBoxElements(boxElements: BoxElements) {
        // BoxElements is a data class, so an equal scene is skipped even when it is a different
        // instance.
        if (boxElements == this.boxElements) return
        this.boxElements = boxElements
        if (getRenderer() == null) prepareRender()
        // The cast holds because prepareRender here always installs a BoxRenderer.
        val renderer = getRenderer() as BoxRenderer
        renderer.removeAllElements()
        provider?.destroy()
        onLoadStart?.invoke()
        provider = loadBoxElements(context, boxElements, renderer, { onLoadEnd?.invoke() }, { onLoadError?.invoke() })
    }

    override fun destroy() {
        provider?.destroy()
        provider = null
        // Forgetting the scene lets a later setBoxElements with the same scene load it again.
        boxElements = null
        super.destroy()
    }
}

/**
 * Loads the background and elements, then hands them to the renderer: background image and colour
 * (an unparseable colour gives 0, which keeps the renderer's own), and one body per element.
 */
fun loadBoxElements(
    context: Context,
    boxElements: BoxElements,
    renderer: BoxRenderer,
    onEnd: () -> Unit = {},
    onError: () -> Unit = {},
): OnlineElementsProvider = OnlineElementsProvider().apply {
    // Attached before start, so it is in place for the provider's first report.
    boxElementsListener = object : BoxElementsListener {
        override fun onResourceReady(bg: Drawable, elements: List<DrawableElement>) {
            renderer.setBgDrawable(bg)
            // A null bgColor throws too, and likewise gives 0.
            renderer.setBackgroundColor(try { Color.parseColor(boxElements.bgColor) } catch (e: Exception) { 0 })
            renderer.addElements(elements)
            // Runs only after the renderer holds the new background and bodies.
            onEnd()
        }

        override fun onResourceError() = onError()
    }
    start(context, boxElements)
}
