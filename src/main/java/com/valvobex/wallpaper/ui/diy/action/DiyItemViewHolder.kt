/*
 * Holds one DIY action row and fills its views from a DiyActionItem; the companion inflates the
 * row layout for a given parent.
 */
package com.valvobex.wallpaper.ui.diy.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.diy.DiyActionItem
import com.valvobex.wallpaper.databinding.ItemDiyActionBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind

class DiyItemViewHolder(val binding: ItemDiyActionBinding) : RecyclerView.ViewHolder(binding.root), IBind<DiyActionItem> {

    override fun bind(data: DiyActionItem) {
        with(binding) {
            // bgDrawable becomes the background of the action view, while iconDrawable becomes the
            // image content of the state view.
            ivAction.background = data.bgDrawable
            tvAction.text = data.text
            ivActionState.setImageDrawable(data.iconDrawable)
        }
    }

    companion object : IApply<ViewGroup, DiyItemViewHolder> {
        override fun apply(from: ViewGroup): DiyItemViewHolder {
            // attachToRoot is false because RecyclerView adds the row to the list itself; the
            // parent still supplies its layout params.
            return DiyItemViewHolder(ItemDiyActionBinding.inflate(LayoutInflater.from(from.context), from, false))
        }
    }
}
