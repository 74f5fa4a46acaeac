/*
 * Creates and binds the rows of the DIY action list on top of BaseMultipleAdapter, picking a title
 * row or an action row from the view type.
 */
package com.valvobex.wallpaper.ui.diy.action

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.DiyActionItem
import com.valvobex.wallpaper.ui.base.BaseMultipleAdapter

class DiyActionListAdapter : BaseMultipleAdapter() {

    override fun bindMultipleViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Multiple) {
        // Holders that are not action rows, such as the title row, return without binding. The
        // cast of item assumes every action row carries a DiyActionItem.
        val viewHolder = holder as? DiyItemViewHolder ?: return
        viewHolder.bind(item as DiyActionItem)
    }

    override fun createMultipleViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Every other view type, VIEW_TYPE_DIY_ITEM included, falls through to an action row.
            VIEW_TYPE_DIY_TITLE -> DiyTitleViewHolder.apply(parent)
            else -> DiyItemViewHolder.apply(parent)
        }
    }

    companion object {
        const val VIEW_TYPE_DIY_TITLE = 1
        const val VIEW_TYPE_DIY_ITEM = 3
    }
}
