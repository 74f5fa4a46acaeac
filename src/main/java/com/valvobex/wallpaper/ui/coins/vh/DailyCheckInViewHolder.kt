/*
 * Shows one daily check-in row. The view model drives the data binding layout, while the item's
 * title and reward value are written to the views directly.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.DailyCheckInBinding
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel
import com.valvobex.wallpaper.ui.coins.DailyCheckInItem

class DailyCheckInViewHolder private constructor(
    private val binding: DailyCheckInBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): DailyCheckInViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = DailyCheckInBinding.inflate(layoutInflater, parent, false)
            return DailyCheckInViewHolder(binding)
        }
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        viewModel: CoinsCenterViewModel,
        dailyCheckInItem: DailyCheckInItem
    ) {
        // The lifecycle owner lets LiveData referenced by the layout update the row while the
        // owner is active.
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
        binding.executePendingBindings()

        binding.titleTV.text = dailyCheckInItem.title
        // R.string.value formats the item's value into the button label, using the button's own
        // context for the string lookup.
        binding.checkInCta.text =
            binding.checkInCta.context.getString(R.string.value, dailyCheckInItem.value)
    }
}
