/*
 * Shows a centered dialog with a body text and negative and positive buttons, set up by chaining
 * calls on the companion object and then creating the fragment with build(). Each setter stores
 * its value in a companion field and returns the companion, and build() only constructs the
 * fragment. The fragment reads those fields later: onCreate sets the frameless style, onCreateView
 * inflates the layout, onViewCreated copies text, colors, sizes, backgrounds and click handlers
 * onto the views, and onStart applies the cancel flags and listeners. Values are therefore read
 * when the view and dialog come up, not when build() runs.
 */
package com.valvobex.wallpaper.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.valvobex.view.closeDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.DialogFragmentGeneralBinding
import com.valvobex.wallpaper.misc.util.autoCleared

class GeneralDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view is inflated.
     */
    private var binding by autoCleared<DialogFragmentGeneralBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, so the style applies to it.
        setStyle(STYLE_NO_FRAME, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.let {
            // Requested before the layout is inflated, because a window feature must be requested
            // before its content is set.
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        binding = DialogFragmentGeneralBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Applied in onStart so the dialog exists, using whatever companion values are current
            // at that moment.
            setCancelable(cancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            // Replacing the dialog's dismiss listener means the fragment's own onDismiss must be
            // forwarded by hand, or DialogFragment would not learn the dialog closed; the user
            // callback runs after it.
            setOnDismissListener {
                this@GeneralDialogFragment.onDismiss(it)
                dismissListener?.invoke()
            }
            // Forwards cancel to the fragment for the same reason as the dismiss listener.
            setOnCancelListener { this@GeneralDialogFragment.onCancel(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throughout this method -1, or an empty text, means unset, so the layout's own value is
        // kept.
        if (bgGeneralResId != -1) {
            binding.rlRootView.setBackgroundResource(bgGeneralResId)
        }
        val ctx = requireContext()
        val tvGeneralText = binding.tvGeneralText
        if (content.isNotEmpty()) {
            tvGeneralText.text = content
        }
        if (contentColor != -1) {
            // The stored value is a color resource id, resolved to a color here; a raw color value
            // would not resolve as intended.
            tvGeneralText.setTextColor(ContextCompat.getColor(ctx, contentColor))
        }
        if (contentSize != -1) {
            // TextView interprets this float as sp, so contentSize(16) gives 16sp text.
            tvGeneralText.textSize = contentSize.toFloat()
        }
        val tvGeneralNegative = binding.tvGeneralNegative
        if (negative.isNotEmpty()) {
            tvGeneralNegative.text = negative
        }
        if (negativeColor != -1) {
            tvGeneralNegative.setTextColor(ContextCompat.getColor(ctx, negativeColor))
        }
        if (negativeSize != -1) {
            tvGeneralNegative.textSize = negativeSize.toFloat()
        }
        if (negativeBgResId != -1) {
            tvGeneralNegative.setBackgroundResource(negativeBgResId)
        }

        val tvGeneralPositive = binding.tvGeneralPositive
        if (positive.isNotEmpty()) {
            tvGeneralPositive.text = positive
        }
        if (positiveColor != -1) {
            tvGeneralPositive.setTextColor(ContextCompat.getColor(ctx, positiveColor))
        }
        if (positiveSize != -1) {
            tvGeneralPositive.textSize = positiveSize.toFloat()
        }
        if (positiveBgResId != -1) {
            tvGeneralPositive.setBackgroundResource(positiveBgResId)
        }

        // The dialog closes only when the callback returns true; false keeps it open, and with no
        // listener set ret is null, so the click leaves the dialog open.
        binding.tvGeneralNegative.setOnClickListener {
            val ret = negativeClick?.invoke()
            if (ret == true) {
                closeDialog()
            }
        }
        binding.tvGeneralPositive.setOnClickListener {
            val ret = positiveClick?.invoke()
            if (ret == true) {
                closeDialog()
            }
        }
    }

    // Builder settings live in the companion and are shared by every instance.
    companion object {
        /**
         * Defaults: back press cancels, touching outside does not.
         */
        private var cancelable = true
        private var canceledOnTouchOutside = false

        private var content: CharSequence = ""
        /**
         * Color, size and background fields use -1 as the unset marker checked in onViewCreated.
         */
        private var contentColor = -1
        private var contentSize = -1

        private var negative: CharSequence = ""
        private var negativeColor = -1
        private var negativeSize = -1
        private var negativeBgResId = -1

        private var positive: CharSequence = ""
        private var positiveColor = -1
        private var positiveSize = -1
        private var positiveBgResId = -1

        private var bgGeneralResId = -1

        /**
         * Null means the button has no effect on the dialog; see the click handlers in
         * onViewCreated.
         */
        private var positiveClick: (() -> Boolean)? = null
        private var negativeClick: (() -> Boolean)? = null
        /**
         * Called after the fragment's own onDismiss when the dialog closes, for any reason.
         */
        private var dismissListener: (() -> Unit)? = null

        // Width and height are accepted but not applied.
        fun width(width: Int): Companion {
            return this
        }

        fun height(height: Int): Companion {
            return this
        }

        fun cancelable(cancelable: Boolean): Companion {
            // Each setter overwrites one companion field and returns the companion, so a value
            // stays in effect for later builds until it is set again.
            this.cancelable = cancelable
            return this
        }

        fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean): Companion {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun content(content: CharSequence): Companion {
            this.content = content
            return this
        }

        fun contentColor(@ColorRes color: Int): Companion {
            this.contentColor = color
            return this
        }

        fun contentSize(size: Int): Companion {
            this.contentSize = size
            return this
        }

        fun negative(negativeText: CharSequence): Companion {
            this.negative = negativeText
            return this
        }

        fun negativeColor(@ColorRes color: Int): Companion {
            this.negativeColor = color
            return this
        }

        fun negativeSize(size: Int): Companion {
            this.negativeSize = size
            return this
        }

        fun positive(positiveText: CharSequence): Companion {
            this.positive = positiveText
            return this
        }

        fun positiveColor(@ColorRes color: Int): Companion {
            this.positiveColor = color
            return this
        }

        fun positiveSize(size: Int): Companion {
            this.positiveSize = size
            return this
        }

        fun negativeBgResId(@DrawableRes resId: Int): Companion {
            this.negativeBgResId = resId
            return this
        }

        fun positiveBgResId(@DrawableRes resId: Int): Companion {
            this.positiveBgResId = resId
            return this
        }

        fun bgGeneralResId(@DrawableRes resId: Int): Companion {
            this.bgGeneralResId = resId
            return this
        }

        /**
         * The default lambda returns true, so positiveClickListener() with no argument makes the
         * button just close the dialog.
         */
        fun positiveClickListener(click: () -> Boolean = { true }): Companion {
            this.positiveClick = click
            return this
        }

        fun negativeClickListener(click: () -> Boolean = { true }): Companion {
            this.negativeClick = click
            return this
        }

        fun dismissListener(click: () -> Unit): Companion {
            dismissListener = click
            return this
        }

        /**
         * Creates a fresh fragment with no arguments, and every setting comes from the companion
         * fields at view creation time.
         */
        fun build() = GeneralDialogFragment()
    }
}
