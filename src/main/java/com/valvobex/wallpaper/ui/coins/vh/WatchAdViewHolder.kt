/*
 * Shows one watch-ad row. The view model is handed to the data binding layout, then the item's
 * title and reward value are set on the views directly.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.WatchAdBinding
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel
import com.valvobex.wallpaper.ui.coins.WatchAdItem

class WatchAdViewHolder private constructor(
    private val binding: WatchAdBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): WatchAdViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = WatchAdBinding.inflate(layoutInflater, parent, false)
            return WatchAdViewHolder(binding)
        }
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        viewModel: CoinsCenterViewModel,
        watchAdItem: WatchAdItem
    ) {
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
        binding.executePendingBindings()
        binding.titleTV.text = watchAdItem.title
        // The reward label is R.string.value formatted with the item's value and looked up through
        // the button's context; the title and label are set after the pending bindings have run.
        binding.adCta.text = binding.adCta.context.getString(R.string.value, watchAdItem.value)
    }
}
