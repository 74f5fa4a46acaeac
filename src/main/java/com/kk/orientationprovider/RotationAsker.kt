package com.kk.orientationprovider

/** Hands rotation requests from the GL thread to the engine and its answer back to the renderer. */
class RotationAsker {
    var needRotation: (() -> Unit)? = null
    var onRotation: ((FloatArray) -> Unit)? = null
    var orientation: Int = 0
}
