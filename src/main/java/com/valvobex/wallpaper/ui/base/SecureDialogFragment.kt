/*
 * Every dismiss call is routed to dismissAllowingStateLoss, so dismissing does not throw after the
 * host has saved its state.
 */
package com.valvobex.wallpaper.ui.base

import androidx.fragment.app.DialogFragment

/** A dialog fragment that closes safely even after its host's state is saved. */
open class SecureDialogFragment : DialogFragment() {
    override fun dismiss() = dismissAllowingStateLoss()
}
