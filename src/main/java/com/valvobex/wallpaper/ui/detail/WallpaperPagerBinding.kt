/*
 * Data-binding adapters for the detail screen. One fills an image with a blurred micro-thumbnail
 * of a wallpaper, and the other pushes a wallpaper list into the pager's adapter.
 */
package com.valvobex.wallpaper.ui.detail

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.subgarden.airbrush.loaders.TinyThumb
import com.valvobex.util.isLowRamDevice
import com.valvobex.wallpaper.data.model.Wallpaper

@BindingAdapter(value = ["blur"])
fun blur(imageView: ImageView, wallpaper: Wallpaper?) {
    // A null wallpaper clears the image, so a reused view shows no old picture.
    if (wallpaper == null) {
        imageView.setImageDrawable(null)
        return
    }

    val context = imageView.context
    // On low-RAM devices no thumbnail is decoded at all.
    if (context.isLowRamDevice()) {
        imageView.setImageDrawable(null)
        return
    }

    val microThumb = wallpaper.microThumb
    // A missing or empty micro-thumbnail returns without clearing, so whatever image was set
    // before stays.
    if (microThumb.isNullOrEmpty()) {
        return
    }
    Glide.with(context)
        .load(TinyThumb(microThumb))
        .centerCrop()
        .skipMemoryCache(true)
        .into(imageView)
}

@BindingAdapter(value = ["items"])
fun setItems(viewPager: ViewPager2, items: List<Wallpaper>?) {
    // A null list leaves the pager's current list unchanged.
    if (items == null) return
    // The pager's adapter must already be a `WallpaperPagerAdapter` when the binding runs, or this
    // cast throws.
    val adapter = viewPager.adapter as WallpaperPagerAdapter
    adapter.submitList(items)
}
