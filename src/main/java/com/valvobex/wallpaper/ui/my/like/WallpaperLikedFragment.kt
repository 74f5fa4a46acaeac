/*
 * Shows the user's liked wallpapers in a three-column grid, switching between a loading bar, the
 * list and an empty layout as the view model reports loading, an empty result or a liked list. Any
 * item that is not a Wallpaper, such as a native ad row, spans the full row. Native ads come from
 * the shared MyWallpapersNativeAd cache or are loaded on demand. A loaded ad is shown either in
 * the empty layout's container or, when there is no container, inserted as a list row by the view
 * model. Item clicks and the empty layout's start button are passed to the parent's shared view
 * model.
 */
package com.valvobex.wallpaper.ui.my.like

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.valvobex.ad.listener.AdListener
import com.valvobex.view.gone
import com.valvobex.view.lifecycleResumed
import com.valvobex.view.show
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.LayoutWallpaperListBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.ad.MyWallpapersNativeAd
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.ui.base.BaseBindFragment
import com.valvobex.wallpaper.ui.my.MyMainViewModel
import com.valvobex.wallpaper.ui.my.MyWallpaperListAdapter
import com.valvobex.wallpaper.ui.my.OpenDetailsData

class WallpaperLikedFragment : BaseBindFragment<LayoutWallpaperListBinding>() {

    companion object : IApply<String, WallpaperLikedFragment> {
        /**
         * Kept in the companion, so it is shared by every instance and overwritten by each apply
         * call.
         */
        private var source = ""

        override fun apply(from: String): WallpaperLikedFragment {
            return WallpaperLikedFragment().also {
                source = from
            }
        }
    }

    val viewModel by viewModels<WallpaperLikedViewModel> { getViewModelFactory() }
    /**
     * Scoped to the parent fragment so sibling tabs share it; requireParentFragment throws if this
     * fragment is not nested in another fragment.
     */
    private val mainViewModel by viewModels<MyMainViewModel>(ownerProducer = { requireParentFragment() })
    lateinit var listAdapter: MyWallpaperListAdapter
    private val nativeAdviewDestroyer = NativeAdViewDestroyer()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LayoutWallpaperListBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        listAdapter = MyWallpaperListAdapter(1, nativeAdviewDestroyer)
        binding.recyclerList.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = listAdapter
            setHasFixedSize(true)
        }
        (binding.recyclerList.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A Wallpaper takes 1 of the 3 columns; any other item takes all 3, so it
                    // fills a row by itself.
                    return if (listAdapter.getItem(position) is Wallpaper) 1 else 3
                }
            }
    }

    override fun initObserves() {
        binding.emptyLayout.apply {
            setStartClick {
                mainViewModel.toWallpaperFeed(1)
            }
            // A cached ad is shown at once; otherwise one is loaded and shown in this container
            // when it arrives.
            setAddNativeAdCallBack { container ->
                if (MyWallpapersNativeAd.hasCache()) {
                    MyWallpapersNativeAd.show(viewLifecycleOwner.lifecycle, container)
                } else {
                    loadMyWallpaperNativeAd(container)
                }
            }
            // The empty layout observes the fragment's own lifecycle, not the view lifecycle used
            // by the LiveData observers below.
            this@WallpaperLikedFragment.lifecycle.addObserver(this)
        }
        listAdapter.onItemClick = {
            openWallpaperDetail(it)
        }
        viewModel.dataLoading.observe(viewLifecycleOwner) {
            binding.loadingBar.isVisible = it
        }
        viewModel.emptyListEvent.observe(viewLifecycleOwner, EventObserver {
            binding.loadingBar.gone()
            binding.recyclerList.gone()
            binding.emptyLayout.show()
        })
        viewModel.likedListEvent.observe(viewLifecycleOwner) {
            binding.loadingBar.gone()
            binding.emptyLayout.gone()
            binding.recyclerList.show()
            listAdapter.submitList(it.first.toMutableList())
        }
        viewModel.loadMyWallpaperNativeAdEvent.observe(viewLifecycleOwner, EventObserver {
            loadMyWallpaperNativeAd(null)
        })

        // Called after every observer is attached so the first loading, empty or list result is
        // received.
        viewModel.getLikedWallpaper()
    }

    private fun loadMyWallpaperNativeAd(container: ViewGroup?) {
        MyWallpapersNativeAd.apply {
            // Each call adds another listener to the shared ad object, and they stay registered
            // until onDestroy removes them.
            addAdListener(object : AdListener() {
                override fun onAdLoaded(oid: String) {
                    lifecycleResumed {
                        // A null container is the request from loadMyWallpaperNativeAdEvent, so
                        // the ad goes into the list rather than the empty layout.
                        if (container == null) {
                            viewModel.insertMyWallpaperNativeAd()
                        } else {
                            MyWallpapersNativeAd.show(viewLifecycleOwner.lifecycle, container)
                        }
                    }
                }
            })
            load(requireActivity())
        }
    }

    private fun openWallpaperDetail(wallpaper: Wallpaper) {
        // With the remote value "1", details get only the tapped wallpaper; otherwise they get
        // every Wallpaper in the current list, in order, with ad rows dropped by the safe cast.
        val list = if (RemoteConfig.getString("single_wallpaper_detail") == "1") {
            listOf(wallpaper)
        } else {
            listAdapter.currentList.mapNotNull {
                it as? Wallpaper
            }
        }
        mainViewModel.openDetails(OpenDetailsData(1, wallpaper, list))
    }

    override fun onDestroy() {
        // The ad object outlives this fragment, so its listeners must be removed here; otherwise
        // they would still reference this fragment after it is destroyed.
        MyWallpapersNativeAd.removeAdListeners()
        nativeAdviewDestroyer.destroy()
        super.onDestroy()
    }
}
