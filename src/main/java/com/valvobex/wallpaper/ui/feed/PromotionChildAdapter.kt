/*
 * Backs a nested list of promotion cards. refreshList replaces the adapter's own copy of the items
 * and redraws every row; each bound card forwards taps, with its item and position, to the
 * optional view model.
 */
package com.valvobex.wallpaper.ui.feed

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.data.model.promotion.PromotionItem

class PromotionChildAdapter : RecyclerView.Adapter<PromotionChildViewHolder>() {

    private val promotionList = ArrayList<PromotionItem>()
    var viewModel:WallpapersViewModel? = null

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList(list: List<PromotionItem>) {
        // Copying means later changes to the caller's list only show after another refreshList
        // call.
        promotionList.clear()
        promotionList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PromotionChildViewHolder, position: Int) {
        val item = promotionList[position]
        holder.bind(item)
        holder.binding.cardChildPromotion.setOnClickListener {
                // While viewModel is null, taps do nothing.
                viewModel?.clickFeedPromotionItem(item,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionChildViewHolder {
        return PromotionChildViewHolder.apply(parent)
    }

    override fun getItemCount(): Int {
        return promotionList.size
    }

}
