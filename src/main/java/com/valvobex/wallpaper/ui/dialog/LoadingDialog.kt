/*
 * Shows a non-cancelable loading dialog with a message. The message passes through the companion
 * field content, which newInstance writes and onViewCreated reads, so every instance shares it and
 * it outlives each one.
 */
package com.valvobex.wallpaper.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.valvobex.view.setWidthPercent
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.LoadingFragmentBinding
import com.valvobex.wallpaper.misc.util.autoCleared

class LoadingDialog : DialogFragment() {
    companion object {
        var content: CharSequence = ""
        fun newInstance(loadingText: CharSequence): LoadingDialog {
            return LoadingDialog().apply {
                // Inside apply, content resolves to the companion property, since the instance has
                // no member by that name.
                content = loadingText
            }
        }
    }

    private var binding: LoadingFragmentBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Returning true for Back consumes the key, so Back never reaches the dialog, while
            // all other keys pass through.
            setOnKeyListener { _, keyCode, _ ->
                return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoadingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidthPercent(75)
        // An empty message keeps the text from the layout.
        if (content.isNotEmpty()) {
            binding.messageTV.text = content
        }
    }
}
