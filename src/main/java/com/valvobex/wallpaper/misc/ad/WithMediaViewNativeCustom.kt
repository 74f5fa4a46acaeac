/*
 * Renders a loaded Google native ad into a host container using a layout that includes a media
 * view. The binding is inflated without attaching it to the container. Each asset view is
 * registered on the NativeAdView root. Optional assets are filled or hidden, then the ad is bound
 * and the root replaces whatever the container held. It always returns true.
 */
package com.valvobex.wallpaper.misc.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvobex.ad.listener.NativeCustom
import com.valvobex.wallpaper.databinding.AdNativeWithMediaViewBinding

object WithMediaViewNativeCustom: NativeCustom {
    override fun showNative(
        viewGroup: ViewGroup,
        nativeAd: com.google.android.gms.ads.nativead.NativeAd,
    ): Boolean {
        val binding = AdNativeWithMediaViewBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        // The SDK only treats views registered on the root as asset views for the ad.
        binding.root.apply {
            mediaView = binding.adMedia
            headlineView = binding.adHeadline
            bodyView = binding.adBody
            callToActionView = binding.adCta
            iconView = binding.adIcon
        }
        binding.adHeadline.text = nativeAd.headline
        binding.adMedia.mediaContent = nativeAd.mediaContent
        // Null optional assets are set to GONE so they take no layout space; VISIBLE is set
        // explicitly because the same layout could otherwise keep an earlier state.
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
            binding.adIcon.setImageDrawable(nativeAd.icon.drawable)
            binding.adIcon.visibility = View.VISIBLE
        }
        // Binding happens after every asset view is registered and filled.
        binding.root.setNativeAd(nativeAd)
        viewGroup.removeAllViews()
        viewGroup.addView(binding.root)
        return true
    }
}
