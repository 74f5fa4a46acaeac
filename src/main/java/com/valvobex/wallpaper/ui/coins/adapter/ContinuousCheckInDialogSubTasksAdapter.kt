/*
 * Adapter for the continuous check-in dialog that draws each Task in a row whose style depends on
 * whether the row falls inside the completed count inherited from the base adapter. Position 6
 * uses a large layout and every other position uses a small one. Both holders share one abstract
 * holder: each subclass writes the task into its data binding, and the base bind then applies the
 * completed or pending background, text color and check mark through the views each subclass
 * exposes.
 */
package com.valvobex.wallpaper.ui.coins.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.databinding.ContinuousCheckInDialogSubTaskLargeBinding
import com.valvobex.wallpaper.databinding.ContinuousCheckInDialogSubTaskSmallBinding

class ContinuousCheckInDialogSubTasksAdapter :
    BaseContinuousCheckInSubTasksAdapter<ContinuousCheckInDialogSubTasksAdapter.ContinuousCheckInSubTasksViewHolder>() {

    override fun onBindViewHolder(holder: ContinuousCheckInSubTasksViewHolder, position: Int) {
        // A row counts as completed when its position is below the count. With completedTaskCount
        // 3, positions 0, 1 and 2 are completed and position 3 onward are not.
        holder.bind(tasks[position], completedTaskCount > position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContinuousCheckInSubTasksViewHolder {
        // Any view type other than the large layout id falls through to the small holder.
        return if (viewType == R.layout.continuous_check_in_dialog_sub_task_large) {
            ContinuousCheckInSubTasksLargeViewHolder.create(parent)
        } else {
            ContinuousCheckInSubTasksSmallViewHolder.create(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the seventh row, at index 6, gets the large layout. A list with fewer than seven
        // tasks never shows a large row, and rows after index 6 are small again.
        return if (position == 6) {
            R.layout.continuous_check_in_dialog_sub_task_large
        } else {
            R.layout.continuous_check_in_dialog_sub_task_small
        }
    }

    /**
     * Each subclass exposes its views through these abstract properties, so one bind
     * implementation can style both layouts.
     */
    abstract class ContinuousCheckInSubTasksViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract val contentLayout: View
        abstract val statusIV: ImageView
        abstract val titleTV: TextView
        abstract val valueTV: TextView
        abstract val checkIV: ImageView

        /**
         * Styling sets all four properties in both branches, so a recycled row never keeps the
         * state of the task it showed before.
         */
        open fun bind(task: Task, completed: Boolean) {
            with(itemView.context) {
                // A completed row gets the enabled background, white text and a visible check
                // mark; a pending row gets the disabled background, the card title color and a
                // hidden check.
                val backgroundRes = if (completed) {
                    R.drawable.bg_coins_center_sub_task_enabled
                } else {
                    R.drawable.bg_coins_center_sub_task_disabled
                }
                val textColorRes = if (completed) {
                    R.color.white
                } else {
                    R.color.get_coins_card_title
                }
                contentLayout.setBackgroundResource(backgroundRes)
                titleTV.setTextColor(ContextCompat.getColor(this, textColorRes))
                valueTV.setTextColor(ContextCompat.getColor(this, textColorRes))
                checkIV.isVisible = completed
            }
        }
    }

    /**
     * Each view property reads straight from the generated binding for the small layout.
     */
    class ContinuousCheckInSubTasksSmallViewHolder(val binding: ContinuousCheckInDialogSubTaskSmallBinding) :
        ContinuousCheckInSubTasksViewHolder(binding.root) {
        override val contentLayout: LinearLayout
            get() = binding.contentLayout
        override val statusIV: ImageView
            get() = binding.statusIV
        override val titleTV: TextView
            get() = binding.titleTV
        override val valueTV: TextView
            get() = binding.valueTV
        override val checkIV: ImageView
            get() = binding.checkIV

        /**
         * executePendingBindings writes the task into the views right away instead of on the next
         * frame, so the row is filled before the shared styling runs and before RecyclerView
         * measures it.
         */
        override fun bind(task: Task, completed: Boolean) {
            binding.task = task
            binding.executePendingBindings()
            super.bind(task, completed)
        }

        companion object {
            /**
             * The row is inflated with attachToParent set to false because RecyclerView attaches
             * item views itself.
             */
            fun create(parent: ViewGroup): ContinuousCheckInSubTasksViewHolder {
                val binding = ContinuousCheckInDialogSubTaskSmallBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return ContinuousCheckInSubTasksSmallViewHolder(binding)
            }
        }
    }

    /**
     * Same as the small holder, but backed by the large layout's binding.
     */
    class ContinuousCheckInSubTasksLargeViewHolder(val binding: ContinuousCheckInDialogSubTaskLargeBinding) :
        ContinuousCheckInSubTasksViewHolder(binding.root) {
        override val contentLayout: LinearLayout
            get() = binding.contentLayout
        override val statusIV: ImageView
            get() = binding.statusIV
        override val titleTV: TextView
            get() = binding.titleTV
        override val valueTV: TextView
            get() = binding.valueTV
        override val checkIV: ImageView
            get() = binding.checkIV

        override fun bind(task: Task, completed: Boolean) {
            binding.task = task
            binding.executePendingBindings()
            super.bind(task, completed)
        }

        companion object {
            /**
             * Returns the concrete large type, which still satisfies the abstract holder type that
             * onCreateViewHolder returns.
             */
            fun create(parent: ViewGroup): ContinuousCheckInSubTasksLargeViewHolder {
                val binding = ContinuousCheckInDialogSubTaskLargeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return ContinuousCheckInSubTasksLargeViewHolder(binding)
            }
        }
    }
}
