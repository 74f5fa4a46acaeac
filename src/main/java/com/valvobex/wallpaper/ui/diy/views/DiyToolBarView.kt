/*
 * Inflates the shared DIY toolbar layout and forwards its four buttons to one
 * DiyToolBarCallBackListener.
 */
package com.valvobex.wallpaper.ui.diy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valvobex.wallpaper.databinding.LayoutDiyToolbarBinding

/** The DIY screens' toolbar (layout_diy_toolbar): back, move a layer up or down, and the control text. */
class DiyToolBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LayoutDiyToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * DiyPhotoActivity hands this view to transparentStatusBar.
     */
    fun getFakeStatusBarView(): View = binding.fakeStatusBar

    /**
     * Replaces any earlier click listeners on the four views, including one set through
     * setNavigationOnClickListener.
     */
    fun setToolBarListener(listener: DiyToolBarCallBackListener) {
        binding.ivBack.setOnClickListener { listener.onToolBarBack() }
        binding.ivMoveUp.setOnClickListener { listener.onToolBarMoveUp() }
        binding.ivMoveDown.setOnClickListener { listener.onToolBarMoveDown() }
        binding.tvDiyControl.setOnClickListener { listener.onToolBarControl() }
    }

    /**
     * Changes only the back button, replacing the back handler from setToolBarListener.
     */
    fun setNavigationOnClickListener(listener: OnClickListener) = binding.ivBack.setOnClickListener(listener)
}
