/*
 * Wraps the VIP task layout in a RecyclerView row, and all of its content comes from the layout's
 * data binding against the view model.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.databinding.CoinCenterVipTaskBinding
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel

class VipTaskViewHolder private constructor(
    private val binding: CoinCenterVipTaskBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): VipTaskViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = CoinCenterVipTaskBinding.inflate(layoutInflater, parent, false)
            return VipTaskViewHolder(binding)
        }
    }

    fun bind(lifecycleOwner: LifecycleOwner, viewModel: CoinsCenterViewModel) {
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
        // Applies the bound values immediately, so the row is laid out with them instead of
        // waiting for the next frame.
        binding.executePendingBindings()
    }
}
