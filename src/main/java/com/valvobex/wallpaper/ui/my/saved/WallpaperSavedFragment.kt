/*
 * Shows the user's saved wallpapers in a three-column grid, with native ads shown either inside
 * the list or in the empty-state view. initView builds the adapter and the span rules.
 * initObserves wires the empty layout, item clicks and the view model's LiveData, and only after
 * all of that asks the view model for the saved wallpapers. Listeners added to the shared
 * MyWallpapersNativeAd object and views tracked by the destroyer are released in onDestroy.
 */
package com.valvobex.wallpaper.ui.my.saved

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
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.LayoutWallpaperListBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.ad.MainActionEnterHistoryAd
import com.valvobex.wallpaper.misc.ad.MyWallpapersNativeAd
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportHistoryShow
import com.valvobex.wallpaper.ui.base.BaseBindFragment
import com.valvobex.wallpaper.ui.my.MyMainViewModel
import com.valvobex.wallpaper.ui.my.MyWallpaperListAdapter
import com.valvobex.wallpaper.ui.my.OpenDetailsData

class WallpaperSavedFragment : BaseBindFragment<LayoutWallpaperListBinding>() {

    companion object : IApply<String, WallpaperSavedFragment> {
        /**
         * Kept in the companion, so every instance shares it and each apply call overwrites it; it
         * is read only when reporting the history show.
         */
        private var source: String = ""
        override fun apply(from: String) : WallpaperSavedFragment {
            return WallpaperSavedFragment().apply { source = from }
        }
    }

    val viewModel by viewModels<WallpaperSavedViewModel> { getViewModelFactory(this) }
    private val mainViewModel by viewModels<MyMainViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    private lateinit var listAdapter: MyWallpaperListAdapter
    private val nativeAdviewDestroyer = NativeAdViewDestroyer()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutWallpaperListBinding {
        return LayoutWallpaperListBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The same destroyer is handed to the adapter and destroyed in onDestroy, so whatever the
        // adapter registers with it is released with the fragment.
        listAdapter = MyWallpaperListAdapter(0, nativeAdviewDestroyer)
        binding.recyclerList.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = listAdapter
            setHasFixedSize(true)
        }
        (binding.recyclerList.layoutManager as? GridLayoutManager)?.apply {
            // Wallpapers take one column, any other item spans the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The 3 must match the span count given to the GridLayoutManager, or
                    // full-width items would not fill exactly one row.
                    return if (listAdapter.getItem(position) is Wallpaper) 1 else 3
                }
            }
        }
    }

    override fun initObserves() {
        with(binding.emptyLayout) {
            setStartClick {
                mainViewModel.toWallpaperFeed(0)
            }
            // A cached ad is shown at once; otherwise a listener is added and a load started, and
            // if the container is null when the ad arrives, the ad is inserted into the list
            // instead.
            setAddNativeAdCallBack { adContainer ->
                if (MyWallpapersNativeAd.hasCache()) {
                    MyWallpapersNativeAd.show(viewLifecycleOwner.lifecycle, adContainer)
                } else {
                    MyWallpapersNativeAd.addAdListener(object : AdListener() {
                        override fun onAdLoaded(oid: String) {
                            lifecycleResumed {
                                if (adContainer == null) {
                                    viewModel.insertMyWallpaperNativeAd()
                                } else {
                                    MyWallpapersNativeAd.show(
                                        viewLifecycleOwner.lifecycle,
                                        adContainer
                                    )
                                }
                            }
                        }
                    })
                    MyWallpapersNativeAd.load(requireActivity())
                }
            }
            // The empty layout observes the fragment's lifecycle, not the view lifecycle used by
            // the LiveData observers below.
            lifecycle.addObserver(this)
        }
        listAdapter.onItemClick = { item ->
            mainViewModel.openDetails(
                OpenDetailsData(
                    useType = 0,
                    currentWallpaper = item,
                    wallpaperList = if (RemoteConfig.getString("single_wallpaper_detail") == 1.toString()) {
                        listOf(item)
                    } else {
                        listAdapter.currentList.run {
                            val list = ArrayList<Wallpaper>()
                            forEach {
                                if (it is Wallpaper)
                                    list.add(it)
                            }
                            list
                        }
                    }
                )
            )
        }
        viewModel.dataLoading.observe(viewLifecycleOwner) {
            binding.loadingBar.isVisible = it
        }
        // Switches the screen to the empty state by hiding the loading bar and the list.
        viewModel.emptyListEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            binding.loadingBar.gone()
            binding.recyclerList.gone()
            binding.emptyLayout.show()
        })
        // The pair holds the list to show and a flag; only when the flag is true is a history show
        // reported, with the list size and the shared source.
        viewModel.savedListEvent.observe(viewLifecycleOwner) {
            val list = it.first
            listAdapter.submitList(list)
            if (it.second) {
                reportHistoryShow(list.size, source)
            }
        }
        // Same load-then-insert path as the empty layout's callback with a null container.
        viewModel.loadMyWallpaperNativeAdEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            MyWallpapersNativeAd.addAdListener(object : AdListener() {
                override fun onAdLoaded(oid: String) {
                    lifecycleResumed {
                        // No container given: the ad goes into the list
                        viewModel.insertMyWallpaperNativeAd()
                    }
                }
            })
            MyWallpapersNativeAd.load(requireActivity())
        })
        // Called last, after every observer above is registered.
        viewModel.getSavedWallpaper()
    }

    override fun onResume() {
        super.onResume()
        // Starts a load on every resume of this fragment.
        MainActionEnterHistoryAd.load(requireActivity())
    }

    override fun onDestroy() {
        // Clears the listeners on the shared ad object, including those added above, which capture
        // this fragment.
        MyWallpapersNativeAd.removeAdListeners()
        nativeAdviewDestroyer.destroy()
        super.onDestroy()
    }
}
