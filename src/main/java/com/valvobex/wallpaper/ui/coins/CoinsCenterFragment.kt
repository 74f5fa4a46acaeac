/*
 * Runs the coins center screen: it inflates a data-bound list driven by CoinsCenterViewModel and
 * turns the view model's one-shot events into navigation, ad loads, activity launches and toasts.
 * On each resume it leaves at once for subscribed users; otherwise it refreshes check-in status,
 * asks for ad fills, records the show time and posts a COINS_CENTER_SHOWN fragment result. The
 * watch-more chain is a loop: the view model emits a dialog event, the dialog answers through a
 * fragment result, and the fragment either shows the cached ad or tells the view model the chain
 * was interrupted. Native ad loads reach the view model through a listener that passes on at most
 * one load per fragment instance.
 */
package com.valvobex.wallpaper.ui.coins

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvobex.ad.listener.AdListener
import com.valvobex.util.SPUtils
import com.valvobex.view.showActionBar
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.CoinsCenterFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.ContinuousCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.CoinsCenterNativeAd
import com.valvobex.wallpaper.misc.ad.DailyCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.MoreCoinsRewardedAd
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportCoinsPageShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.LogLifecycleFragment
import com.valvobex.wallpaper.ui.coins.adapter.CoinsCenterAdapter
import com.valvobex.wallpaper.ui.coins.lucky.hasChangeCoinBalance
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import com.valvobex.wallpaper.ui.subscribe.isSubscribed

class CoinsCenterFragment : LogLifecycleFragment() {
    private var binding by autoCleared<CoinsCenterFragmentBinding>()
    
    /**
     * Set once a native ad has been handed to the view model and never reset in this class, so
     * later loads on the same instance are ignored.
     */
    private var nativeAdInserted = false

    private val viewModel by viewModels<CoinsCenterViewModel> { getViewModelFactory() }
    private val args by navArgs<CoinsCenterFragmentArgs>()

    /**
     * Registered with the shared CoinsCenterNativeAd and passes a load on only while the fragment
     * is attached and resumed; a load that lands in the background is dropped and leaves the flag
     * false, so a later load can still be inserted.
     */
    private val adListener = object : AdListener() {
        override fun onAdLoaded(oid: String) {
            if (nativeAdInserted) return
            if (isAdded && isResumed) {
                nativeAdInserted = true
                viewModel.onCoinsCenterNativeAdLoaded()
            }
        }
    }

