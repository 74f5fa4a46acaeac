/*
 * Builds the main page: a ViewPager of feed tabs tied to a TabLayout, a coins entry with a guide
 * dot, floating actions and a bottom ad slot. Clicks only report to MainViewModel. The view model
 * answers with one-shot events, which this fragment turns into navigation, activity starts, ad
 * loads or a permission request. Two fragment-result listeners take requests from outside: tab
 * switches from MainActivity's drawer, and daily-dialog recreation from WallpaperDialogFragment.
 * Each onResume asks the view model to recheck which dialogs are due.
 */
package com.valvobex.wallpaper.ui.main

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.MainActionEnterHistoryAd
import com.valvobex.wallpaper.misc.ad.MainBottomNativeAd
import com.valvobex.wallpaper.misc.ad.WallpaperFeedNativeAd
import com.valvobex.wallpaper.notification.LocalNotificationScheduler
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.detail.SharedWallpapersViewModel
import com.valvobex.wallpaper.ui.feed.WallpaperPagerAdapter
import com.valvobex.wallpaper.ui.wpdialog.WallpaperDialogFragment

/**
 * The start destination: the feed tabs, the coins entry, the floating actions and the bottom ad,
 * and the dialogs that MainViewModel decides to open when the page shows.
 */
class MainFragment : Fragment(R.layout.main_fragment) {

    /**
     * Same factory and activity scope as MainActivity uses, so receiver events posted there arrive
     * here.
     */
    private val viewModel by activityViewModels<MainViewModel> { getViewModelFactory() }

    /**
     * The push handler below fills this shared list before it navigates to the detail screen.
     */
    private val sharedWallpapersViewModel by activityViewModels<SharedWallpapersViewModel>()

    /**
     * Must be registered while the fragment is being constructed. The callback runs
     * setAndroidNotification whether the permission is granted or denied.
     */
    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { setAndroidNotification() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The feeds of the tabs share one pool of cells (WallpapersFragment reads it from the tag).
        view.tag = RecyclerView.RecycledViewPool()
        val pagerAdapter = WallpaperPagerAdapter(this)
        val pager = view.findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = pagerAdapter
        view.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)
        // Listens where MainActivity.selectMainTab posts, and only while the view lifecycle is
        // started. A result with page_index 2 selects the third tab. A missing key reads as 0 and
        // selects the first tab.
        requireActivity().supportFragmentManager.setFragmentResultListener("to_page", viewLifecycleOwner) { _, result ->
            pager.currentItem = result.getInt("page_index")
        }
        // The daily wallpaper dialog asks to come back when it leaves for the coins center.
        parentFragmentManager.setFragmentResultListener(WallpaperDialogFragment.REQUEST_DAILY_DIALOG_RECREATION, viewLifecycleOwner) { _, _ ->
            viewModel.recordRecreateDailyWallpaper()
        }

        val coinsBalance = view.findViewById<TextView>(R.id.coinsBalanceTV)
        val guideDot = view.findViewById<View>(R.id.coinsGuideDot)
        val actions = view.findViewById<View>(R.id.mainActionLayout)
        val luckyAction = view.findViewById<View>(R.id.luckyAction)
        // Clicks decide nothing here. The view model answers through the events observed below.
        view.findViewById<View>(R.id.coinsEntryLayout).setOnClickListener { viewModel.toCoinsCenter() }
        view.findViewById<View>(R.id.myWallpaperAction).setOnClickListener { viewModel.toHistoryPager() }
        luckyAction.setOnClickListener { viewModel.toLuckySpinPager() }
        view.findViewById<View>(R.id.diyAction).setOnClickListener { viewModel.toDiyActionPager() }

