/*
 * Holds the header row of the set-wallpaper-success list; its companion implements IApply so that
 * a ViewGroup parent can be turned into a new holder with an inflated header layout.
 */
package com.valvobex.wallpaper.ui.setas

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.databinding.ItemSetWpSuccessHeaderBinding
import com.valvobex.wallpaper.misc.IApply

class SetWpSuccessInfoViewHolder(binding: ItemSetWpSuccessHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object : IApply<ViewGroup, SetWpSuccessInfoViewHolder> {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself.
         */
        override fun apply(from: ViewGroup) =
            SetWpSuccessInfoViewHolder(ItemSetWpSuccessHeaderBinding.inflate(LayoutInflater.from(from.context), from, false))
    }
}
