/*
 * Adapter for the drawer's mixed list. getItemViewType maps each DrawerItem subtype to a layout
 * id, onCreateViewHolder maps that id back to a holder, and onBindViewHolder binds only entry and
 * about rows. The public items list is replaced as a whole through submitList.
 */
package com.valvobex.wallpaper.ui.drawer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R

class DrawerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<DrawerItem>()

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so it compiles only if these four types cover every DrawerItem
        // subtype. A new subtype needs a branch here and in onCreateViewHolder.
        return when (val item = items[position]) {
            is DrawerAvatarItem -> R.layout.drawer_item_avatar
            is DrawerDividerItem -> R.layout.drawer_item_divider
            is DrawerAboutItem -> R.layout.drawer_item_about
            is DrawerEntryItem -> R.layout.drawer_item_entry
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.drawer_item_avatar -> DrawerAvatarItemViewHolder.create(parent)
            R.layout.drawer_item_divider -> DrawerDividerItemViewHolder.create(parent)
            R.layout.drawer_item_about -> DrawerAboutItemViewHolder.create(parent)
            R.layout.drawer_item_entry -> DrawerEntryItemViewHolder.create(parent)
            else -> DrawerDividerItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Avatar and divider holders have no bind, so those rows need nothing here.
        when (val item = items[position]) {
            is DrawerEntryItem -> if (holder is DrawerEntryItemViewHolder) holder.bind(item)
            is DrawerAboutItem -> if (holder is DrawerAboutItemViewHolder) holder.bind(item)
            else -> {}
        }
    }

    override fun getItemCount() = items.size

    fun submitList(list: List<DrawerItem>) {
        val oldCount = items.size
        items.clear()
        // Removal is announced before insertion, so a list going from 5 to 3 items reports 0–4
        // removed, then 0–2 inserted.
        notifyItemRangeRemoved(0, oldCount)
        items.addAll(list)
        notifyItemRangeInserted(0, list.size)
    }
}
