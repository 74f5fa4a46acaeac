/*
 * Supplies a RecyclerView row with the placeholder layout; the binding is public and there is no
 * bind method, so any content is set by whoever holds the binding.
 */
package com.valvobex.wallpaper.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.databinding.ItemPlaceholderBinding

class PlaceholderViewHolder(val binding: ItemPlaceholderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): PlaceholderViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemPlaceholderBinding.inflate(layoutInflater, parent, false)
            return PlaceholderViewHolder(binding)
        }
    }
}
