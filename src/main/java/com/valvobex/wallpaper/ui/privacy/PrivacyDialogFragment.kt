/*
 * Asks the user to accept the privacy policy in a bottom sheet whose text holds a highlighted,
 * clickable policy link. The dialog reports each show, and onCreateView binds the layout to
 * PrivacyPolicyViewModel. onViewCreated then waits for the view model's result event. On that
 * event the sheet records acceptance if given, closes itself, and hands the answer to the caller
 * as the "privacyPolicy" fragment result under "accepted".
 */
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
import com.valvobex.util.buildHighlightContent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.databinding.PrivacyDialogBinding
import com.valvobex.wallpaper.misc.report.reportPrivacyPopShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.dialog.BackKeyConsumer

/**
 * A bottom sheet that back presses and outside touches cannot close; only the view-model result
 * event closes it.
 */
class PrivacyDialogFragment : BottomSheetDialogFragment() {

    /**
     * Only this class assigns the binding, which happens in onCreateView.
     */
    var binding: PrivacyDialogBinding by autoCleared()
        private set
    val viewModel: PrivacyPolicyViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            // The key listener receives key events while the sheet shows, and the show listener
            // reports a pop-up show with the region check each time the dialog appears.
            setOnKeyListener(BackKeyConsumer.INSTANCE_PRIVACY)
            setOnShowListener { reportPrivacyPopShow(isEu(WallpaperApplication.context)) }
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PrivacyDialogBinding.inflate(layoutInflater)
        // The lifecycle owner lets the layout's binding expressions follow LiveData from the view
        // model.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        val textView = binding.contentTV
        val context = binding.root.context
        val strPrivacy = context.getString(R.string.privacy_policy)
        // Puts the policy name into the content string, then highlights that name in the link
        // color and attaches the policy address to it.
        textView.text = getString(R.string.privacy_policy_content, strPrivacy).buildHighlightContent(
            strPrivacy,
            ContextCompat.getColor(context, R.color.open_click_url_text_color),
            "https://app.example/privacy_policy.html"
        )
        // Without LinkMovementMethod the link spans in the text would not respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.resultEvent.observe(viewLifecycleOwner, EventObserver {
            // Declining leaves the policy unaccepted, so the main screen asks again next visit.
            if (it) setPrivacyPolicyAccepted()
            // dismissAllowingStateLoss closes the sheet even after the host's state is saved. The
            // answer then goes to the parent fragment manager's listener for "privacyPolicy", with
            // "accepted" true or false.
            dismissAllowingStateLoss()
            setFragmentResult("privacyPolicy", bundleOf("accepted" to it))
        })
    }
}
