/*
 * Adapter for the background chooser list. It picks an album or image holder by view type and
 * binds each holder with the item at its position.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.ImageItem
import com.valvobex.wallpaper.ui.base.BaseMultipleAdapter

class ChoseBgListAdapter : BaseMultipleAdapter() {

    companion object {
        const val CHOSE_VIEW_TYPE_ALBUM = 1
        const val CHOSE_VIEW_TYPE_NORMAL = 3
    }

    override fun bindMultipleViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Multiple) {
        if (holder is ChoseBgAlbumViewHolder) {
            holder.bind(item)
        } else if (holder is ChoseItemViewHolder) {
            // The image holder is given the typed ImageItem for this position. When that lookup
            // yields null, bind is not called and the holder shows whatever it showed before.
            getTargetMultiple<ImageItem>(position)?.let {
                holder.bind(it)
            }
        }
    }

    override fun createMultipleViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only CHOSE_VIEW_TYPE_ALBUM (1) makes an album tile. Every other type,
        // CHOSE_VIEW_TYPE_NORMAL (3) included, makes an image tile.
        return if (viewType == CHOSE_VIEW_TYPE_ALBUM) {
            ChoseBgAlbumViewHolder.apply(parent)
        } else {
            ChoseItemViewHolder.apply(parent)
        }
    }

}
