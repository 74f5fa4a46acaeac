/*
 * Lets a page follow the mystery overlay's state codes and learn when the overlay closes.
 */
package com.valvobex.wallpaper.ui.feed

/** A page with a mystery (gift) overlay. States: 256 idle, 258 waiting for the ad, 272 unlocked. */
interface OnMysteryStateChangeListener {
    fun onMysteryChangeState(newState: Int)
    fun onDismissMysteryView()
}
