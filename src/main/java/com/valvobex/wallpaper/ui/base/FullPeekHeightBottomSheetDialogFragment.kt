package com.valvobex.wallpaper.ui.base

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that opens fully expanded: its peek height is the whole sheet. */
open class FullPeekHeightBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post {
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                peekHeight = view.height
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
