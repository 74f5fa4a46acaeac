/*
 * Shows a bottom-sheet dialog with two messages taken from navigation arguments and hands a result
 * back to the fragment that opened it. Tapping OK sets RESULT_OK and pops the dialog, while any
 * other dismissal leaves RESULT_CANCELED. onDestroyView sends the result under REQUEST_CODE, and
 * analytics events are reported when the dialog is shown and when OK is tapped.
 */
package com.valvobex.wallpaper.ui.coins

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.wallpaper.databinding.WatchMoreDialogFragmentBinding
import com.valvobex.wallpaper.misc.report.reportMoreAdDialogClick
import com.valvobex.wallpaper.misc.report.reportMoreAdDialogShow

class WatchMoreDialogFragment : BottomSheetDialogFragment() {

    private var _binding: WatchMoreDialogFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Defaults to canceled, so a dismissal by swipe or back still reports a cancel.
     */
    private var resultCode = Activity.RESULT_CANCELED

    companion object {
        const val RESULT_CODE = "resultCode"
        const val REQUEST_CODE = "requestCode"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WatchMoreDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Skipped during configuration changes, so a rotation does not send a cancel while the
        // dialog is still open; the result goes out only when the view is finally torn down.
        if (activity?.isChangingConfigurations != true) {
            setFragmentResult(REQUEST_CODE, bundleOf(RESULT_CODE to resultCode))
        }
        binding.root.removeCallbacks(null)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        val args: WatchMoreDialogFragmentArgs by navArgs()
        binding.message1TV.text = args.message1
        binding.message2TV.text = args.message2
        binding.okTV.setOnClickListener {
            // Set before popping because popping leads to onDestroyView, which sends whatever
            // resultCode holds at that moment.
            resultCode = Activity.RESULT_OK
            findNavController().popBackStack()
            reportMoreAdDialogClick(args.source, args.type, args.count, args.total, args.extraBundle)
        }
        reportMoreAdDialogShow(args.source, args.type, args.count, args.total, args.extraBundle)
    }
}
