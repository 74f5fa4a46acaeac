package com.valvobex.wallpaper.ui.my

import androidx.recyclerview.widget.DiffUtil
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Wallpaper

object MyWallpaperDiffCallback : DiffUtil.ItemCallback<FeedItem>() {

  override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
    // Contents match only when both items are Wallpapers or both are NativeItems and they are
    // equal. Mixed pairs or any other FeedItem type count as changed.
    return if (oldItem is Wallpaper && newItem is Wallpaper) oldItem == newItem
    else if (oldItem is NativeItem && newItem is NativeItem) oldItem == newItem
    else false
  }

  override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
    // Identity means a new instance with equal data is treated as a different item and is removed
    // and reinserted.
    return oldItem === newItem
  }
}
