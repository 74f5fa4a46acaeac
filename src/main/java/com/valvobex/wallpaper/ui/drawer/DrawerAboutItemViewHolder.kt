/*
 * View holder for the drawer's about row. create inflates DrawerItemAboutBinding, and bind writes
 * the item's versionName into versionTV.
 */
package com.valvobex.wallpaper.ui.drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.databinding.DrawerItemAboutBinding

class DrawerAboutItemViewHolder(
    val binding: DrawerItemAboutBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(drawerAboutItem: DrawerAboutItem) {
        binding.versionTV.text = drawerAboutItem.versionName
    }

    companion object {
        fun create(parent: ViewGroup): DrawerAboutItemViewHolder {
            // Passing false leaves the view unattached, because RecyclerView attaches holder views
            // itself.
            return DrawerAboutItemViewHolder(
                DrawerItemAboutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
