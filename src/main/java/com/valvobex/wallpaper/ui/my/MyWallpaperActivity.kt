/*
 * Shows the user's own wallpapers as three pager tabs (history, liked and DIY) under a toolbar,
 * and turns view-model events into navigation. setupViews reads the screen arguments, builds the
 * pager, links it to the tab strip and picks the opening tab. setupListeners sends each event to
 * another screen and logs it through AnalyticsTracker. Values for the screens it opens are put
 * into IntentExtras just before each launch. The source read from the arguments is passed on to
 * every tab fragment and to the DIY preview.
 */
package com.valvobex.wallpaper.ui.my

import android.content.Intent
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import coins.CoinsNotEnoughListener
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.facebook.appevents.i_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvobex.view.FakeStatusBarView
import com.valvobex.wallpaper.data.model.args.MyWallpaperArgs
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.valvobex.wallpaper.ui.main.MainActivity
import databinding.StoreViewHolder
import ads.AdHelper
import ext.ContextProvider
import utils.PuzzleToastUtils
import analytics.AnalyticsTracker
import extras.IntentExtras
import base.AdUnlockContract
import base.BaseActivity
import listeners.NavigationClickListener
import tabs.TabConfigStrategy
import detail.AdGate
import mywallpaper.MyPagerAdapter
import mywallpaper.MyWallpaperViewModel
import launcher.ActivityLauncherHelper
import helpers.ActivityHelper
import diy.DiyHelper
import history.HistoryFragment
import diylist.DiyFragment
import liked.LikedFragment
import event.EventObserver

class MyWallpaperActivity : BaseActivity() {

    /**
     * Set in setupViews; because it is lateinit, reading it before then throws.
     */
    lateinit var pagerAdapter: MyPagerAdapter

    val viewModel: MyWallpaperViewModel by viewModels {
        ContextProvider.viewModelFactory(this)
    }

    /**
     * Result launcher for the DIY preview; the Activity Result API requires it to be registered as
     * a field, before the activity starts.
     */
    val diyPreviewLauncher =
        registerForActivityResult(AdUnlockContract(), CoinsNotEnoughListener(this, 2))

    /**
     * Launcher for detail screens opened from the history and liked tabs; its result is ignored.
     */
    val exitAdLauncher =
        registerForActivityResult(AdUnlockContract()) { }

    /**
     * Filled from the screen arguments in setupViews and passed to every tab fragment and the DIY
     * preview.
     */
    var source = ""

    /**
     * Name of the tab to open first; setupViews acts only on "Diy" and "Saved".
     */
    var selectTab = "Diy"

    /**
     * Checks the four required views in order, and id always holds the view being checked, so a
     * failure names the first missing one. Example: if the status bar and tab layout exist but the
     * toolbar does not, id is R.id.toolbar when the checks fall through, and the exception names
     * the toolbar.
     */
    override fun getBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_my_main, null, false)
        var id = R.id.fakeStatusBar
        if (ViewBindings.findChildViewById<FakeStatusBarView>(view, R.id.fakeStatusBar) != null) {
            id = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            if (tabLayout != null) {
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    id = R.id.view_pager
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                    if (viewPager != null) {
                        return StoreViewHolder(view as LinearLayout, tabLayout, toolbar, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        (requireBinding() as StoreViewHolder).toolbar.setNavigationOnClickListener(
            NavigationClickListener(this, 9)
        )

        // Logs which tab's start button was pressed (0 is history, 1 is liked, anything else is
        // unknown), then opens the main screen and closes this one.
        viewModel.startClickEvent.observe(this, EventObserver {
            AnalyticsTracker.logEvent(
                when (it) {
                    0 -> "history"
                    1 -> "liked"
                    else -> "unknown"
                },
                "start_button_click",
                null
            )
            PuzzleToastUtils.startActivitySafely(this, Intent(this, MainActivity::class.java))
            finish()
        })
        // A type of 1 counts as liked and every other type as history; the same name goes to
        // AdGate and is used as the analytics category.
        viewModel.openDetailsEvent.observe(this, EventObserver {
            val typeName = if (it.type == 1) "liked" else "history"
            val intent = AdGate.newIntent(this, typeName, it.wallpaper)
            ActivityLauncherHelper.launchSafely(exitAdLauncher, intent)
            AnalyticsTracker.logEvent(
                typeName, "w_click",
                i_2.e(it.wallpaper, typeName, null)
            )
        })
        viewModel.startDiyEvent.observe(this, EventObserver {
            val intent = Intent(this, DiyActionActivity::class.java)
            // The source goes into IntentExtras rather than onto the intent, and here it is always
            // "my", not the source field.
            IntentExtras.put("source", "my")
            PuzzleToastUtils.startActivitySafely(this, intent)
            AnalyticsTracker.logEvent("diy", "start_button_click", null)
            finish()
        })
        // Stores the source, DIY type, wallpaper and preview mode 2 in IntentExtras before
        // launching, so they are in place when the preview starts; its result goes to
        // CoinsNotEnoughListener through diyPreviewLauncher.
        viewModel.openDiyPreviewEvent.observe(this, EventObserver {
            val type = DiyHelper.getDiyType(it)
            val intent = Intent(this, DiyPreviewActivity::class.java)
            IntentExtras.put("source", source)
            IntentExtras.put("diy_type", type)
            IntentExtras.put("diy_wallpaper", it)
            IntentExtras.put("diy_preview_mode", 2)
            ActivityLauncherHelper.launchSafely(diyPreviewLauncher, intent)
        })
    }

    override fun setupViews() {
        // The arguments may be absent; then both fields fall back to their defaults and the DIY
        // tab opens.
        val myWallpaperArgs = IntentExtras.get("my_wallpaper_args") as MyWallpaperArgs?
        source = myWallpaperArgs?.source ?: ""
        selectTab = myWallpaperArgs?.select ?: "Diy"

        ActivityHelper.setupStatusBar(this)
        AdHelper.preload(this, false)

        // Maps page positions to fragments: 0 is history, 1 is liked, and any other position gives
        // DIY.
        pagerAdapter = MyPagerAdapter(this) {
            when (it) {
                0 -> HistoryFragment.newInstance(source)
                1 -> LikedFragment.newInstance(source)
                else -> DiyFragment.newInstance(source)
            }
        }
        (requireBinding() as StoreViewHolder).viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
        }

        // attach() must come after the adapter is set, because the mediator throws if the pager
        // has no adapter. Then "Diy" jumps straight to page 2 with no scroll animation, and any
        // value other than "Diy" keeps page 0.
        TabLayoutMediator(
            (requireBinding() as StoreViewHolder).tabLayout, (requireBinding() as StoreViewHolder).viewPager,
            TabConfigStrategy(this, 9)
        ).attach()

        // "Saved" is History, the first page, which the pager opens on; "Diy" is the last page.
        when (selectTab) {
            "Saved" -> Unit
            "Diy" -> (requireBinding() as StoreViewHolder).viewPager.setCurrentItem(2, false)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs DiyHelper's resume handling each time the screen comes back to the foreground.
        DiyHelper.handleResume(this)
    }
}
