/*
 * Supplies the row view for a loading-more indicator in a RecyclerView; there is no bind step, so
 * the inflated layout is shown as is.
 */
package com.valvobex.wallpaper.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.databinding.ItemLoadingMoreBinding

class LoadingViewHolder(itemLoadMoreBinding: ItemLoadingMoreBinding) :
    RecyclerView.ViewHolder(itemLoadMoreBinding.root) {

    companion object {
        fun create(parent: ViewGroup): LoadingViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the item view to the list itself.
            val binding = ItemLoadingMoreBinding.inflate(layoutInflater, parent, false)
            return LoadingViewHolder(binding)
        }
    }
}
