/*
 * Builds the continuous check-in row. The view model goes to the data binding layout, and a new
 * sub-task adapter receives the item's sub-tasks and the observed count of checked-in days.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.databinding.ContinuousCheckInBinding
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel
import com.valvobex.wallpaper.ui.coins.ContinuousCheckInItem
import com.valvobex.wallpaper.ui.coins.adapter.ContinuousCheckInSubTasksAdapter

class ContinuousCheckInViewHolder private constructor(
    private val binding: ContinuousCheckInBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): ContinuousCheckInViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ContinuousCheckInBinding.inflate(layoutInflater, parent, false)
            return ContinuousCheckInViewHolder(binding)
        }
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        viewModel: CoinsCenterViewModel,
        continuousCheckInItem: ContinuousCheckInItem
    ) {
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
        // A fresh adapter is created on every bind, so the nested list never keeps sub-tasks from
        // an item this holder showed before.
        val subTasksAdapter = ContinuousCheckInSubTasksAdapter()

        // The list is submitted before the observer is added, and observing on an active owner
        // delivers the latest day count, if there is one, straight away.
        subTasksAdapter.submitList(continuousCheckInItem.subTasks)
        // The days already checked in show as done, and follow each new check-in.
        viewModel.continuousCheckInDays.observe(lifecycleOwner) { subTasksAdapter.updateCompletedTaskCount(it) }
        binding.continuousCheckTasksRV.adapter = subTasksAdapter

        binding.executePendingBindings()

        binding.continuousCheckInTitleTV.text = continuousCheckInItem.title
    }
}
