/*
 * Drives a subscription screen. On creation it loads the subscription config from the wallpapers
 * repository and publishes the active plans. Once the billing repository delivers their details,
 * it swaps in priced copies and reports whether any configured plan is owned. purchase() checks
 * the network, remembers the SKU and starts the billing flow. The billing repository's buy-process
 * state then turns into one-shot toast events, analytics reports and, on success, a TenJin
 * transaction, with currentBuySku and extraBundle shared between the two paths.
 */
package com.valvobex.wallpaper.ui.subscribe

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.valvobex.util.NetworkUtils
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.report.reportSubscribePayCancel
import com.valvobex.wallpaper.misc.report.reportSubscribePayFailed
import com.valvobex.wallpaper.misc.report.reportSubscribePayStart
import com.valvobex.wallpaper.misc.report.reportSubscribePaySuccess
import com.valvobex.wallpaper.misc.report.reportSubscribeRequestSku
import com.valvobex.wallpaper.misc.tenjin.TenJin
import com.xm.play.billing.BillingRepository
import com.xm.play.billing.SkuBuyProcess
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SubscriptionViewModel(
    private val wallpapersRepository: WallpapersRepository,
    internal val billingRepository: BillingRepository
) : ViewModel() {

    /**
     * Starts as the active plans without prices, then holds only those plans whose SKU details
     * were found, each with the store price copied in.
     */
    private val _items = MutableLiveData<List<Subs>>()
    val items: LiveData<List<Subs>> = _items

    private val _subscribed = MutableLiveData<Boolean>()
    val subscribed: LiveData<Boolean> = _subscribed

    /**
     * Holds one-shot string resource IDs for toasts, exposed as subscribeToastEvent; the Event
     * wrapper lets the view consume each message once.
     */
    private val _subscribeHintEvent = MutableLiveData<Event<Int>>()
    val subscribeToastEvent: LiveData<Event<Int>> = _subscribeHintEvent

    /**
     * This mutable bundle is attached to every pay report; purchase() adds a "sku" key, which
     * stays set to the last bought SKU for later reports.
     */
    val extraBundle = bundleOf("type" to "app_full")

    /**
     * Set by purchase() so the success branch can look up details and the purchase for TenJin;
     * empty means no purchase was started here.
     */
    private var currentBuySku: String = ""

    init {
        viewModelScope.launch {
            // A null config or null subs list leaves both items and subscribed unset.
            wallpapersRepository.getSubsConfig()?.subs?.let { configSubs ->
                val subs = configSubs.filter { it.isActive }
                _items.value = subs
                // All configured SKUs are registered, inactive ones included, because the
                // ownership check below covers them too.
                billingRepository.addSkus(configSubs.map { it.sku }, BillingClient.SkuType.SUBS)
                // Only active plans are combined and nulls are dropped, so the list grows as
                // details arrive: with two active plans and one detail loaded, items shows just
                // that one plan, priced.
                combine(subs.map { billingRepository.getSkuDetails(it.sku) }) { it.filterNotNull() }
                    .onEach { skuDetailsList ->
                        // Keep the current items until any sku details have been loaded
                        if (skuDetailsList.isEmpty()) return@onEach
                        // Each emission re-reports every active plan, so one SKU may be reported
                        // several times.
                        _items.value = subs.mapNotNull { bean ->
                            val skuDetails = skuDetailsList.find { it.sku == bean.sku }
                            if (skuDetails != null) {
                                val priced = bean.copy(price = skuDetails.price)
                                reportSubscribeRequestSku(true, bean.sku)
                                priced
                            } else {
                                reportSubscribeRequestSku(false, bean.sku)
                                null
                            }
                        }
                    }.launchIn(viewModelScope)
                // True when any configured SKU, active or not, is purchased.
                combine(configSubs.map { billingRepository.isSkuPurchased(it.sku) }) { it.any { it } }
                    .onEach { _subscribed.value = it }.launchIn(viewModelScope)
            }
        }

        billingRepository.skuBuyProcessState.onEach {
            when (it) {
                SkuBuyProcess.SKU_BUY_START -> {
                    reportSubscribePayStart(extraBundle)
                }
                SkuBuyProcess.SKU_BUY_CANCEL -> {
                    _subscribeHintEvent.value = Event(R.string.subscribe_fail)
                    reportSubscribePayCancel(extraBundle)
                }
                SkuBuyProcess.SKU_BUY_SUCCESS -> {
                    _subscribeHintEvent.value = Event(R.string.subscribe_success)
                    onSubscribeStateForChange()
                    reportSubscribePaySuccess(extraBundle)
                    // TenJin is skipped when no purchase was started through purchase(), or when
                    // the details or the purchase result are missing.
                    if (currentBuySku.isNotEmpty()) {
                        billingRepository.getSkuDetailsForValue(currentBuySku)?.let { skuDetails ->
                            billingRepository.getResultPurchase(currentBuySku)?.let {
                                TenJin.sendTransaction(skuDetails, it)
                            }
                        }
                    }
                }
                SkuBuyProcess.SKU_BUY_FAIL -> {
                    _subscribeHintEvent.value = Event(R.string.subscribe_fail)
                    reportSubscribePayFailed(extraBundle)
                }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        currentBuySku = ""
    }

    fun purchase(activity: Activity, sku: String) {
        // When offline, only the network-error toast is shown; currentBuySku and the bundle stay
        // unchanged.
        if (!NetworkUtils.isNetworkAvailable(activity.applicationContext)) {
            _subscribeHintEvent.value = Event(R.string.network_error)
            return
        }
        // Stored before buySku so that a later success state can find it.
        currentBuySku = sku
        billingRepository.buySku(activity, sku)
        extraBundle.putString("sku", sku)
    }

}
