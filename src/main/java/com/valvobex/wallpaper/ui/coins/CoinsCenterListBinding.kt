/*
 * Lets a layout bind a list to a RecyclerView through an items attribute; the list goes to the
 * CoinsCenterAdapter already set on that RecyclerView.
 */
package com.valvobex.wallpaper.ui.coins

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.ui.coins.adapter.CoinsCenterAdapter

@BindingAdapter("items")
fun setItems(recyclerView: RecyclerView, items: List<CoinsCenterItem>?) {
    // A null list is ignored; any other adapter type fails the cast.
    items?.let {
        (recyclerView.adapter as CoinsCenterAdapter).submitList(it)
    }
}
