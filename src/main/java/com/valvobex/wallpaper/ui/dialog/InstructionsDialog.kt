/*
 * Shows a bottom sheet with a title, a body text and two buttons, set up through the companion's
 * chainable setters before build() creates the fragment. The setters write to companion fields,
 * not to the instance. onViewCreated reads whatever values were last set, and those values stay in
 * place for later dialogs until they are replaced. Empty text fields keep the layout's own text.
 * The body is the exception: it falls back to an instruction string with a clickable highlighted
 * phrase. Each button runs its callback and dismisses only when that callback returns true or none
 * is set.
 */
package com.valvobex.wallpaper.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.util.buildHighlightContent
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.DialogInstructionsBinding
import com.valvobex.wallpaper.misc.util.autoCleared

class InstructionsDialog : BottomSheetDialogFragment() {
    companion object {
        private var dismissListener: (() -> Unit)? = null
        private var positiveClick: (() -> Boolean)? = null
        private var negativeClick: (() -> Boolean)? = null
        /**
         * An empty string here means the matching view keeps its text from the layout.
         */
        private var title: CharSequence = ""
        private var content: CharSequence = ""
        private var negative: CharSequence = ""
        private var positive: CharSequence = ""
        /**
         * Takes no arguments, because the dialog reads its settings from the companion fields when
         * its view is created, so the setters must run before that point.
         */
        fun build(): InstructionsDialog {
            return InstructionsDialog()
        }

        fun title(text: CharSequence): Companion {
            title = text
            return this
        }

        fun content(text: CharSequence): Companion {
            content = text
            return this
        }

        fun negative(text: CharSequence): Companion {
            negative = text
            return this
        }

        fun positive(text: CharSequence): Companion {
            positive = text
            return this
        }

        /**
         * Calling this with no argument installs a callback that returns true, so the button just
         * dismisses.
         */
        fun negativeClickListener(click: (() -> Boolean) = { true }): Companion {
            negativeClick = click
            return this
        }

        fun positiveClickListener(click: (() -> Boolean) = { true }): Companion {
            positiveClick = click
            return this
        }

        fun dismissListener(click: (() -> Unit)): Companion {
            dismissListener = click
            return this
        }
    }

    private var binding: DialogInstructionsBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Set on the dialog itself, so it runs on every dismissal, whether from a button's
        // dismiss() or a user swipe or Back. The fragment's own onDismiss, which this listener
        // replaces, is called first so that the fragment is removed.
        dialog?.setOnDismissListener {
            this@InstructionsDialog.onDismiss(it)
            dismissListener?.invoke()
        }
        if (title.isNotEmpty()) {
            binding.titleTV.text = title
        }
        binding.contentTV.apply {
            when {
                content.isNotEmpty() -> {
                    this.text = content
                }

                else -> {
                    // With no content set, the body becomes the upload instruction text with the
                    // service policy phrase highlighted in the link color. The movement method is
                    // needed for that span to react to taps.
                    val text = getString(R.string.upload_instruction_content)
                    val highlights = getString(R.string.service_policy)
                    val spannableContent =
                        text.buildHighlightContent(
                            highlights,
                            ContextCompat.getColor(
                                requireContext().applicationContext,
                                R.color.open_click_url_text_color
                            ),
                            "https://terms-host.example/terms_of_service.html"
                        )
                    movementMethod = LinkMovementMethod.getInstance()
                    this.text = spannableContent
                }
            }
        }
        if (negative.isNotEmpty()) {
            binding.negativeBtn.text = negative
        }
        if (positive.isNotEmpty()) {
            binding.positiveBtn.text = positive
        }
        binding.negativeBtn.setOnClickListener {
            // A false return keeps the sheet open. With no callback, the elvis operator falls back
            // to true and the sheet closes.
            if (negativeClick?.invoke() ?: true) {
                dismiss()
            }
        }
        binding.positiveBtn.setOnClickListener {
            if (positiveClick?.invoke() ?: true) {
                dismiss()
            }
        }
    }
}
