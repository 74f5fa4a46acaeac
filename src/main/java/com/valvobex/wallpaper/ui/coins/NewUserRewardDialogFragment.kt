/*
 * Shows a full-screen, non-cancelable dialog that awards a new user a coin bonus, taking the
 * amount and source from navigation arguments. onViewCreated passes both to NewUserRewardViewModel
 * and shows the current balance. When the view model's startAnimatorEvent fires, startBalanceAnim
 * counts the shown balance up, the claim is published as a fragment result, and the dialog fades
 * out and dismisses itself. The view model's coinBalance is read twice: once for the initial text
 * and again when the animation starts.
 */
package com.valvobex.wallpaper.ui.coins

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.addListener
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.valvobex.util.getStatusBarHeight
import com.valvobex.util.transparentStatusBar
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.NewUserRewardDialogFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.report.reportNewUserRewardPageShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.dialog.BackKeyConsumer

class NewUserRewardDialogFragment : DialogFragment() {
    private var binding by autoCleared<NewUserRewardDialogFragmentBinding>()

    private val viewModel: NewUserRewardViewModel by viewModels { getViewModelFactory() }

    private val args: NewUserRewardDialogFragmentArgs by navArgs()

    /**
     * Reveals the balance overlay, animates the counter, then fades the whole dialog and dismisses
     * it when the count ends.
     */
    private fun startBalanceAnim() {
        binding.fakeCoinsEntryLayout.visibility = View.VISIBLE
        val oldValue = viewModel.coinBalance.value ?: 0
        // Counts from oldValue - args.value up to oldValue; with a balance of 150 and a reward of
        // 50, the text steps from 100 to 150.
        ValueAnimator.ofInt(oldValue - args.value, oldValue).apply {
            addUpdateListener { animator ->
                if (isAdded) {
                    binding.coinsBalanceTV.text = animator.animatedValue.toString()
                }
            }
            addListener(onEnd = {
                if (isAdded) {
                    binding.root.animate().alpha(0f).withEndAction {
                            if (isAdded) {
                                // The state-loss variant lets dismissal happen even if the fade
                                // ends after the fragment's state has been saved.
                                dismissAllowingStateLoss()
                            }
                        }
                }
            })
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, for the transparent
        // fullscreen theme to apply.
        setStyle(STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Outside taps and cancel are both disabled, and key events go to BackKeyConsumer, so
            // the user can only leave through the claim flow.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setOnKeyListener(
                BackKeyConsumer.INSTANCE_NEW_USER_REWARD
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            NewUserRewardDialogFragmentBinding.inflate(inflater, container, false).apply {
                viewmodel = this@NewUserRewardDialogFragment.viewModel
                lifecycleOwner = viewLifecycleOwner
            }
        // Resets the view model's claim flag to false every time a view is created.
        viewModel.hasBeingClaimEvent.value = false
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so one dialog can report more than one page show.
        reportNewUserRewardPageShow(args.source)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.let { transparentStatusBar(it) }

        // Pushes the overlay below the status bar, because the window's status bar is made
        // transparent just above.
        binding.fakeCoinsEntryLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = getStatusBarHeight()
        }
        // Falls back to 0 when no balance has loaded yet.
        binding.coinsBalanceTV.text = (viewModel.coinBalance.value ?: 0).toString()
        val value = args.value
        binding.countTV.text = getString(R.string.special_reward_count, value)
        viewModel.setRewardValue(value)
        viewModel.source = args.source

        // The fragment result is set right after the animation starts, so listeners learn of the
        // claim before the dialog is dismissed.
        viewModel.startAnimatorEvent
            .observe(viewLifecycleOwner, EventObserver {
                startBalanceAnim()
                setFragmentResult(
                    NEW_USER_REWARD_CLAIMED,
                    bundleOf(VALUE_CLAIMED to args.value)
                )
            })
    }

    /**
     * Request key and bundle key that callers use to read the claimed amount.
     */
    companion object {
        const val NEW_USER_REWARD_CLAIMED = "new_user_reward_claimed"
        const val VALUE_CLAIMED = "value_claimed"
    }
}
