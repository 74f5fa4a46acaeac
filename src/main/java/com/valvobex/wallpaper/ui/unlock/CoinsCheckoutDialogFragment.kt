/*
 * Shows a bottom-sheet checkout that asks the user to spend args.amount coins from args.balance,
 * and reports the outcome as a fragment result under REQUEST_CODE. Cancel, OK and outside taps
 * only change resultCode and lead to a dismissal. The result is sent from onDestroyView, so each
 * dismissal reports whatever resultCode holds at that moment. The coin entry and the lucky action
 * open the coins page, and a native ad fills adLayout on resume. With the remote flag on, OK waits
 * on UnlockedSuccessEnterAd, and each of its listener callbacks leads to closeCurrentPager.
 */
package com.valvobex.wallpaper.ui.unlock

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvobex.ad.listener.AdListener
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.CoinsUnlockCheckoutFragmentBinding
import com.valvobex.wallpaper.misc.ad.CoinUnlockCheckoutNativeAd
import com.valvobex.wallpaper.misc.ad.UnlockedSuccessEnterAd
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportCoinCheckoutDialogShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.TransparentFullscreenBottomSheetDialogFragment

class CoinsCheckoutDialogFragment : TransparentFullscreenBottomSheetDialogFragment() {

    companion object {
        const val REQUEST_CODE = "coins_checkout_request"
        const val RESULT_CODE = "resultCode"

        // Source name handed to the coins page
        private const val PAGE_CHECKOUT_DIALOG = "coins_checkout"
    }

    /**
     * Read once when the fragment is constructed; only the exact string "1" turns on the ad step
     * after OK.
     */
    private val hasShowUnlockedConfirm =
        RemoteConfig.getString("unlock_success_page") == "1"
    /**
     * Stays RESULT_CANCELED for back, an outside tap and Cancel; only delayTask sets RESULT_OK.
     */
    private var resultCode = Activity.RESULT_CANCELED
    private var wallpaper: Wallpaper? = null
    private var binding: CoinsUnlockCheckoutFragmentBinding by autoCleared()
    private val args: CoinsCheckoutDialogFragmentArgs by navArgs()

    /**
     * Sets RESULT_OK before dismissing, so the later onDestroyView sends OK.
     */
    private val delayTask = Runnable {
        resultCode = Activity.RESULT_OK
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoinsUnlockCheckoutFragmentBinding.inflate(inflater, container, false)
        binding.titleTV.text = getString(R.string.unlock_checkout, args.amount)
        binding.coinsBalanceTV.text = args.balance.toString()
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the listeners stops late ad callbacks from showing into, or closing, a dialog
        // whose view is gone.
        CoinUnlockCheckoutNativeAd.removeAdListeners()
        UnlockedSuccessEnterAd.removeAdListeners()
        // A rotation recreates the dialog, so no result is sent then; a null activity counts as
        // not changing, and the result is still sent.
        if (activity?.isChangingConfigurations != true) {
            setFragmentResult(REQUEST_CODE, bundleOf(RESULT_CODE to resultCode))
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val container = binding.adLayout
        // Only an empty container is filled, so repeated resumes of the same view do not add a
        // second ad.
        if (container.childCount <= 0) {
            with(CoinUnlockCheckoutNativeAd) {
                if (hasCache()) {
                    show(viewLifecycleOwner.lifecycle, container)
                } else {
                    addAdListener(object : AdListener() {
                        override fun onAdLoaded(oid: String) {
                            // The load may finish after the dialog pauses or leaves; showing is
                            // skipped then.
                            if (isAdded && isResumed) {
                                show(viewLifecycleOwner.lifecycle, container)
                            }
                        }
                    })
                    load(requireActivity())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wallpaper = args.wallpaper
        binding.cancelTV.setOnClickListener {
            resultCode = Activity.RESULT_CANCELED
            dismiss()
        }
        binding.ivLuckyAction.setOnClickListener {
            findNavController().navigate(
                NavGraphDirections.toCoins(PAGE_CHECKOUT_DIALOG, args.extraBundle)
            )
        }
        // With the flag off, OK closes at once with RESULT_OK; with it on, the close waits for an
        // ad callback unless both show and load return false.
        binding.okTV.setOnClickListener {
            if (hasShowUnlockedConfirm) {
                with(UnlockedSuccessEnterAd) {
                    UnlockedSuccessEnterAdListenerImpl().also {
                        addAdListener(it)
                    }
                    // With no ad unit nothing is loaded, and the dialog closes at once.
                    if (!show(requireActivity()) && !load(requireActivity())) {
                        closeCurrentPager()
                    }
                }
            } else {
                closeCurrentPager()
            }
        }
        binding.coinsEntryLayout.setOnClickListener {
            findNavController().navigate(
                NavGraphDirections.toCoins(PAGE_CHECKOUT_DIALOG, args.extraBundle)
            )
        }
        binding.outsideView.setOnClickListener {
            dialog?.cancel()
        }
        reportCoinCheckoutDialogShow(args.extraBundle)
    }

    /**
     * Every callback closes with RESULT_OK, so a load error, or an ad that loads but is not shown
     * here, still counts as a completed checkout.
     */
    inner class UnlockedSuccessEnterAdListenerImpl : AdListener() {

        override fun onAdLoadError(oid: String, errorMsg: String) {
            super.onAdLoadError(oid, errorMsg)
            closeCurrentPager()
        }

        override fun onAdLoaded(oid: String) {
            super.onAdLoaded(oid)
            closeCurrentPager()
        }

        // A cached ad is shown at once; the dialog closes with OK when it is closed.
        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            closeCurrentPager()
        }
    }

    /**
     * Posting defers dismiss to a later main-loop pass even at zero delay, so it never runs inside
     * an ad callback; the isAdded check skips calls that arrive after the fragment has left.
     */
    private fun closeCurrentPager(delayMillis: Long = 0L) {
        if (isAdded) {
            binding.okTV.postDelayed(delayTask, delayMillis)
        }
    }
}
