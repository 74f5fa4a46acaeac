/*
 * Wraps the guide layout in a RecyclerView row whose content comes from data binding against the
 * view model.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.databinding.CoinsGuideBinding
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel

class CoinsCenterGuideViewHolder private constructor(
    private val binding: CoinsGuideBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): CoinsCenterGuideViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = CoinsGuideBinding.inflate(layoutInflater, parent, false)
            return CoinsCenterGuideViewHolder(binding)
        }
    }

    fun bind(lifecycleOwner: LifecycleOwner, viewModel: CoinsCenterViewModel) {
        // The lifecycle owner lets LiveData used by the layout refresh the row, and
        // executePendingBindings then applies the values at once rather than on the next frame.
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }
}
