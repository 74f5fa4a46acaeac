/*
 * Holds the drawer's avatar row. It keeps no binding reference and has no bind method, so the
 * inflated layout is shown as it is. create inflates without attaching, and leaves attachment to
 * RecyclerView.
 */
package com.valvobex.wallpaper.ui.drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.databinding.DrawerItemAvatarBinding

class DrawerAvatarItemViewHolder(
    binding: DrawerItemAvatarBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): DrawerAvatarItemViewHolder {
            return DrawerAvatarItemViewHolder(
                DrawerItemAvatarBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
