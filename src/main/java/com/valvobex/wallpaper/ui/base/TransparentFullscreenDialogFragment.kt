/*
 * Two dialog bases, a plain dialog and a bottom sheet, that share one helper making the window
 * transparent and as large as its parent.
 */
package com.valvobex.wallpaper.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A dialog filling the screen over a transparent window. */
open class TransparentFullscreenDialogFragment : DialogFragment() {
    override fun onStart() {
        super.onStart()
        // Applied after super.onStart, which shows the dialog, so these window settings come after
        // the dialog's own.
        dialog?.window?.fillTransparent()
    }
}

/** A bottom sheet filling the screen over a transparent window. */
open class TransparentFullscreenBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onStart() {
        super.onStart()
        dialog?.window?.fillTransparent()
    }
}

private fun android.view.Window.fillTransparent() {
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
