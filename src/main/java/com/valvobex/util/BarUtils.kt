/*
 * Makes the window's status bar transparent or colored and lets content draw beneath it, then
 * sizes a placeholder view to the status bar's height so layouts can reserve that space
 * themselves. The height is read once from system resources and cached in a top-level variable
 * that every caller shares. The Activity overloads fetch the window and delegate to the Window
 * overload; the drawer variant also stops the drawer from padding itself for the bar.
 */
package com.valvobex.util

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout

@JvmField
var statusBarHeight: Int? = null
/**
 * Resolves the platform "status_bar_height" dimen to pixels on the first call only; later calls
 * return the cached value.
 */
fun getStatusBarHeight(): Int {
    if (statusBarHeight == null){
        val resources = Resources.getSystem()
        statusBarHeight = resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android"))
    }
    return statusBarHeight!!
}
fun setupFakeStatusBarHeight(fakeStatusBar: View) {
    // Needs fakeStatusBar to already have layoutParams, for example from being inflated into a
    // parent.
    with(fakeStatusBar.layoutParams) {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = getStatusBarHeight()
    }
}
fun transparentStatusBar(activity: Activity, @ColorInt statusBarColor: Int = 0) {
    val window = activity.window ?: return
    transparentStatusBar(window, statusBarColor)
}
fun transparentStatusBar4Drawer(activity: Activity, drawer: DrawerLayout, fakeStatusBar: View) {
    val window = activity.window ?: return
    transparentStatusBar(window)
    // Turning off fitsSystemWindows on the drawer and each direct child stops them from insetting
    // for the bar, so the fake view fills that gap instead.
    drawer.fitsSystemWindows = false
    drawer.children.forEach { child ->
        child.fitsSystemWindows = false
    }
   setupFakeStatusBarHeight(fakeStatusBar)
}
fun transparentStatusBar(activity: Activity, fakeStatusBar: View) {
    transparentStatusBar(activity)
    setupFakeStatusBarHeight(fakeStatusBar)
}
/**
 * The default color 0 is fully transparent.
 */
fun transparentStatusBar(window: Window, @ColorInt statusBarColor: Int = 0) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // OR-ing keeps existing visibility flags while extending the layout under the status bar
        // with stable insets.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = statusBarColor
}
