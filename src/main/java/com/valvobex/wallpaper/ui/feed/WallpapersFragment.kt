/*
 * Shows one page's wallpaper feed as a six-column grid, with the page chosen by the subclass
 * through `page`. The view model is keyed by that page. Its events drive navigation, retries, Play
 * Store and app launches, and main-tab switching. A scroll listener requests more items near the
 * end of the list. When scrolling stops or the fragment resumes, it swaps nearby native-ad
 * placeholders for loaded ads. Opening a wallpaper copies the feed into an activity-scoped shared
 * view model before navigating to the detail screen.
 */
package com.valvobex.wallpaper.ui.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.util.launchPlayStoreWithPackageName
import com.valvobex.util.launcherTargetPackageName
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpapersFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.DetailEnterInterAd
import com.valvobex.wallpaper.misc.ad.MainBottomNativeAd
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.misc.ad.WallpaperFeedNativeAd
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportMainPageWallpaperClick
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.misc.util.doOnIdle
import com.valvobex.wallpaper.ui.base.LogLifecycleFragment
import com.valvobex.wallpaper.ui.detail.SharedWallpapersViewModel
import com.valvobex.wallpaper.ui.main.MainFragmentDirections
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

abstract class WallpapersFragment : LogLifecycleFragment() {

    /**
     * Passed to the view model factory and mapped to a report source string in
     * openWallpaperDetail, so each subclass gets its own feed state.
     */
    @Page
    protected abstract val page: String

    private val viewModel by viewModels<WallpapersViewModel> {
        getViewModelFactory(this, page)
    }

    private var listAdapter: WallpapersAdapter by autoCleared(this)

    /**
     * Shared with the adapter and destroyed only in onDestroy, not onDestroyView, so it outlives
     * view recreation within the same fragment instance.
     */
    private val nativeAdviewDestroyer = NativeAdViewDestroyer()

    private var _binding: WallpapersFragmentBinding? = null

    // Only valid between onCreateView and onDestroyView
    private val binding get() = _binding!!

    private val sharedWallpapersViewModel: SharedWallpapersViewModel by activityViewModels()

