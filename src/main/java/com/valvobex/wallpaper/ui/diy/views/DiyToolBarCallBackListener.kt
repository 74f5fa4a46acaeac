/*
 * Toolbar callbacks; implementers must handle back and control, while move up and move down
 * default to doing nothing.
 */
package com.valvobex.wallpaper.ui.diy.views

interface DiyToolBarCallBackListener {
    fun onToolBarBack()
    fun onToolBarMoveUp(){}
    fun onToolBarMoveDown(){}
    fun onToolBarControl()
}
