/*
 * Drives the wallpaper detail screen: it holds the current wallpaper and the coin balance, and it
 * tells the UI what to do through one-shot Event LiveData streams for navigation, dialogs, ads and
 * errors. A click goes through onItemClick, which checks the network and then either goes to
 * set-as or calls tryUnlockByCoin. That method emits a checkout or a not-enough dialog and sets
 * the pending flag; startUnlockByCoin later deducts the coins, marks the wallpaper, saves history
 * and re-emits it. The mystery path runs from tryMysteryTargetWallpaper, which raises the
 * unlocking flag, to tryMysteryUnLockSuccess, which credits the reward and clears it. Most updates
 * use setValue, so callers must be on the main thread.
 */
package com.valvobex.wallpaper.ui.detail

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.valvobex.ad.listener.AdListener
import com.valvobex.util.NetworkUtils
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.DetailBottomNativeAd
import com.valvobex.wallpaper.misc.ad.UnlockedSuccessEnterAd
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.coinExtra
import com.valvobex.wallpaper.misc.report.extra
import com.valvobex.wallpaper.misc.report.reportVipUnlockClick
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailCoinUnlockClick
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailPageSetAsClick
import com.valvobex.wallpaper.misc.report.reportWallpaperUnlock
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import com.valvobex.wallpaper.ui.unlock.CoinsCheckoutDialogFragmentArgs
import com.valvobex.wallpaper.ui.unlock.CoinsNotEnoughDialogFragmentArgs
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WallpaperDetailViewModel(private val wallpapersRepository: WallpapersRepository) : ViewModel() {

    @Volatile
    internal var isUnLockMysteryWallpaperWaitAd: Boolean = false

    internal var waitingToPlayVideo: Boolean = false

    /**
     * Reset to false in onCleared, so a new view model starts without the recreate flag.
     */
    var isReCreateUnlockedPager: Boolean = false

    /**
     * Tag passed to every report call and dialog argument built here.
     */
    internal var source: String = "w_detail"

    private val _playVideoEvent = MutableLiveData<Event<Unit>>()
    val playVideoEvent: LiveData<Event<Unit>>
        get() = _playVideoEvent

    /**
     * Can be null before the repository emits, so every reader here treats null as a balance of 0.
     */
    val coinsBalance: LiveData<Int> = wallpapersRepository.observerCoinsBalance()

    private val _navigateToSetasEvent = MutableLiveData<Event<Unit>>()
    val navigateToSetasEvent: LiveData<Event<Unit>>
        get() = _navigateToSetasEvent

    private val _unlockSuccessfulEvent = MutableLiveData<Event<Unit>>()
    val unlockSuccessfulEvent: LiveData<Event<Unit>>
        get() = _unlockSuccessfulEvent

    private val _curWallpaper = MutableLiveData<Wallpaper>()
    val curWallpaper: LiveData<Wallpaper>
        get() = _curWallpaper

    private val _showUnlockSuccessPagerEvent = MutableLiveData<Event<Boolean>>()
    val showUnlockSuccessPagerEvent: LiveData<Event<Boolean>>
        get() = _showUnlockSuccessPagerEvent


    /**
     * Read once when the view model is built, and true only when the remote value is exactly "1".
     * It chooses the success pager over the direct success event in startUnlockByCoin, and it
     * gates prepareLoadUnlockedAd.
     */
    private val hasShowUnlockedConfirm = RemoteConfig.getString("unlock_success_page") == "1"

    private val _subscribed = MutableLiveData<Boolean>()
    /**
     * distinctUntilChanged keeps repeated refreshSubscriptionState calls with the same result from
     * notifying observers again.
     */
    val subscribed: LiveData<Boolean> = _subscribed.distinctUntilChanged()

    private val _mysteryUnLockWallpaperEvent = MutableLiveData<Event<Wallpaper>>()
    val mysteryUnLockWallpaperEvent: LiveData<Event<Wallpaper>>
        get() = _mysteryUnLockWallpaperEvent

    private val _mysteryAnimCompleteEvent = MutableLiveData<Event<Unit>>()
    val mysteryAnimCompleteEvent: LiveData<Event<Unit>>
        get() = _mysteryAnimCompleteEvent

    /**
     * Starts false; while true, tryUnlockByCoin returns at once and hasMysteryWallpaperUnLock can
     * report true.
     */
    private val _unlocking = MutableLiveData(false)
    val unlocking : LiveData<Boolean>
        get() = _unlocking

    private val _unlockAllEvent = MutableLiveData<Event<Unit>>()
    val unlockAllEvent: LiveData<Event<Unit>>
        get() = _unlockAllEvent

    private val _showCoinsNotEnoughDialogEvent = MutableLiveData<Event<CoinsNotEnoughDialogFragmentArgs>>()
    val showCoinsNotEnoughDialogEvent: LiveData<Event<CoinsNotEnoughDialogFragmentArgs>>
        get() = _showCoinsNotEnoughDialogEvent

    private val _showCoinsCheckoutDialogEvent = MutableLiveData<Event<CoinsCheckoutDialogFragmentArgs>>()
    val showCoinsCheckoutDialogEvent: LiveData<Event<CoinsCheckoutDialogFragmentArgs>>
        get() = _showCoinsCheckoutDialogEvent

    private val _unlockByCoinsPending = MutableLiveData<Boolean>()
    val unlockByCoinsPending: LiveData<Boolean>
        get() = _unlockByCoinsPending

    private val _showBottomAdEvent = MutableLiveData<Event<Unit>>()
    val showBottomAdEvent: LiveData<Event<Unit>>
        get() = _showBottomAdEvent

    private val _connectionErrorEvent = MutableLiveData<Event<Unit>>()
    val connectionErrorEvent: LiveData<Event<Unit>>
        get() = _connectionErrorEvent

    fun clearUnlockByCoinsPending() {
        _unlockByCoinsPending.value = false
    }

    /**
     * Clears the flag before retrying, so the retry runs once per pending request; tryUnlockByCoin
     * sets the flag again and re-emits a dialog built from the current balance.
     */
    fun executePendingActions(context: Context) {
        if (_unlockByCoinsPending.value == true) {
            _unlockByCoinsPending.value = false
            tryUnlockByCoin(context)
        }
    }

    override fun onCleared() {
        // The ad object is shared and keeps the listener added in prepareBottomNativeBannerAd,
        // which captures this view model, so the listeners are removed here.
        DetailBottomNativeAd.removeAdListeners()
        isReCreateUnlockedPager = false
        super.onCleared()
    }

    fun onItemClick(context: Context) {
        if (!requireNetworkConnected(context)) {
            return
        }
        val curWallpaper = curWallpaper.value ?: return
        // Subscribers skip the coin path entirely, even for wallpapers that are still locked.
        if (curWallpaper.unlocked || isSubscribed()) {
            // The wallpaper can be set as wallpaper by default or unlocked to set
            setAs(context)
        } else if (curWallpaper.unlockByCoin) {
            tryUnlockByCoin(context)
        }
    }

    fun prepareBottomNativeBannerAd(activity: Activity) {
        val nativeBanner = DetailBottomNativeAd
        // A cached ad is shown at once; otherwise the show event waits for the listener's
        // onAdLoaded after load.
        if (nativeBanner.hasCache()) {
            _showBottomAdEvent.value = Event(Unit)
        } else {
            nativeBanner.addAdListener(object : AdListener() {
                override fun onAdLoaded(oid: String) {
                    _showBottomAdEvent.value = Event(Unit)
                }
            })
            nativeBanner.load(activity)
        }
    }

    fun prepareLoadUnlockedAd(activity: Activity) {
        if (!hasShowUnlockedConfirm) return
        val curWallpaper = curWallpaper.value ?: return
        val coinsBalance = coinsBalance.value ?: 0
        // Example: a balance of 30 against a cost of 20 preloads the ad, while a balance of 10
        // skips it, because that user will see the not-enough dialog instead.
        val canUnlockNow = curWallpaper.lockedByCoin && coinsBalance >= curWallpaper.lock.coinCount
        if (canUnlockNow) {
            UnlockedSuccessEnterAd.load(activity)
        }
    }

    fun requireNetworkConnected(context: Context): Boolean {
        // Only the application context is used, so no Activity reference is held here.
        val context = context.applicationContext
        return if (NetworkUtils.isNetworkAvailable(context)) {
            true
        } else {
            _connectionErrorEvent.value = Event(Unit)
            false
        }
    }

    fun setAs(context: Context) {
        if (!requireNetworkConnected(context)) return
        _navigateToSetasEvent.value = Event(Unit)
        curWallpaper.value?.let { curWallpaper ->
            reportWallpaperDetailPageSetAsClick(curWallpaper, source)
        }
    }

    fun setCurrentWallpaper(wallpaper: Wallpaper) {
        // The equality check stops observers from being notified again when the same wallpaper is
        // set twice.
        if (_curWallpaper.value == wallpaper) return
        _curWallpaper.value = wallpaper
    }

    fun startUnlockByCoin(toSetasAfterUnlock: Boolean) {
        val curWallpaper = curWallpaper.value ?: return
        // The balance is not checked here; tryUnlockByCoin emits the checkout dialog only when the
        // balance covers the cost.
        wallpapersRepository.consumeCoins(curWallpaper.lock.coinCount)
        // 2: unlocked by coins
        curWallpaper.state.updateUnlockedBy(2)
        // MainScope is not tied to this view model's lifecycle, so the history save keeps running
        // after onCleared.
        MainScope().launch {
            wallpapersRepository.saveWallpaperHistory(curWallpaper)
        }
        // Setting the same mutated object again pushes its new unlocked state to observers.
        _curWallpaper.value = curWallpaper
        // With the remote flag on, toSetasAfterUnlock is not used; the pager event alone follows.
        if (hasShowUnlockedConfirm) {
            _showUnlockSuccessPagerEvent.value = Event(true)
        } else {
            if (toSetasAfterUnlock) {
                _navigateToSetasEvent.value = Event(Unit)
            }
            _unlockSuccessfulEvent.value = Event(Unit)
        }
        reportWallpaperUnlock(curWallpaper, source,
            "coin", curWallpaper.lock.coinCount, coinExtra(coinsBalance.value ?: 0))
    }

    fun tryMysteryTargetWallpaper(context: Context, wallpaper: Wallpaper) {
        val context = context.applicationContext
        if (!requireNetworkConnected(context)) return
        // Raising unlocking blocks coin unlocks until tryMysteryUnLockSuccess lowers it.
        setUnlocking(true)
        isUnLockMysteryWallpaperWaitAd = true
        _mysteryUnLockWallpaperEvent.value = Event(wallpaper)
    }

    fun tryMysteryUnLockSuccess() {
        val curWallpaper = _curWallpaper.value ?: return
        val gainCoins = curWallpaper.lock.rewardCoin
        // Coins are credited only for a positive reward; a reward of zero still unlocks the
        // wallpaper and is reported as 0.
        if (gainCoins > 0) {
            wallpapersRepository.saveCoins(gainCoins)
        }
        // 4: unlocked by the mystery gift
        curWallpaper.state.updateUnlockedBy(4)
        MainScope().launch {
            wallpapersRepository.saveWallpaperHistory(curWallpaper)
        }
        _curWallpaper.value = curWallpaper
        setUnlocking(false)
        reportWallpaperUnlock(curWallpaper, source, "gift", gainCoins)
    }

    fun tryUnlockByCoin(context: Context) {
        // Ignores clicks while a mystery unlock is in progress.
        if (_unlocking.value == true) return
        val context = context.applicationContext
        if (!requireNetworkConnected(context)) return
        val curWallpaper = curWallpaper.value ?: return
        val coinsBalance = coinsBalance.value ?: 0
        val extra = curWallpaper.extra(source)
        // Example: a balance of 50 against a cost of 80 shows the not-enough dialog with a
        // shortfall of 30; a balance of 80 shows the checkout dialog.
        if (coinsBalance >= curWallpaper.lock.coinCount) {
            _unlockByCoinsPending.value = true
            val args = CoinsCheckoutDialogFragmentArgs(coinsBalance, curWallpaper.lock.coinCount,
                curWallpaper, coinExtra(coinsBalance, extra = extra))
            _showCoinsCheckoutDialogEvent.value = Event(args)
        } else {
            _unlockByCoinsPending.value = true
            val args = CoinsNotEnoughDialogFragmentArgs(source,
                coinsBalance, curWallpaper.lock.coinCount - coinsBalance,
                coinExtra(coinsBalance, extra = extra), curWallpaper)
            _showCoinsNotEnoughDialogEvent.value = Event(args)
        }
        reportWallpaperDetailCoinUnlockClick(curWallpaper, source, coinsBalance)
    }

    fun unlockAll() {
        _unlockAllEvent.value = Event(Unit)
        curWallpaper.value?.let { curWallpaper ->
            val extra = curWallpaper.extra(source)
            reportVipUnlockClick("w_detail", extra)
        }
    }

    fun blocking() {
    }

    fun hasMysteryWallpaperUnLock(): Boolean {
        // True only while unlocking is active for a wallpaper that has a mystery unlock.
        return curWallpaper.value?.hasMysteryAndUnlock == true && unlocking.value == true
    }

    fun playVideo() {
        // postValue lets this be called off the main thread; the event is delivered on the main
        // thread later.
        _playVideoEvent.postValue(Event(Unit))
    }

    fun refreshSubscriptionState() {
        _subscribed.value = isSubscribed()
    }

    /**
     * Uses setValue, so it must be called on the main thread, unlike playVideo.
     */
    fun setUnlocking(unlocking: Boolean) {
        this._unlocking.value = unlocking
    }

    fun tryMysteryAnimEvent(isEnd: Boolean) {
        _mysteryAnimCompleteEvent.value = Event(Unit)
    }

    companion object
}
