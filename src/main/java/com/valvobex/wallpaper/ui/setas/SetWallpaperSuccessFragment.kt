/*
 * Shows the screen that follows a successful wallpaper set: a six-span grid of wallpapers,
 * placeholders and native ads whose contents come from SetWpSuccessViewModel. initObserves wires
 * the view model's list and events to the adapter, to navigation and to ad loading, and initView
 * builds the adapter, grid and scroll handling. Scrolling near the end requests more items, and
 * each time scrolling stops, loaded feed ads replace placeholders. Leaving the screen goes through
 * interstitial ads that onResume preloads.
 */
package com.valvobex.wallpaper.ui.setas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.ad.listener.AdListener
import com.valvobex.view.hideActionBar
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.FragmentSetWpSuccessBinding
import com.valvobex.wallpaper.misc.ad.DetailEnterInterAd
import com.valvobex.wallpaper.misc.ad.ExitSetWallpaperSuccessAd
import com.valvobex.wallpaper.misc.ad.MainActionEnterHistoryAd
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.misc.ad.SetWpSuccessNativeAd
import com.valvobex.wallpaper.misc.ad.WallpaperFeedNativeAd
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportSetWpSuccessClickHistory
import com.valvobex.wallpaper.misc.report.reportSetWpSuccessClickMore
import com.valvobex.wallpaper.misc.report.reportSetWpSuccessClose
import com.valvobex.wallpaper.misc.report.reportSetWpSuccessShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.misc.util.doOnIdle
import com.valvobex.wallpaper.ui.base.BaseBindFragment
import com.valvobex.wallpaper.ui.detail.SharedWallpapersViewModel
import com.valvobex.wallpaper.ui.main.MainFragmentDirections
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

class SetWallpaperSuccessFragment : BaseBindFragment<FragmentSetWpSuccessBinding>() {
    val viewModel by viewModels<SetWpSuccessViewModel> {
        getViewModelFactory(this)
    }

    /**
     * Assigned in initView; the span lookup, scroll handling and openWallpaperDetail all read it,
     * so they only work while the view built by initView exists.
     */
    var listAdapter by autoCleared<SetWpSuccessListAdapter>()
        private set
    /**
     * Handed to the adapter and destroyed in onDestroyView along with the view.
     */
    private val nativeAdviewDestroyer = NativeAdViewDestroyer()

    val sharedWallpapersViewModel: SharedWallpapersViewModel by activityViewModels()
    val args: SetWallpaperSuccessFragmentArgs by navArgs()

    /**
     * Inserts the success-screen native ad only while this fragment is attached and resumed, then
     * unregisters itself so later loads add nothing. A load that completes while paused leaves the
     * listener registered, so a later load can still insert the ad.
     */
    private val setWpSuccessNativeAdListener = object : AdListener() {
        override fun onAdLoaded(oid: String) {
            if (isAdded && isResumed) {
                viewModel.insertSetWpSuccessNativeAd()
                removeNativeAdListener()
            }
        }
    }


