/*
 * Shows a promotion page whose background image is loaded through Glide, and reports a tab show
 * each time the fragment resumes. A tap anywhere on the page or on the call-to-action button runs
 * one shared handler. That handler calls scheduleNotification with the promotion title and message
 * strings, then passes the host activity to restartHome and shows a promotion toast. The binding
 * is created in onCreateView and read in onViewCreated, so the listeners can only be wired after
 * the view is inflated.
 */
package com.valvobex.wallpaper.ui.promotion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.WallpaperPromotionFragmentBinding
import com.valvobex.wallpaper.misc.report.reportWallpaperPromotionTabShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.LogLifecycleFragment

class WallpaperPromotionFragment : LogLifecycleFragment() {
    /**
     * Held through the autoCleared delegate. It is assigned in onCreateView and read only after
     * that.
     */
    private var binding by autoCleared<WallpaperPromotionFragmentBinding>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = WallpaperPromotionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume runs every time the fragment comes back to the foreground, so this report fires
        // once per resume, not once per creation.
        reportWallpaperPromotionTabShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Glide.with(this) ties the request to this fragment's lifecycle. skipMemoryCache(true)
        // keeps the decoded background out of Glide's memory cache.
        Glide.with(this)
            .load(R.drawable.bg_wallpaper_promotion)
            .skipMemoryCache(true)
            .into(binding.bgIV)
        // The whole page and the call-to-action button share one click handler
        val listener = View.OnClickListener {
            scheduleNotification(
                requireContext(),
                R.string.notification_title_promotion,
                R.string.notification_message_promotion
            )
            // also() hands the same activity first to restartHome and then to the toast lambda, in
            // that order. requireActivity throws if the fragment is detached when the click
            // arrives.
            requireActivity()
                .also(Context::restartHome)
                .also { it.toast(it.getString(R.string.notification_toast_promotion)) }
        }
        binding.root.setOnClickListener(listener)
        binding.promotionCta.setOnClickListener(listener)
    }
}
