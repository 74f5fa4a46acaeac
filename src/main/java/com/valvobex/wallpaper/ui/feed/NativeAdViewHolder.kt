/*
 * Shows a Google Mobile Ads native ad as a feed row. The init block registers each asset view with
 * the NativeAdView once per holder, and bind fills those views from a NativeAd and then hands the
 * ad to the NativeAdView.
 */
package com.valvobex.wallpaper.ui.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.databinding.AdNativeWallpaperFeedBinding

class NativeAdViewHolder(val binding: AdNativeWallpaperFeedBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.adView.apply {
            mediaView = binding.adMedia
            headlineView = binding.adHeadline
            bodyView = binding.adBody
            callToActionView = binding.adCta
            iconView = binding.adIcon
        }
    }

    fun bind(nativeAd: NativeAd) {
        binding.adHeadline.text = nativeAd.headline
        binding.adMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        binding.adMedia.setMediaContent(nativeAd.mediaContent)
        // Body, call-to-action and icon are each optional: a null asset hides its view, and a
        // present one sets it back to VISIBLE, because a recycled holder may have hidden it for an
        // earlier ad.
        if (nativeAd.body == null) {
            binding.adBody.visibility = View.GONE
        } else {
            binding.adBody.visibility = View.VISIBLE
            binding.adBody.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            binding.adCta.visibility = View.GONE
        } else {
            binding.adCta.visibility = View.VISIBLE
            binding.adCta.text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            binding.adIcon.visibility = View.GONE
        } else {
            binding.adIcon.setImageDrawable(nativeAd.icon?.drawable)
            binding.adIcon.visibility = View.VISIBLE
        }
        // Called only after every asset view has its content.
        binding.adView.setNativeAd(nativeAd)
    }

    companion object {
        fun from(parent: ViewGroup): NativeAdViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = AdNativeWallpaperFeedBinding.inflate(layoutInflater, parent, false)
            return NativeAdViewHolder(binding)
        }
    }
}