        val owner = viewLifecycleOwner
        viewModel.coinsBalance.observe(owner) { coinsBalance.text = it }
        viewModel.showCoinsEntryGuide.observe(owner) { guideDot.isVisible = it }
        viewModel.mainActionVisibilityEvent.observe(owner) { actions.isVisible = it }
        viewModel.mainLuckyVisibilityEvent.observe(owner) { luckyAction.isVisible = it }
        // The list's value is ignored. Every change simply reruns the lucky-task check.
        viewModel.coinAcquisitionTasks.observe(owner) { viewModel.checkLuckyTaskVerify() }
        // Navigates, then tells the view model the center was shown. The guide dot is hidden at
        // once rather than waiting for showCoinsEntryGuide to change.
        viewModel.toCoinsCenterEvent.observe(owner, EventObserver {
            findNavController().navigate(MainFragmentDirections.toCoins("main", null))
            viewModel.onCoinsCenterShown()
            guideDot.isVisible = false
        })
        // The action id picks the target. An id other than the three constants does nothing.
        viewModel.mainActionClickEvent.observe(owner, EventObserver {
            val activity = requireActivity()
            when (it) {
                MainViewModel.MAIN_ACTION_MY_WALLPAPER -> {
                    // The ad call comes first, then navigation to the history screen.
                    MainActionEnterHistoryAd.show(activity)
                    findNavController().navigate(MainFragmentDirections.toMyWallpaperMain("main"))
                }
                MainViewModel.MAIN_ACTION_LUCKY -> Routes.goLuckySpinActivity(activity, "main")
                MainViewModel.MAIN_ACTION_DIY -> Routes.goDiyActionActivity(activity, "main")
            }
        })
        // Relayed from MainActivity's package receiver, so the promotion tab is re-read after an
        // app is installed.
        viewModel.handleMainReceiverEvent.observe(owner, EventObserver { pagerAdapter.updatePromotionTabStatus() })
        viewModel.showNotificationEvent.observe(owner, EventObserver {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). Older
            // versions go straight to setAndroidNotification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                setAndroidNotification()
            }
        })
        viewModel.openPrivacyDialogEvent.observe(owner, EventObserver {
            findNavController().navigate(MainFragmentDirections.toPrivacyPolicy())
        })
        viewModel.openCheckInDialogEvent.observe(owner, EventObserver {
            // Only from this page: the dialog may already be showing on top of it.
            if (findNavController().currentDestination?.id != R.id.main_fragment) return@EventObserver
            findNavController().navigate(MainFragmentDirections.toContinuousCheckIn())
            // Reached only when navigation happened. The early return above skips both calls.
            viewModel.continuousCheckInDialogShown()
        })
        // Casts the host to BaseActivity, so this fragment must live in one.
        viewModel.showBottomAdEvent.observe(owner, EventObserver {
            (requireActivity() as BaseActivity).loadNativeAdToViewGroup(MainBottomNativeAd, view.findViewById(R.id.bottomAdLayout))
        })
        viewModel.wallpaperFeedAdLoadEvent.observe(owner, EventObserver { WallpaperFeedNativeAd.load(requireActivity()) })
        // The view model does the preloading but needs the activity, which only the fragment can
        // supply.
        viewModel.preloadAdsEvent.observe(owner, EventObserver { viewModel.preloadAds(requireActivity()) })
        viewModel.observablePushWallpaper.observe(owner, EventObserver {
            findNavController().navigate(MainFragmentDirections.toWallpaperDialog(it))
        })
        // it.first() throws on an empty list, so the event must carry at least one wallpaper. The
        // shared list is replaced, not appended to, before the detail opens with source "push".
        viewModel.observablePushWallpapers.observe(owner, EventObserver {
            sharedWallpapersViewModel.setInitialWallpaper(it.first())
            sharedWallpapersViewModel.wallpapers.clear()
            sharedWallpapersViewModel.wallpapers.addAll(it)
            findNavController().navigate(MainFragmentDirections.toWallpaperDetail("push"))
        })
        // Not wrapped in an Event: every new task list reschedules. The application context is
        // used so the scheduler holds no reference to the activity.
        viewModel.localNotificationTasks.observe(owner) {
            LocalNotificationScheduler.scheduleNotifications(requireContext().applicationContext, it)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.toggleMainFloatActionState(true)
        // Dialog conditions are checked on every resume, so a dialog can open after returning from
        // another screen. The destination check in the check-in handler stops a second check-in
        // dialog.
        viewModel.checkDialogsShowCondition(requireContext().applicationContext)
    }
}
