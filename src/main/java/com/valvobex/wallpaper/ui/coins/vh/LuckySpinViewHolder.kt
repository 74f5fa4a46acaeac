/*
 * A row that starts the lucky spin when tapped. Unlike the other holders here, it is created
 * through the IApply companion and bound through IBind with only the view model.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.databinding.ItemLuckySpinBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel

class LuckySpinViewHolder(private val binding: ItemLuckySpinBinding) :
    RecyclerView.ViewHolder(binding.root), IBind<CoinsCenterViewModel> {

    private var _viewModel: CoinsCenterViewModel? = null

    override fun bind(data: CoinsCenterViewModel) {
        // The click listener reads the stored view model when the tap happens, so a later bind
        // with another view model redirects taps to it.
        _viewModel = data

        binding.root.setOnClickListener {
            _viewModel?.startLuckySpin()
        }
    }

    companion object : IApply<ViewGroup, LuckySpinViewHolder> {
        override fun apply(from: ViewGroup): LuckySpinViewHolder {
            val inflater = LayoutInflater.from(from.context)
            val binding = ItemLuckySpinBinding.inflate(inflater, from, false)
            return LuckySpinViewHolder(binding)
        }
    }
}
