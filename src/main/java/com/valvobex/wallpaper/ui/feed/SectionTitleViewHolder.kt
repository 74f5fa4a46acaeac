/*
 * Shows a section title row from a SectionItem through data binding and adds a fixed leading icon;
 * the private constructor leaves from as the only way to create one.
 */
package com.valvobex.wallpaper.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.databinding.SectionTitleItemBinding

class SectionTitleViewHolder private constructor(private val binding: SectionTitleItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): SectionTitleViewHolder {
            val binding = SectionTitleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SectionTitleViewHolder(binding)
        }
    }

    fun bind(item: SectionItem) {
        binding.item = item
        // Forces the binding to apply now instead of on the next frame, so a recycled row never
        // draws the previous item's title.
        binding.executePendingBindings()
        binding.titleTV.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.section_title_leading,
            0,
            0,
            0
        )
    }
}
