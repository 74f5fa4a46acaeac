/*
 * Holder for a clickable drawer entry. bind sets the title, sets the icon only when the item has
 * one, and makes the whole row run the item's click listener.
 */
package com.valvobex.wallpaper.ui.drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.databinding.DrawerItemEntryBinding

class DrawerEntryItemViewHolder(
    val binding: DrawerItemEntryBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DrawerEntryItem) {
        item.icon?.let {
            binding.iconIV.setImageDrawable(it)
        }
        binding.nameTV.text = item.title
        // Setting a listener replaces any listener left from an earlier bind of this recycled
        // holder.
        binding.root.setOnClickListener(item.onClick)
    }

    companion object {
        fun create(parent: ViewGroup): DrawerEntryItemViewHolder {
            return DrawerEntryItemViewHolder(
                DrawerItemEntryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
