package com.valvobex.wallpaper.ui.base

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.Multiple

/**
 * A single lazily created callback is shared by every adapter that keeps the default.
 */
private val defaultItemCallBack by lazy { BaseMultipleItemCallBack() }

/**
 * A multiple ListAdapter that enables type checking.
 * Based on a [ListAdapter], it means that its operations run on a background thread.
 * Finally it will be dispatched back to the UI thread.
 */
abstract class BaseMultipleAdapter(
    diffUtil: BaseMultipleItemCallBack = defaultItemCallBack
) : ListAdapter<Multiple, RecyclerView.ViewHolder>(diffUtil) {

    var onItemHolderClickListener: OnMultipleItemHolderClickListener? = null

    fun getMultiple(position: Int): Multiple {
        return getItem(position)
    }

    /**
     * The cast is unchecked, so a mismatched D throws ClassCastException where the caller uses the
     * result.
     */
    fun <D : Multiple> getTargetMultiple(position: Int): D? {
        val item = getItem(position)
        return if (item !is Multiple) null else {
            item as D
        }
    }

    abstract fun createMultipleViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bindMultipleViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, item: Multiple
    )

    public final override fun getItem(position: Int): Multiple {
        return super.getItem(position)
    }

    /**
     * The view type comes from each item, so createMultipleViewHolder must handle every value
     * getViewType returns.
     */
    final override fun getItemViewType(position: Int): Int {
        return getItem(position).getViewType()
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = createMultipleViewHolder(parent, viewType)
        // The listener is captured once at creation. Setting one later leaves existing holders
        // without clicks. The position is read at click time; a click at NO_POSITION is dropped.
        onItemHolderClickListener?.let {
            holder.itemView.setOnClickListener { _ ->
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                it.onItemHolderClick(holder, holder.bindingAdapterPosition)
            }
        }
        return holder
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindMultipleViewHolder(holder, position, getMultiple(position))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun submitList(list: List<Multiple>?) {
        // Every row is rebound on each submit, on top of the diff updates ListAdapter dispatches.
        super.submitList(list)
        notifyDataSetChanged()
    }
}