    /**
     * Gives the layout the view model and the view's lifecycle owner so its bindings observe
     * LiveData only while the view exists; the binding sits in an auto-cleared property.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = CoinsCenterFragmentBinding.inflate(inflater, container, false)
        .apply {
            viewModel = this@CoinsCenterFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }.also {
            binding = it
        }.root

    /**
     * Clears listeners on the shared native ad so adListener is not called back after the view is
     * gone.
     */
    override fun onDestroyView() {
        CoinsCenterNativeAd.removeAdListeners()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        showActionBar()
        // A subscriber is popped off the back stack, and none of the refresh, ad, show-time or
        // result steps below run.
        if (isSubscribed()) {
            findNavController().popBackStack()
            return
        }
        viewModel.refreshContinuousCheckInStatus()
        viewModel.fillAds(requireActivity())
        setCoinsCenterShowTime()
        setFragmentResult(COINS_CENTER_SHOWN, Bundle.EMPTY)
        // The balance is reloaded only when hasChangeCoinBalance reports a change, not on every
        // resume.
        if (hasChangeCoinBalance()){
            viewModel.refreshCoinBalance()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.source = args.source
        viewModel.extraBundle = args.extraBundle

        binding.recyclerView.adapter = CoinsCenterAdapter(viewLifecycleOwner, viewModel)
        binding.recyclerView.itemAnimator = null

        // The new-user dialog opens only while the claimed flag is unset and the remote value is
        // positive; a value of 0 or less hides it.
        val showNewUserReward = !SPUtils.getBoolean(NewUserRewardViewModel.COIN_NEW_USER_REWARD_CLAIMED, false)
        val newUserRewardValue = RemoteConfig.getInt("coin_new_user_reward")

        if (showNewUserReward && newUserRewardValue > 0) {
            findNavController().navigate(
                NavGraphDirections.toNewUserRewardDialog(newUserRewardValue, args.source)
            )
        }

        viewModel.unlockAllEvent.observe(viewLifecycleOwner, EventObserver {
            SubscribeActivity.start(requireActivity(), "coin_center")
        })

        viewModel.loadCoinsCenterNativeAdEvent.observe(viewLifecycleOwner, EventObserver {
            // Removing before adding keeps a single registration of adListener when the event
            // fires more than once.
            CoinsCenterNativeAd.run {
                removeAdListener(adListener)
                addAdListener(adListener)
                load(requireActivity())
            }
        })

        viewModel.fillDailyCheckInRewardedAdEvent.observe(viewLifecycleOwner, EventObserver {
            DailyCheckInRewardedAd.load(requireActivity())
        })

        viewModel.fillContinuousCheckInRewardedAdEvent.observe(viewLifecycleOwner, EventObserver {
            ContinuousCheckInRewardedAd.load(requireActivity())
        })

        viewModel.fillMoreCoinsRewardedAdEvent.observe(viewLifecycleOwner, EventObserver {
            MoreCoinsRewardedAd.load(requireActivity())
        })

        viewModel.showWatchMoreAdDialogEvent.observe(viewLifecycleOwner, EventObserver {
            // The dialog opens only while the follow-up ad is cached; otherwise the chain ends.
            if (!viewModel.hasMoreAdCache) {
                viewModel.onWatchMoreAdInterrupted()
                return@EventObserver
            }

            // The title is the earned amount with a plus sign, so earned 20 shows "+20".
            findNavController().navigate(
                NavGraphDirections.toWatchMoreDialog(
                    "+${it.earned}",
                    getString(R.string.earn_more),
                    it.source,
                    it.type,
                    it.count,
                    it.total,
                    it.extraBundle
                )
            )
        })

        // A missing result code reads as 0, which is not RESULT_OK (-1), so it counts as
        // interrupted; the cache is checked again because it may have been used up while the
        // dialog was open.
        setFragmentResultListener(WatchMoreDialogFragment.REQUEST_CODE) { _, data ->
            context?.let {
                val resultCode = data.getInt(WatchMoreDialogFragment.RESULT_CODE, 0)
                if (resultCode == Activity.RESULT_OK && viewModel.hasMoreAdCache) {
                    viewModel.showMoreAd(it)
                } else {
                    viewModel.onWatchMoreAdInterrupted()
                }
            }
        }

        viewModel.connectionErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext().applicationContext, R.string.network_error, Toast.LENGTH_SHORT).show()
        })

        // A missing amount reads as 0 and is passed to the balance animation as is.
        setFragmentResultListener(NewUserRewardDialogFragment.NEW_USER_REWARD_CLAIMED) { _, bundle ->
            val coinsClaimed = bundle.getInt(NewUserRewardDialogFragment.VALUE_CLAIMED, 0)
            viewModel.startBalanceAnim(coinsClaimed)
        }

        viewModel.startLuckySpinEvent.observe(viewLifecycleOwner, EventObserver {
            // Only a "push" source is kept for the lucky spin; every other source is sent as
            // "coin_task".
            val source = if (viewModel.source == "push") {
                "push"
            } else {
                "coin_task"
            }
            Routes.goLuckySpinActivity(requireActivity(), source)
        })

        // Reported once per view creation, with 0 standing in for a balance that has not loaded
        // yet.
        reportCoinsPageShow(viewModel.source, viewModel.coinBalance.value ?: 0, viewModel.extraBundle)
    }

    companion object {
        const val COINS_CENTER_SHOWN = "coins_center_shown"

        /**
         * Time of the last recorded resume in epoch milliseconds, or 0 if none was stored.
         */
        val coinsCenterShowTime: Long
            get() = SPUtils.getLong("coins_center_show_time", 0L)

        /**
         * Called from onResume only after the subscription check, so subscribers never update it.
         */
        private fun setCoinsCenterShowTime() {
            SPUtils.putLong("coins_center_show_time", System.currentTimeMillis())
        }
    }
}
