/*
 * Styles each row of a continuous check-in sub-task list by whether it counts as completed. The
 * tasks list and completedTaskCount are not declared here, so they come from the base adapter.
 * onBindViewHolder gives each row its task and a completed flag, and the holder then switches the
 * background, text colors, coin icon and check mark together.
 */
package com.valvobex.wallpaper.ui.coins.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.databinding.ContinuousCheckInSubTaskBinding

class ContinuousCheckInSubTasksAdapter :
    BaseContinuousCheckInSubTasksAdapter<ContinuousCheckInSubTasksAdapter.ContinuousCheckInSubTasksViewHolder>() {

    override fun onBindViewHolder(holder: ContinuousCheckInSubTasksViewHolder, position: Int) {
        // A row counts as completed when its position is below completedTaskCount. With a count of
        // 3, positions 0 to 2 show as done and position 3 onward as not done.
        holder.bind(tasks[position], completedTaskCount > position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContinuousCheckInSubTasksViewHolder.create(parent)

    class ContinuousCheckInSubTasksViewHolder(
        private val binding: ContinuousCheckInSubTaskBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            task: Task,
            completed: Boolean
        ) {
            binding.run {
                this.task = task
                // Applies the new task binding at once rather than on the next frame, so a
                // recycled row does not briefly show the previous task's text.
                executePendingBindings()

                val backgroundRes =
                    if (completed) {
                        R.drawable.bg_coins_center_sub_task_enabled
                    } else {
                        R.drawable.bg_coins_center_sub_task_disabled
                    }

                val textColorRes =
                    if (completed) {
                        R.color.bg_coin_sub_text_enable_color
                    } else {
                        R.color.bg_coin_sub_text_disable_color
                    }

                val statusRes =
                    if (completed) {
                        R.drawable.coin_18dp
                    } else {
                        R.drawable.coin_gray
                    }

                // Every style is set on each bind, in both branches, so a recycled holder never
                // keeps the completed look of the row it showed before.
                contentLayout.setBackgroundResource(backgroundRes)
                titleTV.setTextColor(ContextCompat.getColor(this.root.context, textColorRes))
                valueTV.setTextColor(ContextCompat.getColor(this.root.context, textColorRes))

                statusIV.setImageResource(statusRes)
                checkIV.isVisible = completed
            }
        }

        companion object {
            /**
             * Passes false for attachToParent because RecyclerView attaches the row view itself.
             */
            fun create(parent: ViewGroup) = ContinuousCheckInSubTasksViewHolder(
                ContinuousCheckInSubTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
