/*
 * Shows a one-message bottom sheet whose text, top icon and callbacks are set through shared
 * companion state. Callers chain content, topDrawableRes, positiveClickListener and
 * dismissListener on the companion, then call build and show the returned dialog; onViewCreated
 * reads the companion values at that moment. Because the values live in the companion, they
 * persist until overwritten, so a dialog built later reuses the last settings unless they are set
 * again.
 */
package com.valvobex.wallpaper.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.view.closeDialog
import com.valvobex.wallpaper.databinding.MessageFragmentBinding
import com.valvobex.wallpaper.misc.util.autoCleared

class MessageDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * An empty string leaves the layout's own text in place.
         */
        var content: CharSequence = ""
        var positiveClick: (() -> Boolean)? = null
        var dismissListener: (() -> Unit)? = null

        @DrawableRes
        var topDrawable: Int = -1

        fun build(): MessageDialog = MessageDialog()

        fun content(content: CharSequence): Companion = apply {
            MessageDialog.content = content
        }

        fun topDrawableRes(@DrawableRes drawableId: Int): Companion = apply {
            MessageDialog.topDrawable = drawableId
        }

        /**
         * The default lambda returns true, so OK closes the dialog, while a listener returning
         * false keeps it open; if none is ever set, positiveClick stays null and OK does nothing.
         */
        fun positiveClickListener(click: () -> Boolean = { true }): Companion = apply {
           positiveClick = click
        }

        fun dismissListener(click: () -> Unit): Companion = apply {
            dismissListener = click
        }
    }

    var binding: MessageFragmentBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MessageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // Replaces the fragment's own listener, so its onDismiss is called to remove the fragment.
        dialog?.setOnDismissListener {
            this@MessageDialog.onDismiss(it)
            dismissListener?.invoke()
        }
        binding.messageTV.run {
            if (content.isNotEmpty()) {
                text = content
            }
            if (topDrawable != -1) {
                setCompoundDrawablesWithIntrinsicBounds(0, topDrawable, 0, 0)
            }
        }
        binding.okTV.setOnClickListener {
            if (positiveClick?.invoke() == true) {
                closeDialog()
            }
        }
    }
}
