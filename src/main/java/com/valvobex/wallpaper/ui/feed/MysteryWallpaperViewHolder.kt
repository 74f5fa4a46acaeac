/*
 * Binds a mystery wallpaper tile in the feed, sizing its title, verify button and gift image by
 * the item's grid span. bind picks the Big or Small sizes and padding from mysteryViewParams,
 * applies the two layout params from getMysteryViewHolderChildParams, and forwards taps to the
 * caller's callback. Holders can only be built through from, since the constructor is private.
 */
package com.valvobex.wallpaper.ui.feed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperItemMysteryBinding

class MysteryWallpaperViewHolder private constructor(private val binding: WallpaperItemMysteryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(wallpaper: Wallpaper, onItemClick: (Wallpaper) -> Unit) {
        // Flushes pending data-binding updates before the sizes and padding below are set by hand.
        binding.executePendingBindings()
        val context = binding.root.context
        val wallpaperEffectGrid = wallpaper.sectionItem.effectGrid
        val (bigParams, smallParams) = getMysteryViewHolderChildParams(context, wallpaperEffectGrid)
        // An effectGrid of exactly 2 selects the Big set; any other value, such as 1 or 3, falls
        // to the Small set.
        if (wallpaperEffectGrid == 2) {
            // Sizes are given in raw pixels, so the stored values must already be scaled for the
            // screen.
            binding.tvMysteryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mysteryViewParams.mysteryTitleBigVHSize)
            binding.btnMysteryVerify.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, mysteryViewParams.mysteryVerifyBigVHSize)
                setPadding(
                    mysteryViewParams.verifyBigPaddingRect.left,
                    mysteryViewParams.verifyBigPaddingRect.top,
                    mysteryViewParams.verifyBigPaddingRect.right,
                    mysteryViewParams.verifyBigPaddingRect.bottom
                )
            }
        } else {
            binding.tvMysteryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mysteryViewParams.mysteryTitleSmallVHSize)
            binding.btnMysteryVerify.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, mysteryViewParams.mysteryVerifySmallVHSize)
                setPadding(
                    mysteryViewParams.verifySmallPaddingRect.left,
                    mysteryViewParams.verifySmallPaddingRect.top,
                    mysteryViewParams.verifySmallPaddingRect.right,
                    mysteryViewParams.verifySmallPaddingRect.bottom
                )
            }
        }
        binding.ivMysteryGift.apply { layoutParams = bigParams }
        binding.tvMysteryTitle.apply { layoutParams = smallParams }
        // The listener is replaced on each bind, so a recycled holder reports the wallpaper it
        // currently shows.
        binding.root.setOnClickListener {
            onItemClick.invoke(wallpaper)
        }
    }

    companion object {
        fun from(parent: ViewGroup): MysteryWallpaperViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = WallpaperItemMysteryBinding.inflate(layoutInflater, parent, false)
            return MysteryWallpaperViewHolder(binding)
        }
    }
}
