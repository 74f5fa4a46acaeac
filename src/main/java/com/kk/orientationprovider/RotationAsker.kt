/*
 * A plain holder of shared mutable state: the orientation and two nullable callbacks, which stay
 * null until someone assigns them.
 */
package com.kk.orientationprovider

import android.content.res.Configuration

/**
 * Joins the GL renderer and the engine: the renderer asks for a rotation once a frame through
 * needRotation, and the engine answers through onRotation.
 */
class RotationAsker {
    var orientation: Int = Configuration.ORIENTATION_PORTRAIT
    var needRotation: (() -> Unit)? = null
    var onRotation: ((FloatArray) -> Unit)? = null
}
