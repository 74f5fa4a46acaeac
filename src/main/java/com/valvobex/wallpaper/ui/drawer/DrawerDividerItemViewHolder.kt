/*
 * Holds a drawer divider row with no data to bind. DrawerAdapter also falls back to this holder
 * for unknown view types. create inflates without attaching, and leaves attachment to
 * RecyclerView.
 */
package com.valvobex.wallpaper.ui.drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.databinding.DrawerItemDividerBinding

class DrawerDividerItemViewHolder(
    binding: DrawerItemDividerBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): DrawerDividerItemViewHolder {
            return DrawerDividerItemViewHolder(
                DrawerItemDividerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
