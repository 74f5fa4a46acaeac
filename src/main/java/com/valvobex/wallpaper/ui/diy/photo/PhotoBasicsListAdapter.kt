/*
 * Shows PhotoItem rows in a RecyclerView and reports taps through onItemClick. refresh replaces
 * the whole backing list and redraws every row. Click listeners are attached once per holder and
 * look up the item by the holder's current position, so they stay correct when rows are reused.
 */
package com.valvobex.wallpaper.ui.diy.photo

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.diy.PhotoItem

class PhotoBasicsListAdapter : RecyclerView.Adapter<BasicsViewHolder>() {

    /**
     * Receives the tapped item and its position; it is set to null on detach, so it must be
     * assigned again if the adapter is reattached.
     */
    var onItemClick: ((PhotoItem, Int) -> Unit)? = null



    private val basicsList = arrayListOf<PhotoItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsViewHolder {
        val holder = BasicsViewHolder.apply(parent)
        holder.itemView.setOnClickListener {
            // The position is read at click time; clicks arriving while it is NO_POSITION, such as
            // during removal, are ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClick?.invoke(basicsList[position], position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BasicsViewHolder, position: Int) {
        holder.bind(basicsList[position])
    }

    override fun getItemCount(): Int {
        return basicsList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh(list: List<PhotoItem>) {
        // The items are copied into the private list, so later changes to the passed list do not
        // reach the adapter until refresh is called again.
        basicsList.clear()
        basicsList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        onItemClick = null
    }
}
