/*
 * Backs a wallpaper dialog: setWallpaper stores the wallpaper and title, from which the coin cost
 * and the coin-unlock flag are derived. User actions never navigate directly; they post LiveData
 * events for the set-as screen, the coins center, connection errors and closing. Both download and
 * unlock check the network first. Unlock spends coins and marks the wallpaper unlocked, or sends
 * the user to the coins center when the balance is short.
 */
package com.valvobex.wallpaper.ui.wpdialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvobex.util.NetworkUtils
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.report.coinExtra
import com.valvobex.wallpaper.misc.report.extra
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailCoinUnlockClick
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailPageSetAsClick
import com.valvobex.wallpaper.misc.report.reportWallpaperUnlock
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WallpaperDialogViewModel(
    private val wallpapersRepository: WallpapersRepository
) : ViewModel() {

    private val _wallpaper = MutableLiveData<Wallpaper>()
    val wallpaper: LiveData<Wallpaper> = _wallpaper

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    /**
     * Derived values emit only after setWallpaper has set a value.
     */
    val coinValue: LiveData<Int> = wallpaper.map {
        it.lock.coinCount
    }

    val unlockByCoin: LiveData<Boolean> = wallpaper.map {
        it.lock.coinCount > 0
    }

    private val _navigateToSetasEvent = MutableLiveData<Event<Unit>>()
    val navigateToSetasEvent: LiveData<Event<Unit>> = _navigateToSetasEvent

    private val _unlocking = MutableLiveData(false)
    val unlocking: LiveData<Boolean> = _unlocking

    private val _connectionErrorEvent = MutableLiveData<Event<Unit>>()
    val connectionErrorEvent: LiveData<Event<Unit>> = _connectionErrorEvent

    private val _navigateToCoinsCenterEvent = MutableLiveData<Event<Bundle>>()
    val navigateToCoinsCenterEvent: LiveData<Event<Bundle>> = _navigateToCoinsCenterEvent

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = _closeEvent

    /**
     * The navigation event is posted before the report, so with no wallpaper set the user still
     * navigates and only the report is skipped.
     */
    fun download(context: Context) {
        if (requireNetworkConnected(context)) {
            _navigateToSetasEvent.value = Event(Unit)
            reportWallpaperDetailPageSetAsClick(
                _wallpaper.value ?: return, "daily_dialog"
            )
        }
    }

    fun requireNetworkConnected(context: Context): Boolean {
        // On failure it posts the error event itself, so callers only need to return.
        if (!NetworkUtils.isNetworkAvailable(context.applicationContext)) {
            _connectionErrorEvent.value = Event(Unit)
            return false
        }
        return true
    }

    fun setWallpaper(wallpaper: Wallpaper) {
        this._wallpaper.value = wallpaper
        _title.value = wallpaper.sectionItem.title ?: ""
    }

    fun unlock(context: Context) {
        // Blocks repeat taps while an unlock coroutine runs; invokeOnCompletion clears the flag
        // whether the job finishes or is cancelled.
        if (_unlocking.value == true) return
        if (!requireNetworkConnected(context)) return
        val wallpaper = _wallpaper.value ?: return

        // A missing balance counts as 0, so a zero-cost wallpaper still passes. Example: balance
        // 50 and cost 30 unlocks; balance 20 goes to the coins center.
        val currentCoinBalance = wallpapersRepository.observerCoinsBalance().value ?: 0
        if (currentCoinBalance >= wallpaper.lock.coinCount) {
            _unlocking.value = true
            viewModelScope.launch {
                // short delay before unlocking
                delay(1000)

                wallpapersRepository.consumeCoins(wallpaper.lock.coinCount)

                // update unlock
                wallpaper.state.updateUnlockedBy(2)

                // MainScope is not tied to viewModelScope, so saving history is not cancelled when
                // the ViewModel is cleared.
                MainScope().launch {
                    wallpapersRepository.saveWallpaperHistory(wallpaper)
                }
                // Assigning the same object again makes observers see its updated unlock state.
                this@WallpaperDialogViewModel._wallpaper.value = wallpaper
                _navigateToSetasEvent.value = Event(Unit)

                // report
                reportWallpaperUnlock(
                    wallpaper, "daily_dialog",
                    "coin", wallpaper.lock.coinCount,
                    coinExtra(currentCoinBalance)
                )
            }.invokeOnCompletion { _unlocking.value = false }
        } else {
            _navigateToCoinsCenterEvent.value = Event(
                wallpaper.extra("unlock")
            )
        }

        // report
        reportWallpaperDetailCoinUnlockClick(
            wallpaper, "daily_dialog", currentCoinBalance
        )
    }

    fun close() {
        _closeEvent.value = Event(Unit)
    }
}
