/*
 * Helpers for sizing, showing and dismissing a DialogFragment. Failures in show and dismiss are
 * printed rather than rethrown.
 */
package com.valvobex.view

import android.content.res.Resources
import android.graphics.Rect
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.setWidthPercent(percentage: Int) {
    val percent = percentage.toFloat() / 100
    // Uses the whole display, not the app window: a value of 80 on a screen 1080 pixels wide gives
    // 864.
    val dm = Resources.getSystem().displayMetrics
    val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
    val percentWidth = rect.width() * percent

    setWidth(percentWidth.toInt())
}

fun DialogFragment.closeDialog() {
    try {
        dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun DialogFragment.showDialog(fm: FragmentManager, tag: String) {
    try {
        val transaction = fm.beginTransaction()
        val prev: Fragment? = fm.findFragmentByTag(tag)
        // Removes a fragment already added under the same tag, so only one copy is shown under
        // that tag.
        if (prev != null && prev.isAdded) {
            transaction.remove(prev).commit()
        }
        this.show(fm, tag)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun DialogFragment.setWidth(width: Int) {
    // Does nothing until the dialog and its window exist.
    dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
}
