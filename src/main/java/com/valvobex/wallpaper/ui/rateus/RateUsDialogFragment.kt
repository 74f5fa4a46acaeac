/*
 * Shows a frameless bottom-sheet dialog that asks for a rating. It reads a source and an optional
 * wallpaper from the navigation args, gives the source to RateUsViewModel, and binds the layout to
 * that view model. Three view-model outputs drive the UI: rateScore selects the leading star
 * views, showFeedbackEvent fades the sheet out and navigates to the feedback dialog, and
 * closeEvent pops the back stack. The show listener records and reports each showing. When the
 * "set_success_page" remote value is "1", destroying the view also navigates to the set-wallpaper
 * success screen, unless the activity is only being recreated.
 */
package com.valvobex.wallpaper.ui.rateus

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.RateUsFragmentBinding
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportRateDialogShow
import com.valvobex.wallpaper.misc.util.autoCleared

class RateUsDialogFragment : BottomSheetDialogFragment() {

    private val rateUsViewModel by viewModels<RateUsViewModel>()

    private var binding by autoCleared<RateUsFragmentBinding>()

    private val args by navArgs<RateUsDialogFragmentArgs>()

    /**
     * Evaluated once when the fragment instance is constructed, so a later remote change does not
     * affect a dialog that already exists.
     */
    private val hasShowWpSuccessEnabled: Boolean = RemoteConfig.getString("set_success_page") == "1"
    /**
     * Filled in onCreateView in left-to-right order, so index 0 is the first star. The rateScore
     * observer relies on this order.
     */
    private lateinit var starViews: Array<View>
    private lateinit var source: String
    private var wallpaper: Wallpaper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside the sheet no longer dismisses it. Other ways of cancelling, such as the
        // back button, are not affected by this call.
        dialog.setCanceledOnTouchOutside(false)
        // The listener runs each time the dialog is shown, so recording and reporting happen at
        // display time, not at creation.
        dialog.setOnShowListener {
            RateUsViewModel.recordRateDialogShown()

            reportRateDialogShow(args.source)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RateUsFragmentBinding.inflate(
            layoutInflater,
            container, false
        )
        binding.viewModel = rateUsViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        starViews = arrayOf(
            binding.start1IV,
            binding.start2IV,
            binding.start3IV,
            binding.start4IV,
            binding.start5IV
        )
        // The source and wallpaper are also copied into fields because onDestroyView reads them
        // when it builds the success-page navigation.
        rateUsViewModel.source = args.source
        source = args.source
        wallpaper = args.wallpaper
        return binding.root
    }

    override fun onDestroyView() {
        // When enabled remotely, show the set-wallpaper success page once the dialog goes away
        if (hasShowWpSuccessEnabled && activity?.isChangingConfigurations != true) {
            // If the wallpaper is null, the elvis branch calls super and returns. No navigation
            // happens, and super still runs exactly once.
            val wallpaper = this.wallpaper ?: return super.onDestroyView()
            findNavController().navigate(
                NavGraphDirections.toSetWpSuccess(source, wallpaper)
            )
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ((view.parent) as View).setBackgroundColor(Color.TRANSPARENT)
        rateUsViewModel.rateScore.observe(viewLifecycleOwner) { score ->
            starViews.forEachIndexed { index, view ->
                view.isSelected = index < score
            }
        }
        rateUsViewModel.showFeedbackEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Navigation waits for the end action of the 100 ms fade to transparent, so the
                // sheet has faded out before the feedback dialog opens.
                binding.root.animate().alpha(0f).setDuration(100)
                    .withEndAction(Runnable {
                        if (hasShowWpSuccessEnabled) {
                            findNavController().navigate(
                                RateUsDialogFragmentDirections.showFeedbackDialog(
                                    args.source
                                )
                            )
                        } else {
                            findNavController().navigate(
                                RateUsDialogFragmentDirections.showFeedbackDialog(
                                    args.source
                                )
                            )
                        }
                    })
            }
        )
        rateUsViewModel.closeEvent.observe(viewLifecycleOwner, EventObserver {
            // Popping this dialog destination tears down its view, so onDestroyView's success-page
            // check runs after this.
            findNavController().popBackStack()
        })
    }
}
