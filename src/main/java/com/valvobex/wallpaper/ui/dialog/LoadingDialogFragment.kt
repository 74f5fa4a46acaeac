/*
 * Shows a loading dialog as a navigation destination that the user cannot dismiss, with its
 * message taken from the navigation argument hint. It stays up until a result is posted under
 * REQUEST_FINISH to the parent fragment manager. The listener then pops this destination off the
 * nav back stack.
 */
package com.valvobex.wallpaper.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvobex.view.setWidthPercent
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.LoadingFragmentBinding
import com.valvobex.wallpaper.misc.util.autoCleared

class LoadingDialogFragment : DialogFragment() {
    companion object {
        /**
         * Other fragments pass this key to setFragmentResult to close this dialog, and the bundle
         * sent with it is ignored.
         */
        const val REQUEST_FINISH = "requestFinish"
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
            // Consuming Back keeps the loading state in place. Together with setCancelable(false),
            // neither an outside tap nor Back closes it.
            setOnKeyListener { _, keyCode, _ ->
                return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoadingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidthPercent(75)
        val args by navArgs<LoadingDialogFragmentArgs>()
        binding.messageTV.text = args.hint
        setFragmentResultListener(REQUEST_FINISH) { _, _ ->
            findNavController().popBackStack()
        }
    }
}
