/*
 * Shows the wallpapers held by an activity-scoped shared view model as pages in a ViewPager2, each
 * sized from the screen dimensions. On each page change it updates the detail and liked view
 * models, reloads ads, and moves one shared video player onto the selected page. One-shot
 * view-model events become guarded navigation to coin, checkout, set-as and unlocked-success
 * dialogs. Fragment result listeners feed those dialogs' outcomes back into the view models.
 * Rewarded-ad listeners drive the mystery-unlock and like flows, ending in a coin count-up
 * animation, a state change or a failure toast. Lifecycle callbacks pause, resume and destroy the
 * effect holder on the page recorded in the adapter's currentPosition.
 */
package com.valvobex.wallpaper.ui.detail

import android.app.Activity
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.animation.addListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.valvobex.util.getScreenWidth
import com.valvobex.util.getSupportSurfaceViewScale
import com.valvobex.util.screenHeight
import com.valvobex.util.NetworkUtils
import com.valvobex.videowallpaper.ExoPlayerBuilder
import com.valvobex.view.CarouselTransformer
import com.valvobex.view.show
import com.valvobex.view.showActionBar
import com.valvobex.view.alreadyAdded
import com.valvobex.view.lifecycleResumed
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperDetailFragmentBinding
import com.valvobex.wallpaper.misc.ad.CoinNotEnoughNativeAd
import com.valvobex.wallpaper.misc.ad.CoinUnlockCheckoutNativeAd
import com.valvobex.wallpaper.misc.ad.DetailExitInterAd
import com.valvobex.wallpaper.misc.ad.LikedWallpaperRewardedAd
import com.valvobex.wallpaper.misc.ad.MysteryDetailRewardedAd
import com.valvobex.wallpaper.misc.ad.RewardAdListener
import com.valvobex.wallpaper.misc.ad.SetAsNativeAd
import com.valvobex.wallpaper.misc.ad.SetWallpaperSuccessAd
import com.valvobex.wallpaper.misc.config.isABEnabled
import com.valvobex.wallpaper.misc.report.reportClickMysteryWallPaper
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailPageShow
import com.valvobex.wallpaper.ui.base.SecureFragment
import com.valvobex.wallpaper.ui.feed.OnMysteryStateChangeListener
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedReport
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedViewModel
import com.valvobex.wallpaper.ui.my.like.changeLikedDrawable
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import com.valvobex.wallpaper.ui.subscribe.isDetailVipButtonEnabled
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import com.valvobex.wallpaper.ui.unlock.CoinsCheckoutDialogFragment
import com.valvobex.wallpaper.ui.unlock.CoinsNotEnoughDialogFragment
import com.valvobex.wallpaper.ui.unlock.UnlockedSuccessDialogFragment
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WallpaperDetailFragment : SecureFragment() {

    /**
     * Fragment-scoped, and internal rather than private so other classes in the module can reach
     * it, such as the action objects that are handed this fragment.
     */
    internal val viewModel: WallpaperDetailViewModel by viewModels { getViewModelFactory() }
    private val likedViewModel: WallpaperLikedViewModel by viewModels { getViewModelFactory() }
    /**
     * Set in onViewCreated from the navigation args; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var source: String
    private val args by navArgs<WallpaperDetailFragmentArgs>()
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, which is why delayed work reads _binding with a safe call.
     */
    private var _binding: WallpaperDetailFragmentBinding? = null
    internal val binding: WallpaperDetailFragmentBinding
        get() = _binding!!
    /**
     * Created in onViewCreated and cleared in onDestroyView; its currentPosition is the record of
     * the selected page that the lifecycle callbacks and findCurrentViewHolder rely on.
     */
    private var _listAdapter: WallpaperPagerAdapter? = null
    /**
     * A single instance is reused for every like attempt, and each of its callbacks checks the
     * liked view model's waiting flag before acting.
     */
    private val likedRewardAdListener = LikedRewardAdListener()
    /**
     * Activity-scoped, so the list and initial wallpaper set by the previous screen are readable
     * here.
     */
    private val sharedWallpapersViewModel by activityViewModels<SharedWallpapersViewModel>()
    /**
     * One player controller per fragment instance; startAndStopVideo moves it between video pages
     * instead of creating a player per page.
     */
    private lateinit var liveWpController: LiveWpControllerImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, so the player is kept while the view is destroyed and recreated, and
        // it receives the fragment's lifecycle events as an observer.
        val exoPlayer = ExoPlayerBuilder(requireContext()).build()
        liveWpController = LiveWpControllerImpl(exoPlayer)
        lifecycle.addObserver(liveWpController)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WallpaperDetailFragmentBinding.inflate(inflater, container, false)
        // The layout's data binding reads the view model, and setting a lifecycle owner lets its
        // LiveData expressions update the views.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Mystery ad listeners are removed first, so no ad callback reaches a view that is being
        // torn down.
        MysteryDetailRewardedAd.removeAdListeners()
        val currentViewHolder = findCurrentViewHolder()
        // A mystery unlock still in progress is abandoned: the page holder is put into state 256
        // and both the waiting and unlocking flags are cleared.
        if (currentViewHolder is OnMysteryStateChangeListener && viewModel.hasMysteryWallpaperUnLock()) {
            currentViewHolder.onMysteryChangeState(256)
            viewModel.isUnLockMysteryWallpaperWaitAd = false
            viewModel.setUnlocking(false)
        }
        // ViewPager2's first child is its internal RecyclerView; the parallax or gravity holder on
        // the current page is destroyed while the binding and adapter still exist.
        binding.wallpapersViewPager
            .getChildAt(0)
            .let { it as RecyclerView }
            .findViewHolderForLayoutPosition(_listAdapter!!.currentPosition)
            ?.let { it as? ParallaxWallpaperViewHolder }?.destroy()
        binding.wallpapersViewPager
            .getChildAt(0)
            .let { it as RecyclerView }
            .findViewHolderForLayoutPosition(_listAdapter!!.currentPosition)
            ?.let { it as? GravityWallpaperViewHolder }?.destroy()
        // Cleared only after the holder lookups above, because those lookups need both the binding
        // and the adapter.
        _binding = null
        _listAdapter = null
        LikedWallpaperRewardedAd.removeAdListeners()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the parallax or gravity effect of the holder at the selected adapter position;
        // holders of other types are unaffected.
        binding.wallpapersViewPager
            .getChildAt(0)
            .let { it as RecyclerView }
            .let {
                Pair(
                    it.findViewHolderForAdapterPosition(_listAdapter!!.currentPosition),
                    _listAdapter
                )
            }
            .apply {
                (first as? ParallaxWallpaperViewHolder)?.pause()
                (first as? GravityWallpaperViewHolder)?.pause()
            }
    }

    override fun onResume() {
        super.onResume()
        showActionBar()
        // Ads are requested only with a network connection; otherwise a toast is shown and no load
        // is attempted.
        requireContext().applicationContext.let {
            if (NetworkUtils.isNetworkAvailable(it)) {
                loadAdIfNeeded(requireActivity())
            } else {
                Toast.makeText(it, R.string.network_error, Toast.LENGTH_SHORT).show()
            }
        }
        // Re-evaluated on every resume, so a subscription completed in another screen hides the
        // unlock-all button when the user returns.
        binding.unlockAllTV.visibility = if (isDetailVipButtonEnabled() && !isSubscribed()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Counterpart of onPause: resumes the effect of the selected page's holder, found by
        // layout position.
        binding.wallpapersViewPager
            .getChildAt(0)
            .let { it as RecyclerView }
            .let { Pair(it.findViewHolderForLayoutPosition(_listAdapter!!.currentPosition), it) }
            .let { (first, _) ->
                (first as? ParallaxWallpaperViewHolder)?.resume()
                (first as? GravityWallpaperViewHolder)?.resume()
            }
        // The bottom banner is requested only when ads are not removed and the ad container is
        // still empty, so repeated resumes do not request another one.
        if (!isRemoveAD()
            && binding.adLayout.childCount <= 0
        ) {
            viewModel.prepareBottomNativeBannerAd(requireActivity())
        }
        viewModel.executePendingActions(requireContext().applicationContext)
        viewModel.refreshSubscriptionState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The source must be assigned first, because the like report and the dialog navigations
        // below read it.
        source = args.source
        viewModel.source = source
        // The like report takes the current coin balance, or 0 when the balance LiveData has no
        // value yet.
        likedViewModel.setLikeReport(
            WallpaperLikedReport(source, "detail", viewModel.coinsBalance.value ?: 0))
        // A new listener is added each time the view is created; onDestroyView removes the
        // listeners again.
        MysteryDetailRewardedAd.addAdListener(MysteryDetailAdListener())

        val paddingHorizontal =
            resources.getDimensionPixelSize(R.dimen.wallpaper_pager_padding_horizontal)
        val paddingVertical =
            resources.getDimensionPixelSize(R.dimen.wallpaper_pager_padding_vertical)
        // Page width is the screen width minus the horizontal padding on both sides, e.g. 1080 - 2
        // * 48 = 984 px.
        val itemWidth = getScreenWidth() - (paddingHorizontal * 2)
        // Height leaves room for the top margin, both vertical paddings, the CTA, the set-button
        // margin and the banner, e.g. 2000 - 100 - 2 * 40 - 150 - 50 - 200 = 1420 px.
        val itemHeight =
            screenHeight(requireContext()) - resources.getDimensionPixelSize(R.dimen.wallpaper_pager_margin_top) -
                    (paddingVertical * 2) - resources.getDimensionPixelSize(R.dimen.wallpaper_detail_cta_min_height) -
                    resources.getDimensionPixelSize(R.dimen.wallpaper_detail_set_btn_margin) -
                    resources.getDimensionPixelSize(R.dimen.wallpaper_detail_banner_height)

        val wallpaperSize = Size(itemWidth, itemHeight)
        _listAdapter = WallpaperPagerAdapter(viewModel, wallpaperSize)
        val wallpapers = sharedWallpapersViewModel.wallpapers
        // toList passes a new list, so later changes to the shared list do not alter what the
        // adapter holds.
        _listAdapter!!.submitList(wallpapers.toList())
        binding.wallpapersViewPager.apply {
            adapter = _listAdapter!!
            // The carousel transformer is used only where getSupportSurfaceViewScale is true;
            // otherwise pages are separated by half the horizontal padding, e.g. 48 px padding
            // gives a 24 px margin.
            if (getSupportSurfaceViewScale()) {
                setPageTransformer(CarouselTransformer())
            } else {
                setPageTransformer(MarginPageTransformer(paddingHorizontal / 2))
            }
        }.let {
            it.getChildAt(0) as RecyclerView
        }.apply {
            // Padding the inner RecyclerView with clipToPadding off lets neighbouring pages show
            // inside the padding area. Fixed size holds because every page uses wallpaperSize.
            setPadding(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                paddingVertical
            )
            clipToPadding = false
            setHasFixedSize(true)
            // Track the selected page
            binding.wallpapersViewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        onItemSelected(this@apply, position)
                    }
                }
            )
        }

        // The jump happens only when the view model has no current wallpaper yet. A null initial
        // wallpaper selects page 0, and false makes the pager jump without a scroll animation.
        if (viewModel.curWallpaper.value == null) {
            binding.wallpapersViewPager.setCurrentItem(
                sharedWallpapersViewModel.initialWallpaper?.let { initialWallpaper ->
                    wallpapers.indexOf(initialWallpaper)
                } ?: 0, false
            )
        }
        viewModel.unlockAllEvent.observe(viewLifecycleOwner, EventObserver {
            SubscribeActivity.start(requireActivity(), "detail")
        })

        // The click hands the liked view model the shared reward listener plus an action bound to
        // this fragment.
        binding.ivLikeWallpaper.apply {
            setOnClickListener {
                // 执行具体点赞或取消逻辑
                likedViewModel.prepareToLiked(
                    requireActivity(),
                    likedRewardAdListener,
                    ChangeLikedStateAction(this@WallpaperDetailFragment)
                )
            }
            // The like button is shown only when the "wd_like_button" AB flag is enabled.
            visibility = if (isABEnabled("wd_like_button")) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Navigation happens only while this fragment is the current destination. If a dialog is
        // already on top, the directions action would not be found and Navigation would throw, so
        // the event is dropped instead.
        viewModel.showCoinsNotEnoughDialogEvent.observe(
            viewLifecycleOwner,
            EventObserver { args ->
                val destination = findNavController().currentDestination
                if (destination != null && destination.id == R.id.wallpaper_detail_dest) {
                    findNavController().navigate(
                        WallpaperDetailFragmentDirections.toCoinsNotEnoughDialog(
                            source,
                            args.balance,
                            args.amount,
                            args.extraBundle,
                            args.wallpaper
                        )
                    )
                }
            })
        // Same destination guard as above, here for the coin checkout dialog.
        viewModel.showCoinsCheckoutDialogEvent.observe(
            viewLifecycleOwner,
            EventObserver { args ->
                val destination = findNavController().currentDestination
                if (destination != null && destination.id == R.id.wallpaper_detail_dest) {
                    findNavController().navigate(
                        WallpaperDetailFragmentDirections.toCoinsCheckoutDialog(
                            args.balance,
                            args.amount,
                            args.wallpaper,
                            args.extraBundle
                        )
                    )
                }
            })

        // A declined result clears the pending coin unlock. The liked state (default -1) is
        // applied only when the returned key matches the liked view model's current wallpaper, so
        // a result meant for another page is ignored.
        setFragmentResultListener(CoinsNotEnoughDialogFragment.COINS_NOT_ENOUGH_RESULT) { _, bundle ->
            val result = bundle.getBoolean(CoinsNotEnoughDialogFragment.COINS_NOT_ENOUGH_ACCEPTED, false)
            if (!result) {
                viewModel.clearUnlockByCoinsPending()
            }
            // 处理点赞结果
            val likedState =
                bundle.getInt(CoinsNotEnoughDialogFragment.COINS_NOT_ENOUGH_LIKED_STATE, -1)
            val key = bundle.getString(CoinsNotEnoughDialogFragment.COINS_NOT_ENOUGH_WALLPAPER_KEY, "")
            likedViewModel.curWallpaper.value?.let {
                if (TextUtils.equals(it.key, key)) {
                    it.state.likedState = likedState
                    changeLikedDrawable(binding.ivLikeWallpaper, likedState)
                }
            }
        }

        // getInt returns 0 when the code is missing, which equals Activity.RESULT_CANCELED, so
        // such a bundle only clears the pending unlock. Any other value is ignored.
        setFragmentResultListener(CoinsCheckoutDialogFragment.REQUEST_CODE) { _, bundle ->
            val result = bundle.getInt(CoinsCheckoutDialogFragment.RESULT_CODE)
            when (result) {
                // The pending flag is cleared before the coin unlock restarts.
                Activity.RESULT_OK -> {
                    viewModel.clearUnlockByCoinsPending()
                    viewModel.startUnlockByCoin(false)
                }
                Activity.RESULT_CANCELED -> {
                    viewModel.clearUnlockByCoinsPending()
                }
            }
        }

        // Guarded twice: by the current destination, then by network availability. Nothing happens
        // when there is no current wallpaper.
        viewModel.navigateToSetasEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().let { navController ->
                val destination = navController.currentDestination
                if (destination != null && destination.id == R.id.wallpaper_detail_dest) {
                    // 检查网络连接状态
                    requireContext().applicationContext.let { context ->
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            viewModel.curWallpaper.value?.let {
                                navController.navigate(
                                    WallpaperDetailFragmentDirections.toWallpaperSetas(
                                        args.source,
                                        it
                                    )
                                )
                            }
                        }
                    }
                }
            }
        })

        viewModel.unlockSuccessfulEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(context, R.string.unlock_successful, Toast.LENGTH_SHORT).show()
        })

        // Re-runs startAndStopVideo for the current page, which also covers the case where it
        // earlier found no laid-out holder and set waitingToPlayVideo.
        viewModel.playVideoEvent.observe(viewLifecycleOwner, EventObserver {
            binding.wallpapersViewPager.let { viewPager ->
                viewPager.getChildAt(0) as RecyclerView to viewPager.currentItem
            }.let { (recyclerView, position) ->
                startAndStopVideo(recyclerView, position)
            }
        })

        viewModel.connectionErrorEvent.observe(viewLifecycleOwner, EventObserver {
            requireContext().applicationContext.let { context ->
                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.showBottomAdEvent.observe(viewLifecycleOwner, EventObserver(ShowNativeAdAction(this)))

        viewModel.mysteryUnLockWallpaperEvent.observe(
            viewLifecycleOwner,
            EventObserver { wallpaper ->
                showMysteryAdForWallpaper(wallpaper)
            })

        viewModel.mysteryAnimCompleteEvent.observe(
            viewLifecycleOwner,
            EventObserver(StartCoinCloseAnimAction(this)))

        setFragmentResultListener(UnlockedSuccessDialogFragment.UNLOCKED_CODE, ResultCodeListener(this))
        viewModel.showUnlockSuccessPagerEvent.observe(viewLifecycleOwner, EventObserver(ShowUnlockedSuccessAction(this)))
        // The flag is cleared before showing, so the unlocked-success dialog is reopened once
        // after the view is recreated and not again.
        if (viewModel.isReCreateUnlockedPager) {
            viewModel.isReCreateUnlockedPager = false
            showUnlockedSuccessPager()
        }
    }

    internal fun navigateToSetas() = viewModel.setAs(requireContext())

    /**
     * The previous position is read before being overwritten. If the position is outside the list,
     * only currentPosition changes and the method returns.
     */
    private fun onItemSelected(recyclerView: RecyclerView, position: Int) {
        val lastPosition = _listAdapter!!.currentPosition
        _listAdapter!!.currentPosition = position
        val wallpaper = _listAdapter!!.currentList.getOrNull(position) ?: return
        viewModel.setCurrentWallpaper(wallpaper)
        likedViewModel.setCurrentWallpaper(wallpaper)
        // Ads are re-requested on every page change, not only on resume.
        loadAdIfNeeded(requireActivity())
        startAndStopVideo(recyclerView, position)
        // Only a real change of page pauses the old holder and resumes the new one, e.g. moving
        // from 2 to 3 pauses page 2's effect and resumes page 3's. The old holder is looked up by
        // adapter position and the new one by layout position.
        if (lastPosition != position) {
            (recyclerView.findViewHolderForAdapterPosition(lastPosition) as? ParallaxWallpaperViewHolder)?.pause()
            (recyclerView.findViewHolderForLayoutPosition(position) as? ParallaxWallpaperViewHolder)?.resume()
        }
        if (lastPosition != position) {
            (recyclerView.findViewHolderForAdapterPosition(lastPosition) as? GravityWallpaperViewHolder)?.pause()
            (recyclerView.findViewHolderForLayoutPosition(position) as? GravityWallpaperViewHolder)?.resume()
        }
        changeLikedDrawable(binding.ivLikeWallpaper, wallpaper.state.likedState)
        reportWallpaperDetailPageShow(wallpaper, args.source)
    }

    /**
     * The holder is put into state 258 first. A cached ad is shown at once; otherwise it is
     * loaded, and MysteryDetailAdListener.onAdLoaded shows it if the unlock is still waiting. A
     * false return from either call ends in mysteryUnlockFailed.
     */
    private fun showMysteryAdForWallpaper(wallpaper: Wallpaper) {
        val currentViewHolder = findCurrentViewHolder()
        if (currentViewHolder is OnMysteryStateChangeListener) {
            currentViewHolder.onMysteryChangeState(258)
        }
        if (MysteryDetailRewardedAd.hasCache()) {
            if (!MysteryDetailRewardedAd.show(requireActivity())) {
                mysteryUnlockFailed()
            }
        } else {
            if (!MysteryDetailRewardedAd.load(requireActivity())) {
                mysteryUnlockFailed()
            }
        }
        // The click is reported whether or not the ad could be shown.
        reportClickMysteryWallPaper(wallpaper, viewModel.source, "gift")
    }

    /**
     * Runs after a reward is earned. A holder that handles mystery states gets state 272 and
     * dismisses its mystery view; otherwise the coin animation runs and then
     * MysteryUnlockSuccessAction.
     */
    private fun changeCurrentMysteryViewState() {
        val currentViewHolder = findCurrentViewHolder()
        if (currentViewHolder is OnMysteryStateChangeListener) {
            currentViewHolder.onMysteryChangeState(272)
            currentViewHolder.onDismissMysteryView()
        } else {
            startCoinCloseAnim(MysteryUnlockSuccessAction(this))
        }
    }

    private fun delayDismissCoinLayout() {
        // lifecycleScope belongs to the fragment, not its view, so the view may be gone after the
        // 300 ms; hence the safe call on _binding.
        lifecycleScope.launch {
            delay(300L)
            _binding?.coinsEntryLayout?.visibility = View.GONE
        }
    }

    /**
     * Any exception during the lookup, such as a null binding or adapter or a failed cast, yields
     * null instead of propagating.
     */
    private fun findCurrentViewHolder(): RecyclerView.ViewHolder? {
        return try {
            binding.wallpapersViewPager
                .getChildAt(0)
                .let { it as RecyclerView }
                .let {
                    it.findViewHolderForLayoutPosition(_listAdapter!!.currentPosition)
                }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Requests every ad slot the detail flows can use, plus the unlocked and like ads through the
     * two view models.
     */
    private fun loadAdIfNeeded(activity: Activity) {
        DetailExitInterAd.load(activity)
        SetAsNativeAd.load(activity)
        CoinNotEnoughNativeAd.load(activity)
        CoinUnlockCheckoutNativeAd.load(activity)
        MysteryDetailRewardedAd.load(activity)
        viewModel.prepareLoadUnlockedAd(activity)
        likedViewModel.prepareLoadLikeAd(activity)
        SetWallpaperSuccessAd.load(requireActivity())
    }

    /**
     * Bridges the mystery rewarded ad to the unlock flow, using the view model's waiting flag to
     * tell whether an unlock is still expecting this ad.
     */
    private inner class MysteryDetailAdListener : RewardAdListener() {
        override fun onAdLoaded(oid: String) {
            super.onAdLoaded(oid)
            // A late load shows the ad only if the fragment is added and resumed and an unlock is
            // still waiting; clearing the flag stops later loads from showing it again.
            if (isAdded && isResumed) {
                if (viewModel.hasMysteryWallpaperUnLock() && viewModel.isUnLockMysteryWallpaperWaitAd) {
                    MysteryDetailRewardedAd.show(requireActivity())
                    viewModel.isUnLockMysteryWallpaperWaitAd = false
                }
            }
        }

        override fun onAdShowed(oid: String) {
            super.onAdShowed(oid)
            viewModel.isUnLockMysteryWallpaperWaitAd = false
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            // rewardEarned comes from RewardAdListener; closing without a reward counts as a
            // failed unlock.
            if (!isAdded) {
                return
            }
            if (rewardEarned) {
                changeCurrentMysteryViewState()
            } else {
                mysteryUnlockFailed()
            }
        }

        override fun onAdLoadError(oid: String, errorMsg: String) {
            super.onAdLoadError(oid, errorMsg)
            // Load errors count as failures only while an unlock is waiting for this ad.
            if (viewModel.hasMysteryWallpaperUnLock() && viewModel.isUnLockMysteryWallpaperWaitAd) {
                mysteryUnlockFailed()
            }
        }
    }

    /**
     * Returns the page holder to state 256, shows a toast, and clears both the unlocking and
     * waiting flags so a new unlock can start.
     */
    private fun mysteryUnlockFailed() {
        findCurrentViewHolder()?.let {
            if (it is OnMysteryStateChangeListener) {
                it.onMysteryChangeState(256)
            }
        }
        Toast.makeText(context, R.string.mystery_unlock_filed, Toast.LENGTH_SHORT).show()
        viewModel.setUnlocking(false)
        viewModel.isUnLockMysteryWallpaperWaitAd = false
    }

    internal fun showUnlockedSuccessPager() {
        try {
            // The wallpaper is captured now; launchWhenResumed postpones navigation until the
            // fragment is resumed, for example after a full-screen ad closes.
            val wallpaper = viewModel.curWallpaper.value ?: return
            lifecycleScope.launchWhenResumed {
                findNavController().navigate(
                    WallpaperDetailFragmentDirections.toUnlockedSuccessDialog(
                        args.source,
                        wallpaper
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startAndStopVideo(recyclerView: RecyclerView, position: Int) {
        // A null holder means the page is not laid out yet, so waitingToPlayVideo records that a
        // start is still owed.
        val viewHolder = recyclerView.findViewHolderForLayoutPosition(position)
        if (viewHolder == null) {
            viewModel.waitingToPlayVideo = true
            return
        }
        when (viewHolder) {
            is VideoWallpaperViewHolder -> {
                // A video holder without a URL leaves the player untouched.
                val videoUrl = viewHolder.videoUrl ?: return
                val binding = viewHolder.binding
                // The shared player is attached to this holder's views and prepared with its URL.
                liveWpController.swapPlayerView(binding.playerView, binding.imageView, binding.loadingBar)
                liveWpController.prepare(videoUrl)

            }
            else -> {
                // Non-video pages detach the player from any views.
                liveWpController.swapPlayerView(null, null, null)
            }
        }
    }

    /**
     * Plays the coin reward animation and then calls onEnd, or calls onEnd straight away when
     * there is no reward.
     */
    internal fun startCoinCloseAnim(onEnd: () -> Unit) {
        // No current wallpaper, no lock or no reward coin gives 0.
        val rewardCoins = viewModel.curWallpaper.value?.lock?.rewardCoin ?: 0
        // A zero or negative reward skips the animation and calls onEnd at once.
        if (rewardCoins <= 0) {
            onEnd()
        } else {
            // Shows the coin layout, waits 300 ms, then counts the balance up, e.g. 120 with a
            // reward of 30 animates from 120 to 150. At the end it calls onEnd and hides the
            // layout 300 ms later.
            lifecycleScope.launch {
                binding.coinsEntryLayout.show()
                delay(300L)
                val currBalance = viewModel.coinsBalance.value ?: 0
                ValueAnimator.ofInt(currBalance, currBalance + rewardCoins).apply {
                    addUpdateListener(CoinCloseAnimUpdateListener(this@WallpaperDetailFragment))
                    addListener(onEnd = {
                        onEnd()
                        delayDismissCoinLayout()
                    })
                }.start()
            }
        }
    }

    /**
     * Every callback first checks isWaitLikedAd, so ad events are acted on only while a like
     * attempt is waiting for this ad.
     */
    private inner class LikedRewardAdListener : RewardAdListener() {
        override fun onAdLoaded(oid: String) {
            super.onAdLoaded(oid)
            if (!likedViewModel.isWaitLikedAd()) {
                return
            }
            // Shows the ad from inside alreadyAdded once it has loaded.
            alreadyAdded {
                LikedWallpaperRewardedAd.show(requireActivity())
            }
        }

        override fun onAdLoadError(oid: String, errorMsg: String) {
            super.onAdLoadError(oid, errorMsg)
            if (!likedViewModel.isWaitLikedAd()) return
            // The wait is closed before the toast, so a later load does not show the ad.
            likedViewModel.closeWaitLikedAd()
            lifecycleResumed { Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show() }
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            if (!likedViewModel.isWaitLikedAd()) return
            // The wait is always closed here; the liked state changes only when a reward was
            // earned.
            alreadyAdded {
                likedViewModel.closeWaitLikedAd()
                if (rewardEarned) {
                    likedViewModel.changedLikedState(ChangeLikedStateAction(this@WallpaperDetailFragment))
                }
            }
        }
    }


    companion object

}
