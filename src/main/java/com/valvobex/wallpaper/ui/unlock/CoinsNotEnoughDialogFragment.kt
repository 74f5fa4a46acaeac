/*
 * Shows a bottom-sheet dialog for a low coin balance, with the balance from the nav args and ways
 * to get coins, spin, subscribe or like the wallpaper through a rewarded ad. onViewCreated hands
 * the wallpaper and a like report to the fragment-scoped WallpaperLikedViewModel and wires the
 * buttons. onResume closes the dialog for subscribers and shows a cached native ad or loads one.
 * LikedRewardAdListener turns rewarded-ad events into a like. onDestroyView removes the ad
 * listeners and returns the accepted flag, wallpaper key and liked state as a fragment result.
 */
package com.valvobex.wallpaper.ui.unlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvobex.ad.listener.AdListener
import com.valvobex.view.alreadyAdded
import com.valvobex.view.lifecycleResumed
import com.valvobex.view.showToast
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.CoinsNotEnoughFragmentBinding
import com.valvobex.wallpaper.misc.ad.CoinNotEnoughNativeAd
import com.valvobex.wallpaper.misc.ad.LikedWallpaperRewardedAd
import com.valvobex.wallpaper.misc.ad.RewardAdListener
import com.valvobex.wallpaper.misc.config.isABEnabled
import com.valvobex.wallpaper.misc.report.reportCoinNotEnoughDialogShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.TransparentFullscreenBottomSheetDialogFragment
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedReport
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedViewModel
import com.valvobex.wallpaper.ui.my.like.changeLikedDrawable
import com.valvobex.wallpaper.ui.subscribe.isNotEnoughVipButtonEnabled
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import com.valvobex.wallpaper.ui.Routes

class CoinsNotEnoughDialogFragment : TransparentFullscreenBottomSheetDialogFragment() {
    companion object {
        /**
         * The result key plus three bundle keys filled in onDestroyView; a listener for
         * COINS_NOT_ENOUGH_RESULT reads the accepted flag, the wallpaper key and the liked state
         * under the other three.
         */
        const val COINS_NOT_ENOUGH_RESULT = "coins_not_enough_result"
        const val COINS_NOT_ENOUGH_ACCEPTED = "coins_not_enough_accepted"

        const val COINS_NOT_ENOUGH_WALLPAPER_KEY = "coins_not_enough_wallpaper_key"

        const val COINS_NOT_ENOUGH_LIKED_STATE = "coins_not_enough_liked"
    }

    private var binding by autoCleared<CoinsNotEnoughFragmentBinding>()

    /**
     * Set to true only by the lucky spin, subscribe and get-coins buttons; closing by an outside
     * tap or opening coins through coinsEntryLayout leaves it false.
     */
    private var accepted = false

