/*
 * Supplies the feed's tab pages: four fixed wallpaper tabs plus an optional promotion tab at index
 * 4. The page count is decided once at construction from a remote config flag and an
 * installed-package check. updatePromotionTabStatus later recomputes it and notifies the pager
 * only when the count changed. Because computeCount calls requireContext, the adapter must be
 * created and updated while the fragment is attached.
 */
package com.valvobex.wallpaper.ui.feed

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.valvobex.util.isPackageInstalled
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.ui.promotion.WallpaperPromotionFragment

@SuppressLint("WrongConstant")
class WallpaperPagerAdapter(private val fragment: Fragment) :
    FragmentPagerAdapter(fragment.childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        const val PROMOTION_PAGER_INDEX = 4
    }

    private var pageCount = computeCount()

    fun computeCount(): Int {
        val isPromotionOpen = RemoteConfig.getString("valvobex_install_tab") == "1"
        val isPackageInstalled = if (isPromotionOpen) {
            isPackageInstalled(
                "com.girly.cute.kawaii.wallpapers.backgrounds.uhd4k.valvobex",
                fragment.requireContext().applicationContext.packageManager
            )
        } else {
            false
        }
        // The promotion tab appears only when the flag is "1" and the promoted package is missing;
        // for example, flag "1" with the app installed gives 4 pages.
        return if (isPromotionOpen && !isPackageInstalled) {
            5
        } else {
            4
        }
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> HomeWallpapersFragment()
            1 -> VideoWallpapersFragment()
            2 -> ParallaxWallpapersFragment()
            3 -> GravityWallpapersFragment()
            // This branch is reached only when getCount returns 5; positions outside 0 to 4 fall
            // back to the home page.
            PROMOTION_PAGER_INDEX -> WallpaperPromotionFragment()
            else -> HomeWallpapersFragment()
        }
    }

    override fun getCount(): Int {
        return pageCount
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> fragment.getString(R.string.home)
            1 -> fragment.getString(R.string.video)
            2 -> fragment.getString(R.string.parallax)
            3 -> fragment.getString(R.string.gravity)
            PROMOTION_PAGER_INDEX -> fragment.getString(R.string.title_wallpaper_promotion_tab)
            else -> "Undefined"
        }
    }

    fun updatePromotionTabStatus() {
        val count = computeCount()
        if (this.pageCount != count) {
            this.pageCount = count
            notifyDataSetChanged()
        }
    }
}
