/*
 * A row click callback that receives the holder and its position; as a fun interface it can be
 * written as a lambda.
 */
package com.valvobex.wallpaper.ui.base

import androidx.recyclerview.widget.RecyclerView

fun interface OnMultipleItemHolderClickListener {
    fun onItemHolderClick(holder: RecyclerView.ViewHolder, position: Int)
}
