/*
 * A plain alert dialog. Send passes the context to RateUsViewModel.feedback; Cancel only
 * dismisses.
 */
package com.valvobex.wallpaper.ui.rateus

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.valvobex.wallpaper.R

/** Opened by rate us below five stars: asks for feedback and sends it as an e-mail. */
class FeedbackDialogFragment : DialogFragment() {

    /**
     * Scoped to this dialog fragment, so each dialog gets its own instance.
     */
    private val rateUsViewModel by viewModels<RateUsViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.feedback_message)
            .setPositiveButton(R.string.feedback_send) { _, _ -> rateUsViewModel.feedback(requireContext()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
