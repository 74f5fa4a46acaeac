/*
 * Renders a Google native ad into a host container as a bottom-banner layout with no media view.
 * The inflated root is not attached at inflate time. Headline, body, call-to-action and icon views
 * are registered on it, and optional assets are filled or hidden. The ad is then bound, and the
 * root replaces the container's existing children.
 */
package com.valvobex.wallpaper.misc.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.valvobex.ad.listener.NativeCustom
import com.valvobex.wallpaper.databinding.AdNativeBottomBannerBinding

object WithoutMediaViewNativeCustom: NativeCustom {
    override fun showNative(
        viewGroup: ViewGroup,
        nativeAd: com.google.android.gms.ads.nativead.NativeAd,
    ): Boolean {
        val binding = AdNativeBottomBannerBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        // No mediaView is registered, because this layout has none.
        binding.root.apply {
            headlineView = binding.adHeadline
            bodyView = binding.adBody
            callToActionView = binding.adCta
            iconView = binding.adIcon
        }
        binding.adHeadline.text = nativeAd.headline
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
        // A missing icon collapses its slot with GONE, and a present one is drawn from its
        // drawable.
        if (nativeAd.icon == null) {
            binding.adIcon.visibility = View.GONE
        } else {
            binding.adIcon.setImageDrawable(nativeAd.icon.drawable)
            binding.adIcon.visibility = View.VISIBLE
        }
        binding.root.setNativeAd(nativeAd)
        viewGroup.removeAllViews()
        viewGroup.addView(binding.root)
        return true
    }

    /**
     * Overrides the AdChoices position for this renderer to the bottom-left corner;
     * WithMediaViewNativeCustom does not override it.
     */
    override fun getAdChoicesPlacement(): Int {
        return NativeAdOptions.ADCHOICES_BOTTOM_LEFT
    }
}
