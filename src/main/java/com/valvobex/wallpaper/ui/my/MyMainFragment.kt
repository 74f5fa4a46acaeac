/*
 * Shows a ViewPager2 with tabs, whose positions 0 and 1 map to MyDiyListFragment and
 * WallpaperSavedFragment and whose other positions map to WallpaperLikedFragment, and opens on the
 * tab named in the navigation arguments. It also turns one-shot events from MyMainViewModel into
 * navigation, activity launches and report calls. Wallpaper-detail events copy their wallpaper
 * list into the activity-scoped SharedWallpapersViewModel before navigating, so the detail
 * destination can read it there. DIY previews open through an activity-result contract, and the
 * result code decides whether an exit ad is shown.
 */
package com.valvobex.wallpaper.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.valvobex.view.showActionBar
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.databinding.FragmentMainMyBinding
import com.valvobex.wallpaper.misc.ad.DetailEnterInterAd
import com.valvobex.wallpaper.misc.ad.DiyExitActionAd
import com.valvobex.wallpaper.misc.report.reportMyWallpaperClick
import com.valvobex.wallpaper.misc.report.reportMyWallpaperStartButtonClick
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindFragment
import com.valvobex.wallpaper.ui.base.ShowExitAdState
import com.valvobex.wallpaper.ui.base.StartActivityShowExitAdContract
import com.valvobex.wallpaper.ui.detail.SharedWallpapersViewModel
import com.valvobex.wallpaper.ui.diy.asDiyType
import com.valvobex.wallpaper.ui.diy.prepareLoadDiyAd
import com.valvobex.wallpaper.ui.my.diy.MyDiyListFragment
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedFragment
import com.valvobex.wallpaper.ui.my.saved.WallpaperSavedFragment

class MyMainFragment : BaseBindFragment<FragmentMainMyBinding>() {

    private val viewModel by viewModels<MyMainViewModel> { getViewModelFactory() }
    private val args by navArgs<MyMainFragmentArgs>()
    private val sharedViewModel by activityViewModels<SharedWallpapersViewModel>()

    /**
     * Both are assigned only in initView; the DIY-detail observer reads source, so an event
     * arriving before initView would throw UninitializedPropertyAccessException.
     */
    private lateinit var source: String
    private lateinit var selectTab: String

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    private val openDiyPreviewLauncher =
        registerForActivityResult(StartActivityShowExitAdContract()) { resultCode ->
            if (ShowExitAdState.hasShowExitAd(resultCode)) {
                DiyExitActionAd.show(requireActivity(), false)
            }
        }

    private lateinit var pagerAdapter: MyMainPagerAdapter

    override fun initObserves() {
        viewModel.openWallpaperFeedEvent.observe(viewLifecycleOwner, EventObserver {
            // Navigating only while this screen is current prevents a second event from firing an
            // action that the new destination does not have.
            if (!isAwayFromThisScreen()) {
                findNavController().navigate(MyMainFragmentDirections.historyToWallpapers())
                // The event payload becomes a report label: 0 gives "history", 1 gives "liked" and
                // any other value gives "unknown".
                reportMyWallpaperStartButtonClick(
                    when (it) {
                        0 -> "history"
                        1 -> "liked"
                        else -> "unknown"
                    }
                )
            }
        })
        viewModel.openWallpaperDetailsEvent.observe(viewLifecycleOwner, EventObserver {
            val useType = it.useType
            val currentWallpaper = it.currentWallpaper
            val wallpaperList = it.wallpaperList

            val navController = findNavController()

            if (!isAwayFromThisScreen()) {
                sharedViewModel.setInitialWallpaper(currentWallpaper)
                // The shared list is cleared and refilled in place rather than reassigned, and
                // this happens before navigate so the detail screen finds it already filled.
                sharedViewModel.wallpapers.clear()
                sharedViewModel.wallpapers.addAll(wallpaperList)
                // Only useType 1 is labelled "liked"; every other value, including unexpected
                // ones, falls back to "history".
                val pageSource = when (useType) {
                    1 -> "liked"
                    else -> "history"
                }
                DetailEnterInterAd.show(requireActivity())
                reportMyWallpaperClick(pageSource, currentWallpaper)
                navController.navigate(NavGraphDirections.toWallpaperDetail(pageSource))
            }
        })
        // Unlike the other navigation events, this one has no current-destination guard. It pops
        // this screen after starting the activity, so going back does not return here.
        viewModel.openDiyActionEvent.observe(viewLifecycleOwner, EventObserver {
            Routes.goDiyActionActivity(requireActivity(), "my")
            reportMyWallpaperStartButtonClick("diy")
            findNavController().popBackStack()
        })
        viewModel.openDiyDetailsEvent.observe(viewLifecycleOwner, EventObserver { wallpaper ->
            val intent = Routes.getDiyPreviewActivityIntent(
                requireActivity(),
                source,
                wallpaper,
                wallpaper.asDiyType(),
                2
            )
            openDiyPreviewLauncher.launch(intent)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        source = args.source
        selectTab = args.select

        // Each page is built with the same source from the arguments.
        pagerAdapter = MyMainPagerAdapter(this) { position ->
            when (position) {
                0 -> MyDiyListFragment.apply(source)
                1 -> WallpaperSavedFragment.apply(source)
                else -> WallpaperLikedFragment.apply(source)
            }
        }
        binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
        }
        // The two true flags are autoRefresh and smoothScroll. Tab titles come from the adapter
        // for each position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true) { tab, position ->
            tab.text = pagerAdapter.getTabText(position)
        }.attach()

        // Called after attach without animation, so the pager and the tab strip both start
        // directly on the requested tab.
        binding.viewPager.setCurrentItem(MyWallpapersSelect.toPosition(selectTab), false)
    }

    override fun onResume() {
        super.onResume()
        showActionBar()
        // Runs on every resume, so the DIY ad is prepared again each time the screen returns to
        // the foreground.
        prepareLoadDiyAd(activity)
    }

    // True when the current destination is no longer this screen.
    private fun isAwayFromThisScreen(): Boolean {
        // A null current destination also counts as away.
        return findNavController().currentDestination?.id != R.id.my_wallpaper_main_dest
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainMyBinding.inflate(inflater, container, false)
}
