/*
 * Shows subscription plans as a single-choice list. submitList replaces every item and redraws the
 * list, and each row shows its plan title with a checked or unchecked icon. Tapping a row moves
 * the selection. The selection is only an index that starts at 0, so getSelectedSku reads the sku
 * at that index.
 */
package com.valvobex.wallpaper.ui.subscribe

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.SubscribeItemBinding

class SubscribeAdapter(private val viewModel: SubscriptionViewModel) :
    RecyclerView.Adapter<SubscribeAdapter.SubscribeViewHolder>() {

    private val items = ArrayList<Subs>()
    /**
     * This is an index, not an id. submitList does not reset it, so after a new list arrives it
     * points at whatever item now sits at that index.
     */
    private var selectedPosition = 0

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<Subs>) {
        items.clear()
        items.addAll(list)
        // The whole list is swapped and no diff is computed, so a full redraw is needed.
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: SubscribeViewHolder, position: Int) {
        holder.bind(viewModel, items[position], position == selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeViewHolder {
        // The click listener is set once per holder when it is created. It therefore reads the
        // holder's position at click time rather than capturing one here.
        return SubscribeViewHolder.from(parent).also { holder ->
            holder.itemView.setOnClickListener {
                // This can be RecyclerView.NO_POSITION (-1) if the item was removed before the
                // click was handled. In that case getSelectedSku later returns null.
                val bindingAdapterPosition = holder.bindingAdapterPosition
                val oldSelect = selectedPosition
                selectedPosition = bindingAdapterPosition
                // Both the old row and the new row are rebound, so one loses its checked icon and
                // the other gains it. Example: with the selection on 0, tapping row 2 rebinds rows
                // 0 and 2.
                notifyItemChanged(oldSelect)
                notifyItemChanged(bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class SubscribeViewHolder(private val binding: SubscribeItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(viewModel: SubscriptionViewModel, subs: Subs, selected: Boolean) {

            val resId = if (selected) {
                R.drawable.ic_subscribe_choosed
            } else {
                R.drawable.ic_subscribe_choose
            }
            binding.titleTV.text = subs.title(itemView.context)
            // The icon goes on the start edge, so it switches sides in right-to-left layouts.
            binding.titleTV.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
        }



        companion object {
            fun from(parent: ViewGroup): SubscribeViewHolder {
                val binding = SubscribeItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return SubscribeViewHolder(binding)
            }
        }
    }

    fun getSelectedSku(): String? {
        // This gives null when the list is empty or the index is out of range. Example: with 3
        // items and a selection of 5, the result is null.
        return items.getOrNull(selectedPosition)?.sku
    }
}
