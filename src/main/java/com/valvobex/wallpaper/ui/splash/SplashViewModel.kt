/*
 * Drives the splash screen by racing a timeout against data loading. start launches one coroutine
 * that waits for the timeout and a second that fetches remote config and handles push extras in
 * parallel, then applies the ad config and the subscription SKUs. The shared flags adConfigSet and
 * timeout let the side that finishes later skip or reuse the other's work. notifyDataLoaded emits
 * the completion event at most once, whichever side calls it first.
 */
package com.valvobex.wallpaper.ui.splash

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvobex.ad.AdManager
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.toAdxConfig
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.ui.subscribe.observeSubscriptionState
import com.xm.play.billing.Billing
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(
    app: Application,
    private val wallpapersRepository: WallpapersRepository
) : AndroidViewModel(app) {

    var adConfigSet = false
    var blockTask: (suspend () -> Unit)? = null
    /**
     * Set only by the timeout coroutine; once true, the loading coroutine drops its ad and
     * subscription setup.
     */
    private var timeout = false

    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading

    private val _dataLoadComplete = MutableLiveData<Event<Unit>>()
    val dataLoadComplete: LiveData<Event<Unit>> = _dataLoadComplete

    fun start(extras: Bundle?) {
        // A remote value of 0 is treated as unset, so it falls back to 8000 ms.
        val timeoutDuration =
            RemoteConfig.getLong("splash_duration_max").takeIf { it != 0L } ?: SPLASH_DURATION_MAX
        viewModelScope.launch {
            delay(timeoutDuration)
            timeout = true
            // If the loading side already applied an ad config, this only signals completion;
            // otherwise it fetches the ad config itself, so ads can still be configured after a
            // timeout.
            if (adConfigSet) {
                notifyDataLoaded()
                return@launch
            }
            wallpapersRepository.getAdConfig()?.toAdxConfig()?.let {
                adConfigSet = true
                AdManager.setAdConfig(it)
            }
            notifyDataLoaded()
        }
        viewModelScope.launch {
            _dataLoading.value = true
            listOf(
                async {
                    RemoteConfig.fetchAndActivate()
                },
                async {
                    handlePushExtras(extras)
                }
            ).awaitAll()
            // This is checked only after both parallel tasks finish, so slow remote config can
            // make the whole setup be skipped.
            if (timeout) return@launch
            wallpapersRepository.getAdConfig()?.toAdxConfig()?.let {
                adConfigSet = true
                AdManager.setAdConfig(it)
                blockTask?.invoke()
            }
            initSubs()
            notifyDataLoaded()
        }
    }

    private suspend fun handlePushExtras(extras: Bundle?) {
        extras ?: return
        val type = extras.getString("push_type")
        val data = extras.getString("push_data")
        if (type.isNullOrBlank() || data.isNullOrBlank()) {
            return
        }
        wallpapersRepository.onPushDataReceived(type, data)
    }

    private suspend fun initSubs() {
        val skus = wallpapersRepository.getSubsConfig()?.subs?.map {
            it.sku
        } ?: return
        // An empty SKU list skips billing registration and state observation.
        if (skus.isEmpty()) return
        Billing.billingRepository.addSkus(skus, "subs")
        observeSubscriptionState(skus)
    }

    private fun notifyDataLoaded() {
        _dataLoading.value = false
        // Both coroutines call this, so the event is posted once, while dataLoading is reset on
        // every call.
        if (_dataLoadComplete.value == null) {
            _dataLoadComplete.value = Event(Unit)
        }
    }

    companion object {
        const val SPLASH_DURATION_MAX = 8_000L
    }

}
