/*
 * Data-binding adapter that feeds an items list into the feed RecyclerView.
 */
package com.valvobex.wallpaper.ui.feed

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.FeedItem

@BindingAdapter("items")
fun setItems(recyclerView: RecyclerView, items: List<FeedItem>?) {
    items?.let {
        (recyclerView.adapter as WallpapersAdapter).submitList(it)
    }
}
