/*
 * Builds the list of entries for a navigation drawer and turns taps on them into one-time signals
 * for the screen. A refresh call builds the items off the main thread and publishes the list
 * through LiveData. Each entry carries its own click lambda, which writes to the private
 * MutableLiveData fields that the screen watches through read-only LiveData views. Every click
 * handler first posts the close-drawer event and then its own action, so observers receive them in
 * that order. The store and web-link entries act directly on the tapped view's context instead of
 * posting an action event.
 */
package com.valvobex.wallpaper.ui.drawer

import android.app.Application
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvobex.util.launchPlayStoreWithPackageName
import com.valvobex.util.open
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.misc.report.reportGeneralQuickEvent
import com.valvobex.wallpaper.misc.report.reportNavClick
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AndroidViewModel supplies the Application, so the drawables and strings below come from the
 * application context rather than an Activity context.
 */
class DrawerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * This field and each private/public pair after it keep the mutable source private. Only the
     * click lambdas in buildDrawerItems write to it, and observers get a read-only view.
     */
    private val _closeDrawerEvent = MutableLiveData<Event<Unit>>()
    val closeDrawerEvent: LiveData<Event<Unit>> = _closeDrawerEvent

    private val _getCoinsEvent = MutableLiveData<Event<Unit>>()
    val getCoinsEvent: LiveData<Event<Unit>> = _getCoinsEvent

    private val _showHistoryEvent = MutableLiveData<Event<Unit>>()
    val showHistoryEvent: LiveData<Event<Unit>> = _showHistoryEvent

    private val _rateUsEvent = MutableLiveData<Event<Unit>>()
    val rateUsEvent: LiveData<Event<Unit>> = _rateUsEvent

    val uploadContentEvent: LiveData<Event<Unit>> = MutableLiveData()

    private val _toParallaxWallpapersEvent = MutableLiveData<Event<Unit>>()
    val toParallaxWallpapersEvent: LiveData<Event<Unit>> = _toParallaxWallpapersEvent

    private val _toVideoWallpapersEvent = MutableLiveData<Event<Unit>>()
    val toVideoWallpapersEvent: LiveData<Event<Unit>> = _toVideoWallpapersEvent

    private val _toGravityWallpapersEvent = MutableLiveData<Event<Unit>>()
    val toGravityWallpapersEvent: LiveData<Event<Unit>> = _toGravityWallpapersEvent

    private val _toDiyWallpaperEvent = MutableLiveData<Event<Unit>>()
    val toDiyWallpaperEvent: LiveData<Event<Unit>> = _toDiyWallpaperEvent

    /**
     * Unlike the Unit events, this carries a Boolean: the value of isRemoveAD() at the moment of
     * the tap, not at the moment the list was built.
     */
    private val _subscribeEvent = MutableLiveData<Event<Boolean>>()
    val subscribeEvent: LiveData<Event<Boolean>> = _subscribeEvent

    /**
     * Has no value until the first refreshDrawerItems call completes, so observers receive nothing
     * before then.
     */
    private val _drawerItems = MutableLiveData<List<DrawerItem>>()
    val drawerItems: LiveData<List<DrawerItem>> = _drawerItems

    /**
     * This is the only path that fills or rebuilds the list. The job runs in viewModelScope and is
     * cancelled with the ViewModel. The assignment runs back on the scope's main dispatcher after
     * withContext returns, which setting a LiveData value needs. If two refreshes overlap, the one
     * that finishes last wins.
     */
    fun refreshDrawerItems() {
        viewModelScope.launch {
            _drawerItems.value = buildDrawerItems()
        }
    }

    /**
     * The order of the add calls is the display order. A subscribed user gets 15 items: avatar,
     * divider, subscribe, divider, history, DIY, divider, rate, update, privacy, about, divider,
     * video, parallax, gravity. A user without a subscription gets 16, with get-coins after
     * subscribe. The click lambdas are only captured here on Dispatchers.Default. They run later
     * on the thread that delivers the click.
     */
    private suspend fun buildDrawerItems(): List<DrawerItem> = withContext(Dispatchers.Default) {
        buildList {
            add(DrawerAvatarItem)
            add(DrawerDividerItem)
            // ContextCompat.getDrawable is declared nullable, so each icon can be null, and the
            // item type must accept that.
            add(DrawerEntryItem(
                icon = ContextCompat.getDrawable(
                    getApplication(),
                    R.drawable.ic_nav_subscribe
                ),
                title = getApplication<WallpaperApplication>().getString(R.string.subscribe_nav),
                onClick = {
                    _closeDrawerEvent.value = Event(Unit)
                    _subscribeEvent.value = Event(isRemoveAD())
                }
            ))
            // isSubscribed() is read once per build. If the subscription state changes, another
            // refreshDrawerItems call is needed to show or hide the coins entry.
            if (!isSubscribed()) {
                add(DrawerEntryItem(
                    icon = ContextCompat.getDrawable(
                        getApplication(),
                        R.drawable.ic_nav_get_coins
                    ),
                    title = getApplication<WallpaperApplication>().getString(R.string.get_coins),
                    onClick = {
                        _closeDrawerEvent.value = Event(Unit)
                        _getCoinsEvent.value = Event(Unit)
                        reportNavClick("get_coins_click")
                    }
                ))
            }
            add(DrawerDividerItem)
            add(DrawerEntryItem(
                icon = ContextCompat.getDrawable(
                    getApplication(),
                    R.drawable.ic_nav_history
                ),
                title = getApplication<WallpaperApplication>().getString(R.string.my_wallpaper_label),
                onClick = {
                    _closeDrawerEvent.value = Event(Unit)
                    _showHistoryEvent.value = Event(Unit)
                    reportNavClick("history_click")
                }
            ))
            add(DrawerEntryItem(
                icon = ContextCompat.getDrawable(
                    getApplication(),
                    R.drawable.ic_nav_diy
                ),
                title = getApplication<WallpaperApplication>().getString(R.string.diy_action_title),
                onClick = {
                    _closeDrawerEvent.value = Event(Unit)
                    _toDiyWallpaperEvent.value = Event(Unit)
                    reportGeneralQuickEvent("navi", "diy_click")
                }
            ))
            add(DrawerDividerItem)
            add(DrawerEntryItem(
                icon = ContextCompat.getDrawable(
                    getApplication(),
                    R.drawable.ic_nav_rate
                ),
                title = getApplication<WallpaperApplication>().getString(R.string.rate_us),
                onClick = {
                    _closeDrawerEvent.value = Event(Unit)
                    _rateUsEvent.value = Event(Unit)
                    reportNavClick("rate_click")
                }
            ))
            add(DrawerEntryItem(
                icon = ContextCompat.getDrawable(
                    getApplication(),
                    R.drawable.ic_nav_update
                ),
                title = getApplication<WallpaperApplication>().getString(R.string.update),
                onClick = { view ->
                    _closeDrawerEvent.value = Event(Unit)
                    val packageName = "com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k"
                    if (!launchPlayStoreWithPackageName(view.context, packageName)) {
                        // launchPlayStoreWithPackageName reports failure by returning false, and
                        // only then does this long toast appear. It uses the application context
                        // rather than the tapped view's context.
                        Toast.makeText(
                            view.context.applicationContext,
                            R.string.cannot_find_play_store,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            ))
            // Passes the fixed URL and the tapped view's context to open(). Apart from closing the
            // drawer, nothing is posted to observers.
            add(DrawerEntryItem(
                icon = ContextCompat.getDrawable(
                    getApplication(),
                    R.drawable.ic_nav_privacy_policy
                ),
                title = getApplication<WallpaperApplication>().getString(R.string.privacy_policy),
                onClick = { view ->
                    _closeDrawerEvent.value = Event(Unit)
                    val url = "https://app.example/privacy_policy.html"
                    open(view.context, url)
                }
            ))
            // The version shown in the about line comes from a literal passed into the formatted
            // string, so it changes only when that literal is edited.
            val aboutText =
                getApplication<WallpaperApplication>().getString(R.string.about_version, "1.2.5")
            add(DrawerAboutItem(aboutText))
            // The three entries below this divider post navigation events to the video, parallax
            // and gravity wallpaper screens. Unlike the coins, history, DIY and rate handlers
            // above, they send no report call.
            add(DrawerDividerItem)
            add(DrawerEntryItem(
                icon = ContextCompat.getDrawable(
                    getApplication(),
                    R.drawable.ic_nav_video
                ),
                title = getApplication<WallpaperApplication>().getString(R.string.title_nav_video_wallpapers),
                onClick = {
                    _closeDrawerEvent.value = Event(Unit)
                    _toVideoWallpapersEvent.value = Event(Unit)
                }
            ))
            add(DrawerEntryItem(
                icon = ContextCompat.getDrawable(
                    getApplication(),
                    R.drawable.ic_nav_parallax
                ),
                title = getApplication<WallpaperApplication>().getString(R.string.title_nav_parallax_wallpapers),
                onClick = {
                    _closeDrawerEvent.value = Event(Unit)
                    _toParallaxWallpapersEvent.value = Event(Unit)
                }
            ))
            add(DrawerEntryItem(
                icon = ContextCompat.getDrawable(
                    getApplication(),
                    R.drawable.ic_nav_gravity
                ),
                title = getApplication<WallpaperApplication>().getString(R.string.title_nav_gravity_wallpapers),
                onClick = {
                    _closeDrawerEvent.value = Event(Unit)
                    _toGravityWallpapersEvent.value = Event(Unit)
                }
            ))
        }
    }
}
