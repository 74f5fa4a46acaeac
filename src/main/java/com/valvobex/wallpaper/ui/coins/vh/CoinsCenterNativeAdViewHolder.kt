package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.valvobex.wallpaper.databinding.CoinsCenterNativeAdBinding

class CoinsCenterNativeAdViewHolder private constructor(
    private val binding: CoinsCenterNativeAdBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): CoinsCenterNativeAdViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = CoinsCenterNativeAdBinding.inflate(layoutInflater, parent, false)
            return CoinsCenterNativeAdViewHolder(binding)
        }
    }

    /**
     * Fills a recycled row with one native ad; the asset views are assigned before setNativeAd so
     * the ad view knows which children show which asset.
     */
    fun bind(nativeAd: NativeAd) {
        // Setup NativeAdView
        val adView: NativeAdView = binding.adView

        // Set other ad assets.
        adView.headlineView = binding.adHeadline
        // Body, call to action and icon are registered even if the ad lacks some of them; the null
        // checks below hide the unused views.
        adView.bodyView = binding.adBody
        adView.callToActionView = binding.adCta
        adView.iconView = binding.adIcon

        // The headline is guaranteed to be in every NativeAd.
        binding.adHeadline.text = nativeAd.headline

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            binding.adBody.visibility = View.GONE
        } else {
            // Visibility is set in both branches because a reused holder may still be GONE from an
            // earlier ad without a body.
            binding.adBody.visibility = View.VISIBLE
            binding.adBody.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            binding.adCta.visibility = View.GONE
        } else {
            binding.adCta.visibility = View.VISIBLE
            binding.adCta.text = nativeAd.callToAction
        }

        val icon = nativeAd.icon
        if (icon == null) {
            binding.adIcon.visibility = View.GONE
        } else {
            // Shown again here since a previous ad with no icon left this view GONE.
            binding.adIcon.setImageDrawable(icon.drawable)
            binding.adIcon.visibility = View.VISIBLE
        }

        // Registers the populated ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }
}