    /**
     * On every destination change, refreshes wallpaper state right away if main_fragment is
     * current; otherwise it only sets the refresh flag. It is registered in onResume and removed
     * in onPause, so it fires only while this fragment is resumed.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, _, _ ->
            if (isMainPage()) {
                viewModel.refreshWallpaperState()
            } else {
                viewModel.setRefreshWallpaperFlag()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WallpapersFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewmodel = viewModel
        _binding = binding

        // Bottom padding is added only when MainBottomNativeAd.hasOid() is true; otherwise the
        // list's bottom padding is set to zero.
        val bottomSpace =
            if (MainBottomNativeAd.hasOid()) {
                resources.getDimensionPixelSize(R.dimen.wallpaper_feed_padding_bottom)
            } else {
                0
            }
        binding.wallpapersRecyclerView.run {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                bottomSpace
            )
        }

        // A RecycledViewPool stored as the parent fragment's view tag is shared with this list, so
        // sibling feeds can reuse view holders. Any other tag, or none, is ignored.
        parentFragment?.view?.tag?.let { tag ->
            if (tag is RecyclerView.RecycledViewPool) {
                binding.wallpapersRecyclerView.setRecycledViewPool(tag)
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        nativeAdviewDestroyer.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clears the RecyclerView's adapter reference before the binding is nulled, while binding
        // is still valid.
        binding.wallpapersRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        findNavController().removeOnDestinationChangedListener(destinationChangedListener)
        // Marks state for refresh while paused, because the destination listener is no longer
        // attached to catch changes.
        viewModel.setRefreshWallpaperFlag()
    }

    override fun onResume() {
        super.onResume()
        binding.wallpapersRecyclerView.run {
            // Same idle-only rule as onScrollStateChanged, so placeholders are never swapped in
            // the middle of a scroll.
            if (this.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                replacePlaceholderWithAd(this)
            }
        }
        viewModel.refreshSubscribeStateForFeedItem()
        findNavController().addOnDestinationChangedListener(destinationChangedListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listAdapter = WallpapersAdapter(viewModel, nativeAdviewDestroyer)
        binding.wallpapersRecyclerView.adapter = listAdapter
        binding.wallpapersRecyclerView.setHasFixedSize(true)

        (binding.wallpapersRecyclerView.layoutManager as? GridLayoutManager)?.apply {
            // Wallpapers take spanCount / effectGrid columns; for example effectGrid 3 gives span
            // 2 (three per row) and effectGrid 2 gives span 3. Any non-wallpaper item, such as an
            // ad or placeholder, spans the full row.
            this.spanCount = 6
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return (listAdapter.getItem(position) as?
                            Wallpaper)?.let { w ->
                        this@apply.spanCount / w.sectionItem.effectGrid
                    } ?: this@apply.spanCount
                }
            }
        }
        // Unchecked cast: the layout must supply a GridLayoutManager, or this line throws.
        val manager = binding.wallpapersRecyclerView.layoutManager as GridLayoutManager
        binding.wallpapersRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val totalItemCount = manager.itemCount
                // Adds the visible child count to the last visible position. Example: 100 items,
                // 12 children, last visible 88 gives 100 ≥ 100, so loadMore fires about one screen
                // before the end. It runs on every scroll callback, so loadMore may be called
                // repeatedly.
                val lastItem = manager.childCount + manager.findLastVisibleItemPosition()

                if (lastItem >= totalItemCount) {
                    viewModel.loadMore()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                // Only acts when attached and resumed. When isRemoveAD() is true, ads are neither
                // placed nor preloaded.
                if (isAdded && isResumed) {
                    if (isRemoveAD()) {
                        return
                    }
                    replacePlaceholderWithAd(recyclerView)
                    // After the visible placeholders are filled, another feed ad is loaded once
                    // the app is idle, ready for later placeholders.
                    doOnIdle {
                        activity?.let {
                            WallpaperFeedNativeAd.load(it)
                        }
                    }
                }
            }
        })

        viewModel.showWallpaperDetailEvent.observe(
            viewLifecycleOwner, EventObserver {
                openWallpaperDetail(it)
            }
        )

        viewModel.retryEvent.observe(
            viewLifecycleOwner, EventObserver {
                viewModel.loadInitial()
            }
        )

        viewModel.openGooglePlayPageEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                launchPlayStoreWithPackageName(
                    requireContext(),
                    it.first, it.second
                )
            }
        )
        viewModel.openTargetAppEvent.observe(
            viewLifecycleOwner,
            EventObserver { packageName ->
                activity?.let {
                    it.launcherTargetPackageName(packageName)
                }
            }
        )

        // Posts the target index under "to_page" / "page_index" on the activity's fragment
        // manager, so a listener registered there for that key receives it.
        viewModel.switchMainTabEvent
            .observe(viewLifecycleOwner,
                EventObserver { toIndex ->
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "to_page",
                        bundleOf("page_index" to toIndex)
                    )
                }
            )
    }

    private fun replacePlaceholderWithAd(view: RecyclerView) {
        val layoutManager = view.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Scans 10 positions beyond each side of the visible range. The range check below
            // drops indices outside 0 until itemCount, for example -10 near the top.
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition() - 10
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() + 10
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                if (i in 0 until listAdapter.itemCount) {
                    if (listAdapter.getItem(i) is NativeItemPlaceholder) {
                        // Requests an ad for each placeholder found. If getAd() does not return a
                        // NativeAd, that placeholder stays for a later pass.
                        val ad = WallpaperFeedNativeAd.getAd()
                        if (ad is NativeAd) {
                            viewModel.replace(i, NativeItem(ad))
                        }
                    }
                }
            }
        }
    }

    private fun isMainPage(): Boolean {
        return findNavController().currentDestination?.id == R.id.main_fragment
    }

    private fun openWallpaperDetail(wallpaper: Wallpaper) {
        val navController = findNavController()
        // Only acts while main_fragment is the current destination; clicks arriving while another
        // destination is current are ignored.
        if (isMainPage()) {
            DetailEnterInterAd.show(requireActivity())
            // Maps the subclass page key to the source name used for navigation and reporting;
            // unknown pages become "unsupported".
            val source = when (page) {
                "home" -> "home"
                "4d" -> "parallax"
                "live" -> "video"
                else -> "unsupported"
            }
            // When the remote value is "1", the detail screen receives only the tapped wallpaper.
            // Otherwise it receives every Wallpaper in the adapter's current list, with ads and
            // placeholders filtered out.
            val singleWallpaper = RemoteConfig.getString("single_wallpaper_detail") == "1"
            val wallpapers =
                if (singleWallpaper) {
                    listOf(wallpaper)
                } else {
                    listAdapter.currentList.filterIsInstance<Wallpaper>()
                }
            // The shared list is cleared and refilled before navigate, so the detail destination
            // reads this feed's wallpapers and starting item.
            sharedWallpapersViewModel.run {
                setInitialWallpaper(wallpaper)
                this.wallpapers.clear()
                this.wallpapers.addAll(wallpapers)
            }
            navController.navigate(
                MainFragmentDirections
                    .toWallpaperDetail(source)
            )

            // Reported after navigation with the same source string passed to the detail screen.
            reportMainPageWallpaperClick(wallpaper, source)
        }
    }

}