    override fun initObserves() {
        viewModel.feedItems.observe(viewLifecycleOwner) {
            listAdapter.submitList(it)
        }
        viewModel.onItemClickWallpaperEvent.observe(viewLifecycleOwner, EventObserver {
            openWallpaperDetail(it)
        })
        viewModel.loadSetWpSuccessNativeAdEvent.observe(viewLifecycleOwner) {
            activity?.let { act ->
                SetWpSuccessNativeAd.addAdListener(setWpSuccessNativeAdListener)
                SetWpSuccessNativeAd.load(act)
            }
        }
        // Scoped to the view lifecycle and overrides the default back action, so a back press
        // leaves through exitCurrentPager and is reported as "back".
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            exitCurrentPager("back")
        }
    }

    private fun removeNativeAdListener() {
        SetWpSuccessNativeAd.removeAdListener(setWpSuccessNativeAdListener)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSetWpSuccessBinding {
        return FragmentSetWpSuccessBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs on every initView call, so recreating the view reports the screen again.
        reportSetWpSuccessShow(args.wallpaper, args.source)
        binding.ivBackPage.setOnClickListener {
            exitCurrentPager("close")
        }
        binding.btnHistory.setOnClickListener {
            MainActionEnterHistoryAd.show(requireActivity())
            reportSetWpSuccessClickHistory(args.wallpaper, args.source)
            findNavController().navigate(
                NavGraphDirections.toMyWallpaperMain("set_success")
            )
        }

        listAdapter = SetWpSuccessListAdapter(viewModel, nativeAdviewDestroyer)
        binding.recyclerList.apply {
            // Six spans let rows hold either two or three wallpapers; the lookup below sets each
            // item's share.
            layoutManager = GridLayoutManager(requireContext(), 6)
            adapter = listAdapter
        }

        val layoutManager = binding.recyclerList.layoutManager as? GridLayoutManager
        layoutManager?.let { gm ->
            gm.spanCount = 6
            // A Wallpaper takes spanCount / effectGrid spans, so an effectGrid of 2 gives 3 spans
            // (two per row) and 3 gives 2 spans (three per row). Any other item, such as an ad or
            // placeholder, fills the whole row.
            gm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    when (val item = listAdapter.getItem(position)) {
                        is Wallpaper -> gm.spanCount / item.sectionItem.effectGrid
                        else -> gm.spanCount
                    }
            }
        }
        val manager = binding.recyclerList.layoutManager as GridLayoutManager
        binding.recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on every scroll callback that meets the condition. For example, 12
                // attached children with last visible position 40 and itemCount 50 give 52 ≥ 50,
                // which calls loadMore.
                if (manager.childCount + manager.findLastVisibleItemPosition() >= manager.itemCount) {
                    viewModel.loadMore()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Ads are only placed and fetched when scrolling stops while the fragment is
                    // resumed and ads are not removed. The next feed ad load is deferred through
                    // doOnIdle.
                    RecyclerView.SCROLL_STATE_IDLE -> if (isAdded && isResumed && !isRemoveAD()) {
                        replacePlaceholderWithAd(recyclerView)
                        doOnIdle { activity?.let { WallpaperFeedNativeAd.load(it) } }
                    }
                }
            }
        })
    }

    private fun openWallpaperDetail(wallpaper: Wallpaper) {
        val navController = findNavController()
        // Ignores taps once this screen is no longer the current destination, so a second quick
        // tap does not navigate twice.
        if (navController.currentDestination?.id != R.id.set_wp_success_dest) {
            return
        }
        DetailEnterInterAd.show(requireActivity())
        // Pops this screen first, so going back from the detail screen does not return here.
        navController.popBackStack()
        // A remote value of "1" opens the detail screen with only the tapped wallpaper. Otherwise
        // it gets every Wallpaper currently listed, with ads and placeholders dropped.
        val wallpapers = if (RemoteConfig.getString("single_wallpaper_detail") == "1") {
            listOf(wallpaper)
        } else {
            listAdapter.currentList.filterIsInstance<Wallpaper>()
        }
        sharedWallpapersViewModel.setInitialWallpaper(wallpaper)
        // Replaces the shared list before navigating, so the detail screen reads the new set.
        sharedWallpapersViewModel.wallpapers.clear()
        sharedWallpapersViewModel.wallpapers.addAll(wallpapers)
        navController.navigate(MainFragmentDirections.toWallpaperDetail("set_success"))
        reportSetWpSuccessClickMore(wallpaper, "set_success")
    }

    /**
     * The cast succeeds for the GridLayoutManager set in initView because it extends
     * LinearLayoutManager. Every placeholder found receives the same WallpaperFeedNativeAd.ad
     * instance.
     */
    private fun replacePlaceholderWithAd(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { lm ->
            val firstPos: Int = lm.findFirstVisibleItemPosition()
            val lastPos: Int = lm.findLastVisibleItemPosition()
            // Scans ten positions beyond each end of the visible range. With visible positions 20
            // to 30, positions 10 to 40 are checked, and indexes outside the adapter are skipped.
            for (i in (firstPos - 10)..(lastPos + 10)) {
                if (i !in 0 until listAdapter.itemCount) {
                    continue
                }
                if (listAdapter.getItem(i) is NativeItemPlaceholder) {
                    (WallpaperFeedNativeAd.ad as? NativeAd)?.let { ad ->
                        viewModel.replace(i, NativeItem(ad))
                    }
                }
            }
        }
    }

    /**
     * Preloads the three interstitials on each resume so they are ready when exit, detail or
     * history shows them.
     */
    override fun onResume() {
        super.onResume()
        hideActionBar()
        activity?.let {
            ExitSetWallpaperSuccessAd.load(it)
            DetailEnterInterAd.load(it)
            MainActionEnterHistoryAd.load(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears every listener on SetWpSuccessNativeAd, not only this fragment's.
        SetWpSuccessNativeAd.removeAdListeners()
        nativeAdviewDestroyer.destroy()
    }


    /**
     * The method value ("back" or "close") labels the exit in the report. If showing the ad or
     * navigating throws, the exception is printed, and the report is skipped.
     */
    fun exitCurrentPager(method: String) {
        try {
            ExitSetWallpaperSuccessAd.show(requireActivity())
            findNavController().navigate(
                SetWallpaperSuccessFragmentDirections.toMainFragment()
            )
            reportSetWpSuccessClose(args.wallpaper, method)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object
}
