package com.valvobex.wallpaper.ui.subscribe

/** A subscription plan of the server config; period 1 week, 2 month, 3 quarter, 4 year. */
data class Subs(val sku: String = "", val isActive: Boolean = false, val price: String = "", val period: Int = 0)
