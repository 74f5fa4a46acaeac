/*
 * Base adapter for check-in sub-task lists that holds the tasks and a completed-task count, which
 * subclasses compare with each row's position when binding. Both setters redraw every row, since
 * one new count can change the state of many rows.
 */
package com.valvobex.wallpaper.ui.coins.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.coin.Task

abstract class BaseContinuousCheckInSubTasksAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Rows whose position is below this count are drawn as completed; it starts at zero, so no row
     * is completed until it is set.
     */
    var completedTaskCount: Int = 0
    val tasks: ArrayList<Task> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<Task>) {
        tasks.clear()
        tasks.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCompletedTaskCount(count: Int) {
        completedTaskCount = count
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

}
