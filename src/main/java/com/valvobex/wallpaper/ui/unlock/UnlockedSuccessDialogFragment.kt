/*
 * Shows a centred, undimmed dialog after a wallpaper unlock, reports show, close and click events,
 * preloads interstitial ads and fills a slot with a native ad. Each button sets resultCode before
 * it dismisses or navigates, and onDestroyView posts that code under UNLOCKED_CODE so the caller
 * can react. The native ad listener added in onResume is removed in onDestroyView. Arguments come
 * from UnlockedSuccessDialogFragmentArgs through navArgs.
 */
package com.valvobex.wallpaper.ui.unlock

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvobex.ad.listener.AdListener
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.UnlockedSuccessDialogFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.MainActionEnterHistoryAd
import com.valvobex.wallpaper.misc.ad.UnlockedSuccessApplyAd
import com.valvobex.wallpaper.misc.ad.UnlockedSuccessExitAd
import com.valvobex.wallpaper.misc.ad.UnlockedSuccessNativeAd
import com.valvobex.wallpaper.misc.report.reportUnlockedClose
import com.valvobex.wallpaper.misc.report.reportUnlockedItemClick
import com.valvobex.wallpaper.misc.report.reportUnlockedShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.TransparentFullscreenDialogFragment
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

class UnlockedSuccessDialogFragment : TransparentFullscreenDialogFragment() {
    companion object {
        /**
         * Request key under which the result bundle is posted; listeners must register with this
         * same key.
         */
        const val UNLOCKED_CODE = "unlocked_code"
        /**
         * Bundle key holding one of the four result codes below.
         */
        const val RESULT_CODE = "result_code"
        const val RESULT_EXIT_UNLOCKED_CODE = 1
        const val RESULT_APPLY_CONFIRM_CODE = 2
        const val RESULT_ENTER_HISTORY_CODE = 3
        const val RESULT_ENTER_COIN_CENTER_CODE = 4
    }

    private var binding by autoCleared<UnlockedSuccessDialogFragmentBinding>()
    private val args by navArgs<UnlockedSuccessDialogFragmentArgs>()

    private val viewModel by viewModels<UnLockedViewModel> {
        getViewModelFactory()
    }

    private lateinit var wallpaper: Wallpaper
    private lateinit var source: String

    /**
     * Starts as the exit code, so a teardown that follows no button press reports an exit.
     */
    private var resultCode = RESULT_EXIT_UNLOCKED_CODE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature only works before the window's content is set, and the dialog's content
        // is set after onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding = UnlockedSuccessDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Posted when the view is torn down, so exactly the code set by the last action (close,
        // back, history, apply, coin centre) reaches the listener; with no action it is
        // RESULT_EXIT_UNLOCKED_CODE. A configuration change, which recreates the dialog, posts none.
        if (activity?.isChangingConfigurations != true) {
            setFragmentResult(UNLOCKED_CODE, bundleOf(RESULT_CODE to resultCode))
        }
        // The listener added in onResume holds this view's ad layout, so it is removed when the
        // view goes, not in onDestroy.
        UnlockedSuccessNativeAd.unregisterNativeCustom()
        UnlockedSuccessNativeAd.removeAdListeners()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        if (!isRemoveAD()) {
            val layout = binding.adLayout
            // A layout that already has a child means an ad is already shown, so later resumes do
            // not add a second one.
            if (layout.childCount <= 0) {
                UnlockedSuccessNativeAd.apply {
                    if (hasCache()) {
                        show(viewLifecycleOwner.lifecycle, layout)
                    } else {
                        addAdListener(object : AdListener() {
                            override fun onAdLoaded(oid: String) {
                                // The load may finish after the fragment is paused or detached;
                                // then nothing is shown.
                                if (!isAdded || !isResumed) return
                                show(viewLifecycleOwner.lifecycle, layout)
                            }
                        })
                        load(requireActivity())
                    }
                }
            }
        }

        // Runs on every resume, ahead of the exit, apply and history actions that show these ads.
        activity?.run {
            UnlockedSuccessExitAd.load(this)
            UnlockedSuccessApplyAd.load(this)
            MainActionEnterHistoryAd.load(this)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Back press cancels the dialog, and the cancel listener routes it through
            // exitCurrentPager with "back"; touches outside do not cancel.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setOnCancelListener {
                exitCurrentPager("back")
            }
        }

        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes.dimAmount = 0.0f
            attributes.gravity = Gravity.CENTER
            // The attributes are assigned back so that the zero dim and centre gravity take
            // effect.
            window.attributes = attributes
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Lock type: 1 = reward ad, 2 = coins, 4 = gift
        val rewardType = when (args.wallpaper.lock.type) {
            1 -> "reward"
            2 -> "coin"
            4 -> "gift"
            else -> "none"
        }
        wallpaper = args.wallpaper
        source = args.source
        reportUnlockedShow(wallpaper, source, rewardType)

        binding.ivCloseDialog.setOnClickListener {
            exitCurrentPager("button")
        }

        binding.ivHistory.setOnClickListener {
            // Set first, so this code is in place whenever onDestroyView posts it.
            resultCode = RESULT_ENTER_HISTORY_CODE
            MainActionEnterHistoryAd.show(requireActivity())
            findNavController().navigate(NavGraphDirections.toHistory())
            reportUnlockedClose(args.wallpaper, "effect_history")
            reportUnlockedItemClick("effect_history_click", wallpaper, source)
        }

        binding.tvApply.setOnClickListener {
            resultCode = RESULT_APPLY_CONFIRM_CODE
            UnlockedSuccessApplyAd.show(requireActivity())
            // Dismissing tears down the view, and onDestroyView then posts the apply code.
            dismiss()
            reportUnlockedClose(args.wallpaper, "apply")
            reportUnlockedItemClick("apply_click", wallpaper, source)
        }

        binding.coinLayout.setCoinLayoutClick {
            resultCode = RESULT_ENTER_COIN_CENTER_CODE
            // Posted at once, before navigating, as well as by onDestroyView later.
            setFragmentResult(UNLOCKED_CODE, bundleOf(RESULT_CODE to resultCode))
            // Empty options, so the coin centre opens with default navigation behaviour.
            val navOptions = NavOptions.Builder().build()
            findNavController().navigate(
                NavGraphDirections.toCoins(
                    "unlocked",
                    null
                ), navOptions
            )
            reportUnlockedItemClick(
                "coin_center_click",
                wallpaper,
                source
            )
        }

        // The emitted balance is not read; each emission only triggers refreshBalance.
        viewModel.coinBalance.observe(viewLifecycleOwner) {
            binding.coinLayout.refreshBalance("unlocked_success")
        }
    }

    /**
     * The source parameter here is the close trigger, "button" or "back", passed to
     * reportUnlockedClose, and shadows the source property.
     */
    private fun exitCurrentPager(source: String) {
        resultCode = RESULT_EXIT_UNLOCKED_CODE
        UnlockedSuccessExitAd.show(requireActivity())
        dismiss()
        reportUnlockedClose(args.wallpaper, source)
    }

}
