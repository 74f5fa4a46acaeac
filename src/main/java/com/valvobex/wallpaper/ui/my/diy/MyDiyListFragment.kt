/*
 * Shows the user's DIY wallpapers in a three-column grid and switches to an empty-state layout
 * when the view model reports no items. Taps go to the parent fragment's view model to open
 * details. A native ad goes either into the list, through the view model, or into a container the
 * empty layout supplies. When an ad is already cached it is shown at once; otherwise it is shown
 * once it loads. Ad listeners and ad views are released in onDestroy.
 */
package com.valvobex.wallpaper.ui.my.diy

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
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.databinding.LayoutWallpaperListBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.ad.MyWallpapersNativeAd
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.misc.report.reportDiyShow
import com.valvobex.wallpaper.misc.report.reportGeneralQuickEvent
import com.valvobex.wallpaper.ui.base.BaseBindFragment
import com.valvobex.wallpaper.ui.diy.list.DiyWallpaperListAdapter
import com.valvobex.wallpaper.ui.my.MyMainViewModel

class MyDiyListFragment : BaseBindFragment<LayoutWallpaperListBinding>() {
    private lateinit var listAdapter: DiyWallpaperListAdapter
    val viewModel: MyDiyViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so this instance is shared with anything else that uses the
     * parent as owner.
     */
    private val mainViewModel: MyMainViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Handed to the adapter in initView and destroyed in onDestroy.
     */
    private val nativeAdviewDestroyer = NativeAdViewDestroyer()

    private fun loadMyWallpaperNativeAd(myWallpaperNativeGroup: ViewGroup? = null) {
        MyWallpapersNativeAd.apply {
            // Each call adds one more listener; onDestroy removes them all together.
            addAdListener(object : AdListener() {
                override fun onAdLoaded(oid: String) {
                    lifecycleResumed {
                        // Without a target view the ad goes into the list itself
                        if (myWallpaperNativeGroup == null) {
                            viewModel.insertMyWallpaperNativeAd()
                        } else {
                            show(viewLifecycleOwner.lifecycle, myWallpaperNativeGroup)
                        }
                    }
                }
            })

            load(requireActivity())
        }
    }

    /**
     * A null item does nothing, so no navigation and no click report.
     */
    private fun openWallpaperDetail(wallpaper: DiyWallpaper?) {
        wallpaper?.let {
            mainViewModel.openDiyWallpaperDetails(it)
            reportGeneralQuickEvent("diy", "w_click")
        }
    }

    override fun initObserves() {
        binding.emptyLayout.apply {
            setStartClick {
                mainViewModel.toDiyAction(-1)
            }

            setAddNativeAdCallBack { groupView ->
                if (MyWallpapersNativeAd.hasCache()) {
                    MyWallpapersNativeAd.show(viewLifecycleOwner.lifecycle, groupView)
                } else {
                    loadMyWallpaperNativeAd(groupView)
                }
            }

            // Inside apply, lifecycle is the fragment's own lifecycle, not the view lifecycle, and
            // the empty layout is what gets registered.
            lifecycle.addObserver(this)
        }

        // listAdapter is lateinit and assigned in initView, so that method must run before this
        // one.
        listAdapter.onItemClick = { item, _ ->
            openWallpaperDetail(item)
        }

        viewModel.dataLoading.observe(viewLifecycleOwner) {
            binding.loadingBar.isVisible = it
        }

        viewModel.emptyListEvent.observe(viewLifecycleOwner, EventObserver {
            binding.loadingBar.gone()
            binding.recyclerList.gone()
            binding.emptyLayout.show()

            // The empty state is reported with a count of 0, alongside the source given to apply.
            reportDiyShow(0, source)
        })

        // The pair holds the list and a first-load flag. An empty list leaves the views as they
        // are, so the empty layout appears only through emptyListEvent.
        viewModel.diyListEvent.observe(viewLifecycleOwner) {
            val diyList = it.first
            val firstLoad = it.second

            listAdapter.submitList(diyList)
            if (diyList.isNotEmpty()) {
                binding.emptyLayout.gone()
                binding.recyclerList.show()
            }
            // Only the first load is reported, so later updates are not counted as new shows.
            if (firstLoad) {
                reportDiyShow(diyList.size, source)
            }
        }

        viewModel.loadMyWallpaperNativeAdEvent.observe(viewLifecycleOwner, EventObserver {
            loadMyWallpaperNativeAd()
        })

        // Requested only after every observer is attached, so the first results are not missed.
        viewModel.getDiyList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        listAdapter = DiyWallpaperListAdapter(nativeAdviewDestroyer)
        binding.recyclerList.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = listAdapter
            setHasFixedSize(true)
        }

        binding.recyclerList.layoutManager?.let {
            if (it is GridLayoutManager) {
                // Wallpapers take one cell, any other item spans the whole row
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // With 3 spans, the list [wallpaper, wallpaper, ad, wallpaper] puts two
                    // wallpapers in row one. The ad needs all 3 spans, so it moves to row two, and
                    // the last wallpaper starts row three.
                    override fun getSpanSize(position: Int): Int {
                        val item = listAdapter.getItem(position)
                        return if (item is DiyWallpaper) 1 else 3
                    }
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutWallpaperListBinding {
        return LayoutWallpaperListBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        MyWallpapersNativeAd.removeAdListeners()
        nativeAdviewDestroyer.destroy()
        super.onDestroy()
    }

    /**
     * apply writes a companion-level value, so every instance shares the source from the most
     * recent call.
     */
    companion object : IApply<String, MyDiyListFragment> {
        /**
         * Stays empty until apply is called, and reports send whatever value is here at that time.
         */
        private var source: String = ""

        override fun apply(from: String): MyDiyListFragment {
            return MyDiyListFragment().also {
                source = from
            }
        }
    }
}
