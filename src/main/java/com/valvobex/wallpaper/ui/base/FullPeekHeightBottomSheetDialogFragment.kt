/*
 * Subclasses get a bottom sheet whose dialog starts in the expanded state.
 */
package com.valvobex.wallpaper.ui.base

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that opens fully expanded: its peek height is the whole content, so it never
 * stops half way.
 */
open class FullPeekHeightBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging down from expanded hides and dismisses the sheet
            // instead of stopping at the collapsed height.
            behavior.skipCollapsed = true
        }
}
