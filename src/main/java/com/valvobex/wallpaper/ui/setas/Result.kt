/*
 * Pairs whether an operation succeeded with whether a toast should be shown.
 */
package com.valvobex.wallpaper.ui.setas

data class Result(val success: Boolean, val showToast :Boolean)
