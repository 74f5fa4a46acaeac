/*
 * Diffs lists of Multiple. Because identity decides sameness, an equal item rebuilt as a new
 * object counts as a removal plus an insertion, not an in-place change.
 */
package com.valvobex.wallpaper.ui.base

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.valvobex.wallpaper.data.model.Multiple

/** Items are the same when they are one object, and alike when they are equal. */
open class BaseMultipleItemCallBack : DiffUtil.ItemCallback<Multiple>() {
    override fun areItemsTheSame(oldItem: Multiple, newItem: Multiple): Boolean = oldItem === newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Multiple, newItem: Multiple): Boolean = oldItem == newItem
}
