/*
 * Shows an upload-result bottom sheet whose message and icon depend on the success navigation
 * argument, and which can close itself after autoDismissDelay milliseconds. The delayed dismissal
 * is posted on the root view, and onDestroyView removes it before clearing the binding, so no
 * pending dismiss outlives the view. Each time the view is destroyed, an empty result is sent
 * under REQUEST_DISMISSED to whatever listener is registered for that key.
 */
package com.valvobex.wallpaper.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.view.closeDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.MessageFragmentBinding

class MessageDialogFragment : BottomSheetDialogFragment() {
    private var _binding: MessageFragmentBinding? = null
    private val autoDismiss = Runnable { dismiss() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MessageFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        // This runs on every view destruction, including configuration changes, not only when the
        // user closes the dialog.
        setFragmentResult(REQUEST_DISMISSED, bundleOf())
        getBinding().root.removeCallbacks(autoDismiss)
        _binding = null
        super.onDestroyView()
    }

    /**
     * Throws if called before onCreateView or after onDestroyView has cleared _binding.
     */
    private fun getBinding() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        val args by navArgs<MessageDialogFragmentArgs>()

        getBinding().messageTV.run {
            if (args.success) {
                setText(R.string.upload_successful)
                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.success, 0, 0)
            } else {
                setText(R.string.upload_failed)
                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.failed, 0, 0)
            }
        }
        val delayTime = args.autoDismissDelay
        if (delayTime > 0) {
            getBinding().root.postDelayed(autoDismiss, delayTime)
        }
        getBinding().okTV.setOnClickListener {
            closeDialog()
        }
    }

    companion object {
        const val REQUEST_DISMISSED = "requestDismissed"
    }
}
