/*
 * Gives RecyclerView items different spacing at the ends than between them.
 */
package com.valvobex.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Offsets the first item by [first], the last by [last] and every other item by [middle]. */
class SimpleRectItemDecoration(private val first: Rect, private val last: Rect, private val middle: Rect) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(
            when (position) {
                // A single item matches 0 first and gets first. A view no longer in the adapter
                // reports position -1, which gets last when the adapter is empty or null and
                // middle otherwise.
                0 -> first
                (parent.adapter?.itemCount ?: 0) - 1 -> last
                else -> middle
            }
        )
    }
}
