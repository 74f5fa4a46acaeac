/*
 * Two instances with equal value and priority are still different keys and never equal.
 */
package com.valvobex.ad.model

/**
 * One ad unit of a position: its unit id and its place in the waterfall (lower loads first).
 * Not a data class: loaders match ad ids by identity.
 */
class AdId(val value: String, val priority: Int) {
    override fun toString() = "AdId($value, $priority)"
}
