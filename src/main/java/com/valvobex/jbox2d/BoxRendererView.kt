package com.valvobex.jbox2d

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet

/** The gravity preview: a BoxRenderer fed by an OnlineElementsProvider with the set elements. */
class BoxRendererView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RendererView(context, attrs) {
    var onLoadStart: (() -> Unit)? = null
    var onLoadEnd: (() -> Unit)? = null
    var onLoadError: (() -> Unit)? = null
    private var boxElements: BoxElements? = null
    private var provider: OnlineElementsProvider? = null

    fun setBoxElements(elements: BoxElements) {
        boxElements = elements
    }

    override fun prepareRender() {
        val renderer = BoxRenderer(ImpulseProvider(context))
        setRenderer(renderer)
        if (width > 0) renderer.onSurfaceChanged(width, height)
        val elements = boxElements ?: return
        runCatching { Color.parseColor(elements.bgColor) }.onSuccess { renderer.setBackgroundColor(it) }
        onLoadStart?.invoke()
        provider = OnlineElementsProvider().apply {
            boxElementsListener = object : BoxElementsListener {
                override fun onResourceReady(bg: Drawable, elements: List<DrawableElement>) {
                    renderer.setBgDrawable(bg)
                    renderer.addElements(elements)
                    onLoadEnd?.invoke()
                }
            }
            start(context, elements)
        }
    }

    override fun destroy() {
        provider?.destroy()
        provider = null
        super.destroy()
    }
}
