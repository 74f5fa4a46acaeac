/*
 * Holds the title row of the DIY action list; it has no bind method, so its layout is shown as
 * inflated.
 */
package com.valvobex.wallpaper.ui.diy.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.databinding.ItemDiyActionTitleBinding
import com.valvobex.wallpaper.misc.IApply

class DiyTitleViewHolder(binding: ItemDiyActionTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object : IApply<ViewGroup, DiyTitleViewHolder> {
        override fun apply(from: ViewGroup): DiyTitleViewHolder {
            // The parent provides layout params but the row is not attached, since RecyclerView
            // adds rows itself.
            return DiyTitleViewHolder(ItemDiyActionTitleBinding.inflate(LayoutInflater.from(from.context), from, false))
        }
    }
}
