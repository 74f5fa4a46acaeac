/*
 * Shows a full-screen dialog that the user cannot cancel, with the coin balance and the coins just
 * awarded. It has an OK button and an optional "again" button. The numbers and the flag travel in
 * the arguments set by newInstance and are read back in onCreate. Each button reports FUNCTION_OK
 * or FUNCTION_AGAIN to onFunctionCallBackListener and then dismisses the dialog. The listener is a
 * plain field, so a fragment the system recreates has none until the caller sets it again.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.os.bundleOf
import androidx.core.view.isGone

import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.DialogFragmentLuckyAwardBinding
import com.valvobex.wallpaper.misc.OnFunctionCallBackListener
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.TransparentFullscreenDialogFragment

class LuckyAwardDialogFragment: TransparentFullscreenDialogFragment() {

    /**
     * newInstance keeps these three in the arguments, and onCreate reads them back, so a
     * recreated fragment shows the same values.
     */
    private var coinBalance: Int = 0

    private var coinAward: Int = 0

    private var isShowAgain: Boolean = true

    /**
     * If this is null, the buttons only dismiss the dialog and nothing hears which one was
     * pressed.
     */
    var onFunctionCallBackListener: OnFunctionCallBackListener<Int>? = null

    private var binding: DialogFragmentLuckyAwardBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            coinBalance = getInt("coin_balance")
            coinAward = getInt("coin_award")
            // A missing show_again key reads as true, which matches the field default. A missing
            // coin key reads as 0.
            isShowAgain = getBoolean("show_again", true)
        }
        // setStyle has to run before the dialog is built, so it is called here in onCreate and not
        // in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogFragmentLuckyAwardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // With cancelling and outside touches turned off, neither the back key nor a tap
            // outside closes the dialog, so the user leaves through the buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener { }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            coinLayout.setBalanceText(coinBalance.toString())
            tvAwardText.text = getString(R.string.lucky_award_text, coinAward.toString())
            // The again button is hidden when isShowAgain is false. With showAgain false, only OK
            // is visible.
            flAgain.isGone = !isShowAgain
            tvAwardOk.setOnClickListener {
                onFunctionCallBackListener?.onCallBack(FUNCTION_OK)
                dismiss()
            }
            flAgain.setOnClickListener {
                // The click handler checks the same flag again, so FUNCTION_AGAIN is only reported
                // when the again option is allowed.
                if (isShowAgain) {
                    onFunctionCallBackListener?.onCallBack(FUNCTION_AGAIN)
                    dismiss()
                }
            }
        }
    }

    companion object {

        /**
         * These are the values passed to onFunctionCallBackListener.onCallBack, so a caller can
         * tell OK from again.
         */
        const val FUNCTION_OK = 1
        const val FUNCTION_AGAIN = 2

        fun newInstance(
            coinBalance: Int,
            awardCoin: Int,
            showAgain: Boolean
        ): LuckyAwardDialogFragment {
            return LuckyAwardDialogFragment().apply {
                // These keys must match the ones onCreate reads back, or the dialog shows the
                // defaults.
                arguments = bundleOf("coin_balance" to coinBalance, "coin_award" to awardCoin, "show_again" to showAgain)
            }
        }
    }
}
