/*
 * Sets FLAG_SECURE on the host activity's window in onStart and clears it in onStop; when there is
 * no activity or window, both steps do nothing.
 */
package com.valvobex.wallpaper.ui.base

import android.view.WindowManager
import androidx.fragment.app.Fragment

/** Keeps the window from screenshots while the fragment is shown. */
abstract class SecureFragment : Fragment() {
    override fun onStart() {
        super.onStart()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onStop() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onStop()
    }
}
