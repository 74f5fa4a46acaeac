/*
 * Hosts the navigation graph and the drawer, and turns drawer events into destinations. initView
 * connects the toolbar to the NavController, with main_fragment as the only top-level destination,
 * so the toolbar there shows the drawer toggle. It also registers a package-added receiver that
 * forwards its intents to MainViewModel, and opens the coins screen when the launch intent carries
 * destination "coin_center". initObserves maps each DrawerViewModel event to a navigation, an
 * activity start, a drawer close or a tab switch. The receiver registered in initView is
 * unregistered in onDestroy, so those two calls stay paired.
 */
package com.valvobex.wallpaper.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import app.ui.nav.ToolbarDestinationListener
import com.valvobex.util.transparentStatusBar4Drawer
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.ActivityMainBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.drawer.DrawerViewModel
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity

/**
 * Hosts the navigation graph under its own toolbar, with the drawer menu beside it.
 */
class MainActivity : BaseBindActivity<ActivityMainBinding>() {

    /**
     * Set in initView and read by onSupportNavigateUp. Because the drawer layout is passed with
     * the top-level set, Up on main_fragment opens the drawer instead of popping.
     */
    lateinit var appBarConfiguration: AppBarConfiguration

    private lateinit var navController: NavController

    /**
     * Uses the default factory and is scoped to this activity, so any fragment that asks for it
     * with activityViewModels gets this same instance.
     */
    private val drawerViewModel by viewModels<DrawerViewModel>()

    /**
     * Built with the app's factory in the activity scope. MainFragment asks for it the same way,
     * so events posted here reach that fragment.
     */
    private val mainViewModel by viewModels<MainViewModel> { getViewModelFactory() }

    /** A newly installed package can change the promotion tab. */
    private val packageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only forwards the intent. MainFragment observes the resulting event and refreshes
            // the pager's promotion tab.
            mainViewModel.addMainHandleReceiverEvent(intent)
        }
    }

    override fun getViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun initView() {
        transparentStatusBar4Drawer(this, binding.drawerLayout, binding.fakeStatusBar)
        setSupportActionBar(binding.toolbar)
        // Expects the layout to hold a NavHostFragment with id host. If findFragmentById returns
        // null, the cast throws.
        navController = (supportFragmentManager.findFragmentById(R.id.host) as NavHostFragment).navController
        appBarConfiguration = AppBarConfiguration(setOf(R.id.main_fragment), binding.drawerLayout)
        setupActionBarWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener(ToolbarDestinationListener(this))
        // Exported so the system's package-added broadcast is delivered. Without the "package"
        // data scheme, this action's intents would not match the filter.
        ContextCompat.registerReceiver(
            this, packageReceiver,
            IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply { addDataScheme("package") },
            ContextCompat.RECEIVER_EXPORTED
        )
        // SplashActivity copies its own extras onto the intent that starts this activity, so a
        // notification's "destination" arrives here.
        if (intent.getStringExtra("destination") == "coin_center") {
            navController.navigate(NavGraphDirections.toCoins("notification", null))
        }
    }

    override fun initObserves() {
        // Every observer uses the activity as its lifecycle owner, so all of them stop when it is
        // destroyed.
        drawerViewModel.closeDrawerEvent.observe(this, EventObserver {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        })
        drawerViewModel.getCoinsEvent.observe(this, EventObserver {
            navController.navigate(NavGraphDirections.toCoins("navi", null))
        })
        drawerViewModel.showHistoryEvent.observe(this, EventObserver {
            navController.navigate(NavGraphDirections.toMyWallpaperMain("navi"))
        })
        drawerViewModel.rateUsEvent.observe(this, EventObserver {
            navController.navigate(NavGraphDirections.toRateUs("navi", null))
        })
        drawerViewModel.subscribeEvent.observe(this, EventObserver {
            SubscribeActivity.start(this, "navi")
        })
        drawerViewModel.toDiyWallpaperEvent.observe(this, EventObserver {
            Routes.goDiyActionActivity(this, "navi")
        })
        // Video, parallax and gravity go to pager positions 1, 2 and 3 in MainFragment. These
        // numbers must follow the pager's tab order.
        drawerViewModel.toVideoWallpapersEvent.observe(this, EventObserver { selectMainTab(1) })
        drawerViewModel.toParallaxWallpapersEvent.observe(this, EventObserver { selectMainTab(2) })
        drawerViewModel.toGravityWallpapersEvent.observe(this, EventObserver { selectMainTab(3) })
    }

    /** The main fragment listens for "to_page" and selects the tab at "page_index". */
    private fun selectMainTab(index: Int) {
        // Posted on the activity's fragment manager because MainFragment registers its listener
        // there. If no started listener exists yet, the result is kept until one is registered.
        supportFragmentManager.setFragmentResult("to_page", android.os.Bundle().apply { putInt("page_index", index) })
    }

    override fun onResume() {
        super.onResume()
        // Re-queries the drawer items every time the activity comes to the front, so changes made
        // on other screens show in the drawer.
        drawerViewModel.refreshDrawerItems()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default Up handling when the NavController neither pops nor opens the
        // drawer.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onDestroy() {
        // Pairs with the registration in initView.
        unregisterReceiver(packageReceiver)
        super.onDestroy()
    }
}
