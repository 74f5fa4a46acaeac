/*
 * Tells ListAdapter how to diff success-screen feed lists: two items match only when they are the
 * same object, and the content check is then decided by item class.
 */
package com.valvobex.wallpaper.ui.setas

import androidx.recyclerview.widget.DiffUtil

import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.Wallpaper

object SetWpSuccessListDiffCallback : DiffUtil.ItemCallback<FeedItem>() {

    /**
     * Compares by identity, not equality, so an equal Wallpaper rebuilt as a new object counts as
     * one removal plus one insertion.
     */
    override fun areItemsTheSame(
        oldItem: FeedItem,
        newItem: FeedItem
    ) = oldItem === newItem

    /**
     * DiffUtil calls this only after areItemsTheSame returns true, so both arguments are the same
     * object. Listed classes yield true. An unlisted class such as FeedLoadingMore reaches else,
     * is reported as changed and has its row rebound.
     */
    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return when {
            oldItem is SetWpSuccessInfoItem && newItem is SetWpSuccessInfoItem -> {
                true
            }
            oldItem is Wallpaper && newItem is Wallpaper -> {
                oldItem == newItem
            }
            oldItem is SectionItem && newItem is SectionItem -> {
                oldItem == newItem
            }
            oldItem is NativeItem && newItem is NativeItem -> {
                oldItem == newItem
            }
            oldItem is SetWpSuccessNativeAdItem && newItem is SetWpSuccessNativeAdItem -> {
                true
            }
            oldItem is NativeItemPlaceholder && newItem is NativeItemPlaceholder -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
