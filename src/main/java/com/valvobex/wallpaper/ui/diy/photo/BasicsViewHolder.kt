/*
 * Inflates and fills one row of the basic DIY photo list. The companion's apply creates the holder
 * from a parent ViewGroup, and bind writes an item's text and shows its drawable above the label.
 */
package com.valvobex.wallpaper.ui.diy.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.diy.PhotoItem
import com.valvobex.wallpaper.databinding.ItemDiyPhotoBasicsBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind

class BasicsViewHolder(
    val binding: ItemDiyPhotoBasicsBinding
) : RecyclerView.ViewHolder(binding.root),
    IBind<PhotoItem> {

    companion object : IApply<ViewGroup, BasicsViewHolder> {
        override fun apply(from: ViewGroup): BasicsViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            val binding =
                ItemDiyPhotoBasicsBinding.inflate(LayoutInflater.from(from.context), from, false)
            return BasicsViewHolder(binding)
        }
    }

    override fun bind(data: PhotoItem) {
        binding.tvPhotoBasics.text = data.text
        // Only the top slot is set; the null arguments clear any start, end and bottom drawables
        // left from an earlier bind.
        binding.tvPhotoBasics.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            data.srcCompat,
            null,
            null
        )
    }
}
