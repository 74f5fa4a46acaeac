/*
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson uses it, and
 * fields missing from the JSON keep these defaults.
 */
package com.kk.parallax3d.model

/** A parallax scene: background colour and its layers (Gson-serialised with the wallpaper). */
data class ParallaxImage(val backgroundColor: String = "#000000", val layers: List<Layer> = emptyList())

data class Layer(val index: Int = 0, val url: String = "", val power: Power = Power(), val mask: Mask? = null, val static: Boolean = false)

data class Mask(val url: String = "", val power: Power = Power())

data class Power(val x: Float = 0f, val y: Float = 0f)
