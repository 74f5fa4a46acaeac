package com.valvobex.jbox2d

/** A gravity scene: background colour ("#rrggbb") and image, and the falling elements. */
data class BoxElements(val bgColor: String?, val bgUrl: String, val elements: List<Element>)

/** One falling element; shape 1 is a circle, else a box. */
data class Element(val url: String, val density: Float, val shape: Int)
