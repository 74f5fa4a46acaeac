/*
 * A dialog that is a thin view over ContinuousCheckInViewModel. State arrives through LiveData
 * observed with the view's lifecycle, and one-shot events tell the dialog to show or load the
 * rewarded ad, toast a network error, play the check-in animation or close. Taps only call the
 * view model, and every resume asks it to refresh the status.
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.ContinuousCheckInDialogFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.ContinuousCheckInRewardedAd
import com.valvobex.wallpaper.misc.report.reportContinuousCheckInDialogShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.coins.adapter.ContinuousCheckInDialogSubTasksAdapter

/**
 * The main screen's check-in dialog: the days of the continuous check-in, the days done, and the
 * check-in of today (through ContinuousCheckInRewardedAd when it has an ad unit).
 */
class ContinuousCheckInDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and cleared when the view is destroyed, so the binding may be read only
     * while the view exists.
     */
    private var binding by autoCleared<ContinuousCheckInDialogFragmentBinding>()

    private val viewModel by viewModels<ContinuousCheckInViewModel> { getViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ContinuousCheckInDialogFragmentBinding.inflate(inflater, container, false)
        .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ContinuousCheckInDialogSubTasksAdapter()
        binding.subTasksRV.adapter = adapter
        // The seventh day, drawn large, takes two cells.
        (binding.subTasksRV.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Position 6 is the seventh day, because positions count from 0.
                override fun getSpanSize(position: Int) = if (position == 6) 2 else 1
            }
        binding.checkInTV.setOnClickListener { viewModel.continuousCheckIn(requireContext()) }
        binding.closeTV.setOnClickListener { viewModel.close() }

        // A null title keeps whatever text the layout gives.
        viewModel.continuousCheckInTaskTitle.observe(viewLifecycleOwner) { title ->
            title?.let { binding.titleTV.text = it }
        }
        viewModel.continuousCheckInSubTasks.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.continuousCheckInDays.observe(viewLifecycleOwner) { adapter.updateCompletedTaskCount(it) }
        // Both values feed the button, so a change in either one recomputes it from the current
        // value of both.
        viewModel.continuousCheckedIn.observe(viewLifecycleOwner) { updateCheckInButton() }
        viewModel.hasContinuousCheckInAdCache.observe(viewLifecycleOwner) { updateCheckInButton() }

        viewModel.showAdEvent.observe(viewLifecycleOwner, EventObserver {
            ContinuousCheckInRewardedAd.show(requireActivity())
        })
        viewModel.fillContinuousCheckInRewardedAdEvent.observe(viewLifecycleOwner, EventObserver {
            ContinuousCheckInRewardedAd.load(requireActivity())
        })
        viewModel.connectionErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext().applicationContext, R.string.network_error, Toast.LENGTH_SHORT).show()
        })
        // The day just checked in grows once, then the dialog closes.
        viewModel.startCheckedInAnimatorEvent.observe(viewLifecycleOwner, EventObserver { days ->
            val dayView = binding.subTasksRV.findViewHolderForAdapterPosition(days - 1)?.itemView
            // days counts from 1 and positions from 0, so 3 days animates position 2. If that row
            // is not laid out, the elvis closes the dialog at once without any animation.
            dayView?.animate()?.scaleX(1.2f)?.scaleY(1.2f)?.withEndAction { viewModel.close() }
                ?: viewModel.close()
        })
        // Allows state loss because closing can come at the end of an animation, after the host
        // may have saved its state.
        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver { dismissAllowingStateLoss() })

        // Reported each time the view is created, with the balance as it stands then, or 0.
        reportContinuousCheckInDialogShow(viewModel.coinBalance.value ?: 0)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshContinuousCheckInStatus()
    }

    /**
     * Today can be checked in once; with an ad unit, only while its ad is ready.
     */
    private fun updateCheckInButton() {
        // Example: when today is not checked in and an ad oid exists but no ad is cached, the
        // button stays disabled; with no oid it is enabled whatever the cache holds; a null
        // checked-in value counts as not checked in.
        binding.checkInTV.isEnabled = viewModel.continuousCheckedIn.value != true &&
            (!viewModel.hasContinuousCheckInRewardAdOid || viewModel.hasContinuousCheckInAdCache.value == true)
    }
}