    /**
     * Assigned from the nav args in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentWallpaper: Wallpaper

    private val args by navArgs<CoinsNotEnoughDialogFragmentArgs>()

    private val likedViewModel by viewModels<WallpaperLikedViewModel> { getViewModelFactory() }

    private val likedRewardAdListener = LikedRewardAdListener()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoinsNotEnoughFragmentBinding.inflate(inflater, container, false)

        // The same balance value is also passed to the like report in onViewCreated.
        binding.coinsBalanceTV.text = args.balance.toString()

        return binding.root
    }

    override fun onDestroyView() {
        // The listeners added in onViewCreated and onResume capture this fragment and its views,
        // so they are removed before the view goes away.
        CoinNotEnoughNativeAd.removeAdListeners()
        LikedWallpaperRewardedAd.removeAdListeners()

        // Read from the view model rather than currentWallpaper so the result holds any like made
        // in this dialog; with no wallpaper the key is sent as an empty string and the state as 0.
        val wallpaper = likedViewModel.curWallpaper.value
        // This runs on every view destruction but a configuration change, so the caller gets a
        // result however the dialog closes.
        if (activity?.isChangingConfigurations != true) setFragmentResult(
            COINS_NOT_ENOUGH_RESULT, bundleOf(
                COINS_NOT_ENOUGH_ACCEPTED to accepted,
                COINS_NOT_ENOUGH_WALLPAPER_KEY to (wallpaper?.key ?: ""),
                COINS_NOT_ENOUGH_LIKED_STATE to (wallpaper?.state?.likedState ?: 0)
            )
        )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so a purchase made in SubscribeActivity closes the dialog when
        // the user comes back.
        if (isSubscribed()) {
            findNavController().popBackStack()
            return
        }

        binding.unlockAllTV.isVisible = isNotEnoughVipButtonEnabled()

        binding.adLayout.run {
            // A non-empty layout already holds an ad, so later resumes neither show nor load
            // another one.
            if (childCount <= 0) {
                if (CoinNotEnoughNativeAd.hasCache()) {
                    CoinNotEnoughNativeAd.show(viewLifecycleOwner.lifecycle, this)
                } else {
                    CoinNotEnoughNativeAd.addAdListener(object : AdListener() {
                        override fun onAdLoaded(oid: String) {
                            // The load can finish after the dialog is paused or removed; the ad is
                            // then not shown, and the next resume with an empty layout tries the
                            // cache again.
                            if (this@CoinsNotEnoughDialogFragment.isAdded && this@CoinsNotEnoughDialogFragment.isResumed) {
                                CoinNotEnoughNativeAd.show(
                                    this@CoinsNotEnoughDialogFragment.viewLifecycleOwner.lifecycle,
                                    this@run
                                )
                            }
                        }
                    })
                    CoinNotEnoughNativeAd.load(requireActivity())
                }
            }
        }
        likedViewModel.prepareLoadLikeAd(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentWallpaper = args.wallpaper
        likedViewModel.setLikeReport(
            WallpaperLikedReport(
                args.source,
                "coin_not_enough",
                args.balance
            )
        )
        likedViewModel.setCurrentWallpaper(currentWallpaper)
        LikedWallpaperRewardedAd.addAdListener(likedRewardAdListener)

        // The like button is only offered when the AB test is on and the wallpaper isn't liked yet
        val showLikeBtn = isABEnabled("unlock_like_button") && currentWallpaper.state.likedState == 0
        binding.ivLikeWallpaper.apply {
            setOnClickListener {
                // Uses the view model's wallpaper because its liked state changes after clicks,
                // while currentWallpaper keeps the state from the args; with no wallpaper the
                // click does nothing.
                val curWallpaper = likedViewModel.curWallpaper.value ?: return@setOnClickListener

                // State 0 starts the like flow, which can involve the rewarded ad handled by
                // LikedRewardAdListener; any other state is treated as liked and goes to dislike.
                if (curWallpaper.state.likedState == 0) {
                    likedViewModel.likeClickWallpaper(
                        requireActivity(),
                        ChangeLikedStateForWallpaperListener(this@CoinsNotEnoughDialogFragment)
                    )
                } else {
                    likedViewModel.dislikeClickWallpaper()
                }
            }
            changeLikedDrawable(this, currentWallpaper.state.likedState)
            // Visibility is decided once per view, so after a like in this dialog the button stays
            // shown and can be used to dislike.
            isVisible = showLikeBtn
        }

        binding.unlockAllTV.apply {
            // The like button sits next to unlockAllTV, so the right margin uses dp_10 when it is
            // visible and dp_20 when it is hidden.
            val margin = if (showLikeBtn) {
                resources.getDimensionPixelSize(R.dimen.dp_10)
            } else {
                resources.getDimensionPixelSize(R.dimen.dp_20)
            }
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                rightMargin = margin
            }
        }

        // This version's routes: coins center, lucky spin and the subscription screen.
        binding.coinsEntryLayout.setOnClickListener {
            // Unlike getCoinsTV, this entry leaves accepted false, so the result reports false for
            // this path.
            findNavController().navigate(NavGraphDirections.toCoins(args.source, args.extraBundle))
        }
        binding.ivLuckyAction.setOnClickListener {
            accepted = true
            Routes.goLuckySpinActivity(requireActivity(), "coin_not_enough")
        }
        binding.unlockAllTV.setOnClickListener {
            accepted = true
            SubscribeActivity.start(requireActivity(), "coin_not_enough")
        }
        binding.getCoinsTV.setOnClickListener {
            accepted = true
            findNavController().navigate(NavGraphDirections.toCoins(args.source, args.extraBundle))
        }
        binding.outsideView.setOnClickListener {
            findNavController().popBackStack()
        }

        reportCoinNotEnoughDialogShow(args.extraBundle)
    }

    /**
     * Receives the new liked state from likeClickWallpaper and hands the UI update to
     * lifecycleResumed instead of touching the views directly.
     */
    private class ChangeLikedStateForWallpaperListener(
        private val fragment: CoinsNotEnoughDialogFragment
    ) : (Int) -> Unit {
        override fun invoke(newState: Int) {
            fragment.lifecycleResumed(ChangeLikedStateForWallpaperAction(fragment, newState))
        }
    }

    private class ChangeLikedStateForWallpaperAction(
        private val fragment: CoinsNotEnoughDialogFragment,
        private val newState: Int
    ) : () -> Unit {
        override fun invoke() {
            fragment.binding.ivLikeWallpaper.apply {
                changeLikedDrawable(this, newState)
            }
            // Only state 1 shows the success toast; other states only change the drawable.
            if (newState == 1) {
                fragment.showToast(R.string.liked_success)
            }
        }
    }

    /**
     * Inner so it can reach likedViewModel and binding; one instance is added in onViewCreated and
     * removed in onDestroyView. likedAdShowing is true from the show call until onAdClosed.
     */
    inner class LikedRewardAdListener : RewardAdListener() {
        private var likedAdShowing = false

        override fun onAdLoaded(oid: String) {
            super.onAdLoaded(oid)
            // Acts only while the view model waits for a like ad, and never while one is already
            // on screen.
            if (likedViewModel.isWaitLikedAd() && !likedAdShowing) {
                alreadyAdded {
                    LikedWallpaperRewardedAd.show(requireActivity())
                    // The ad is marked as showing, so a later load does not show the ad
                    // again.
                    likedAdShowing = true
                }
            }
        }

        override fun onAdLoadError(oid: String, errorMsg: String) {
            super.onAdLoadError(oid, errorMsg)
            // A failed load ends the wait and shows the failure toast, so the like does not stay
            // pending.
            if (likedViewModel.isWaitLikedAd() && !likedAdShowing) {
                likedViewModel.closeWaitLikedAd()
                lifecycleResumed {
                    showToast(R.string.liked_filed)
                }
            }
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            // Reset first so a later load can show the ad again.
            likedAdShowing = false
            if (likedViewModel.isWaitLikedAd()) {
                alreadyAdded {
                    // The like is applied only when a reward was earned; the callback gets the new
                    // state for the drawable. closeWaitLikedAd runs in both branches, so each
                    // close ends the wait.
                    if (rewardEarned) {
                        likedViewModel.changedLikedState {
                            binding.ivLikeWallpaper.apply {
                                changeLikedDrawable(this, it)
                                showToast(R.string.liked_success)
                            }
                        }
                    } else {
                        showToast(R.string.liked_canceled)
                    }
                    likedViewModel.closeWaitLikedAd()
                }
            }
        }
    }
}
