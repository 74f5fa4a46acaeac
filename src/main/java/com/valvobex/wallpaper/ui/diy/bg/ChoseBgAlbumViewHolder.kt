/*
 * Builds and binds the album tile of the background chooser: the companion inflates the layout,
 * and bind sets the tile's shape.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.util.screenRatio
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.databinding.ItemChoseBgAlbumBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind

class ChoseBgAlbumViewHolder(val binding: ItemChoseBgAlbumBinding) :
    RecyclerView.ViewHolder(binding.root),
    IBind<Multiple> {
    override fun bind(data: Multiple) {
        // Only the screen ratio sets the shape. The bound Multiple is not read, so every album
        // tile has the same shape.
        binding.rlChoseAlbum.setRatio(binding.root.context.screenRatio())
    }

    companion object : IApply<ViewGroup, ChoseBgAlbumViewHolder> {
        override fun apply(from: ViewGroup): ChoseBgAlbumViewHolder {
            // Inflating against the parent without attaching gives the root layout params of the
            // parent's type, while RecyclerView attaches the view itself.
            return ChoseBgAlbumViewHolder(
                ItemChoseBgAlbumBinding.inflate(
                    LayoutInflater.from(from.context),
                    from,
                    false
                )
            )
        }
    }
}
