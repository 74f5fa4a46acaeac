package com.valvobex.wallpaper.ui.privacy

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import privacymodel.DialogShowListener
import privacymodel.PrivacyViewModel
import keys.BackKeyListener
import helpers.LinkSpanHelper
import helpers.PrefsHelper
import event.EventObserver
import databinding.PrivacyDialogBinding
import ext.ContextProvider
import device.isInNightMode

/**
 * A bottom sheet that back presses and outside touches cannot close; only the view-model accept
 * event closes it.
 */
class PrivacyDialogFragment : BottomSheetDialogFragment() {

    var binding: PrivacyDialogBinding by ContextProvider.autoCleared(this)
        private set
    val viewModel: PrivacyViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setCancelable(false) blocks back and outside taps; setCanceledOnTouchOutside(false) also
        // disables outside taps.
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setOnKeyListener(BackKeyListener.INSTANCE)
            setOnShowListener(DialogShowListener.INSTANCE)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PrivacyDialogBinding.inflate(layoutInflater)
        // A lifecycle owner is needed so LiveData in the layout bindings updates the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        val textView = binding.privacyText
        var context = binding.root.context
        val content = getString(R.string.privacy_policy_content, getString(R.string.app_name))
        val strPrivacy = context.getString(R.string.privacy_policy)
        textView.text = LinkSpanHelper.buildLinkText(
            content, strPrivacy,
            ContextCompat.getColor(context, R.color.open_click_url_text_color),
            "https://wallpaper-app.example/privacy_policy.html"
        )
        // Without LinkMovementMethod, clickable spans in the text do not respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        viewModel.acceptedEvent.observe(this, EventObserver {
            // Declining in night mode finishes the host activity, with no preference written and
            // no result sent.
            if (!it && requireContext().isInNightMode()) {
                requireActivity().finish()
                return@EventObserver
            }
            // Every other outcome stores true, then dismisses the sheet and returns the choice
            // under "accepted".
            PrefsHelper.putBoolean("privacy_policy_accepted", true)
            ContextProvider.dismissSafely(this)
            setFragmentResult("privacyPolicy", bundleOf("accepted" to it))
        })
    }
}
