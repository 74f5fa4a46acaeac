package com.valvobex.wallpaper.ui.instruction

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.util.buildHighlightContent
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.InstructionsFragmentBinding
import com.valvobex.wallpaper.misc.util.autoCleared

/**
 * Bottom sheet that shows a title, a body text and two buttons, and reports the user's choice to
 * whoever opened it through a fragment result.
 */
class InstructionsFragment : BottomSheetDialogFragment() {

    private val viewModel: InstructionsViewModel by viewModels()
    val args: InstructionsFragmentArgs by navArgs()
    private var binding: InstructionsFragmentBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InstructionsFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // On a result, this sheet pops itself first and then posts the Boolean under
        // args.requestKey. Nothing is posted if the fragment is no longer attached to an activity.
        viewModel.resultEvent.observe(this, EventObserver { result ->
            activity?.let {
                findNavController().popBackStack()
                it.supportFragmentManager.setFragmentResult(
                    args.requestKey,
                    bundleOf(RESULT_ACCEPTED to result)
                )
            }
        })
        binding.apply {
            titleTV.text = args.title
            // A null content falls back to the upload instruction text, with the service policy
            // phrase highlighted and linked.
            contentTV.text = args.content ?: getString(R.string.upload_instruction_content).buildHighlightContent(
                getString(R.string.service_policy),
                ContextCompat.getColor(
                    requireContext().applicationContext,
                    R.color.open_click_url_text_color
                ),
                "https://policy.example/terms_of_service.html"
            ).also {
                // Clickable spans only respond to taps with this movement method. It is set only
                // on the fallback path.
                contentTV.movementMethod = LinkMovementMethod.getInstance()
            }
            positiveBtn.text = args.positiveText
            negativeBtn.text = args.negativeText
        }
    }

    companion object {
        const val UPLOAD_INSTRUCTION = "uploadInstruction"
        const val PERMISSION_RATIONAL = "permissionRational"
        /**
         * Bundle key for the Boolean answer in the fragment result.
         */
        const val RESULT_ACCEPTED = "accepted"
    }
}
