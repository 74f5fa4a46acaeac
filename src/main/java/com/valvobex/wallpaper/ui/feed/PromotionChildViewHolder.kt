/*
 * Binds one promotion entry inside the horizontal promotion strip: it shows the entry's name,
 * toggles a status badge and loads the entry image with Glide. The companion's apply inflates the
 * row layout without attaching it, since RecyclerView attaches the view itself. bind is then
 * called for each item the adapter assigns, and the image is sized from the shared childSize pair.
 */
package com.valvobex.wallpaper.ui.feed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valvobex.util.isLowRamDevice
import com.valvobex.util.isPackageInstalled
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.promotion.PromotionItem
import com.valvobex.wallpaper.databinding.ItemPromotionChildViewBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind

class PromotionChildViewHolder(
    val binding: ItemPromotionChildViewBinding
) : RecyclerView.ViewHolder(binding.root), IBind<PromotionItem> {

    companion object : IApply<ViewGroup, PromotionChildViewHolder> {
        override fun apply(from: ViewGroup): PromotionChildViewHolder {
            return PromotionChildViewHolder(
                ItemPromotionChildViewBinding.inflate(LayoutInflater.from(from.context), from, false)
            )
        }
    }

    override fun bind(data: PromotionItem) {
        val context = binding.root.context
        with(binding) {
            tvChildPromotion.text = data.name
            ivAdStatus.apply {
                // The badge is visible only for type 1 entries whose applicationId is not
                // installed; every other case, including installed type 1 apps, hides it.
                if (data.type == 1) {
                    if (isPackageInstalled(data.applicationId, context.packageManager)) {
                        hide()
                    } else {
                        show()
                    }
                } else {
                    hide()
                }
            }
        }
        // Low-RAM devices skip the crossfade and bypass Glide's memory cache to keep memory use
        // down.
        val isLowRamDevice = context.isLowRamDevice()
        val transitionOptions: TransitionOptions<*, in Drawable> =
            if (isLowRamDevice) GenericTransitionOptions.withNoTransition()
            else DrawableTransitionOptions.withCrossFade()
        Glide.with(context).load(data.imgUrl)
            .transition(transitionOptions)
            .placeholder(R.color.bg_feed_item_place_holder)
            .error(R.color.bg_feed_item_place_holder)
            .skipMemoryCache(isLowRamDevice)
            .override(childSize.first, childSize.second)
            .into(binding.ivChildPromotion)
    }
}
