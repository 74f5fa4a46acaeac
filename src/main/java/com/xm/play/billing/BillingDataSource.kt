/*
 * Wraps a BillingClient and turns its callbacks into flows. addSkus records each SKU with its
 * type. Once connected, refresh queries product details and owned purchases for each type and
 * fills one details StateFlow and one purchased StateFlow per SKU, each created on first request.
 * buySku and onPurchasesUpdated report a purchase's progress on skuBuyProcessState: START first,
 * then SUCCESS, CANCEL or FAIL. After a disconnect, refresh waits until connect is called again.
 */
package com.xm.play.billing

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 计费数据源: keeps the Play Billing connection, the product details and the purchase state of
 * every SKU added, and the progress of the purchase started with buySku. Main thread only.
 */
class BillingDataSource(
    application: Application,
    private val defaultScope: CoroutineScope,
    private val publicKey: String
) : PurchasesUpdatedListener, BillingClientStateListener {

    private val billingClient = BillingClient.newBuilder(application).setListener(this)
        .enablePendingPurchases().build()
    /**
     * A LinkedHashMap keeps insertion order. Adding a SKU a second time just overwrites its type.
     */
    private val skuTypes = LinkedHashMap<String, String>()
    /**
     * Filled lazily through purchasedFlow, so callers can subscribe before the SKU is added or
     * queried.
     */
    private val purchasedFlows = HashMap<String, MutableStateFlow<Boolean>>()
    private val skuDetailsFlows = HashMap<String, MutableStateFlow<SkuDetails?>>()
    /**
     * The purchased Purchase for each SKU, kept per SKU. Entries are only added in this class.
     */
    private val purchases = HashMap<String, Purchase>()
    private var connected = false

    /**
     * extraBufferCapacity lets tryEmit succeed without suspending for up to eight values behind
     * slow subscribers. With no subscriber, emitted values are dropped.
     */
    val skuBuyProcessState = MutableSharedFlow<SkuBuyProcess>(extraBufferCapacity = 8)

    fun connect() = billingClient.startConnection(this)

    fun addSkus(skus: List<String>, skuType: String) {
        skus.forEach { skuTypes[it] = skuType }
        // While disconnected, the SKUs wait for onBillingSetupFinished.
        if (connected) refresh()
    }

    fun purchasedFlow(sku: String) = purchasedFlows.getOrPut(sku) { MutableStateFlow(false) }

    fun skuDetailsFlow(sku: String) = skuDetailsFlows.getOrPut(sku) { MutableStateFlow(null) }

    fun purchase(sku: String): Purchase? = purchases[sku]

    fun buySku(activity: Activity, sku: String) {
        skuBuyProcessState.tryEmit(SkuBuyProcess.SKU_BUY_START)
        // Null when the details have not arrived yet, for example before the first refresh.
        val skuDetails = skuDetailsFlow(sku).value
        val result = skuDetails?.let {
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(it).build())
        }
        // Without product details, or when the flow does not start, the purchase has failed.
        if (result?.responseCode != BillingClient.BillingResponseCode.OK) {
            skuBuyProcessState.tryEmit(SkuBuyProcess.SKU_BUY_FAIL)
        }
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // Any setup result other than OK counts as not connected.
        connected = result.responseCode == BillingClient.BillingResponseCode.OK
        if (connected) refresh()
    }

    override fun onBillingServiceDisconnected() {
        connected = false
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val state = when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Example: the user buys A, and the result is OK with one PURCHASED purchase of A.
                // purchasedFlow(A) becomes true and SUCCESS is emitted. A PENDING purchase is
                // filtered out, so the state is FAIL.
                val bought = onPurchases(purchases.orEmpty().flatMap { it.skus }, purchases)
                if (bought) SkuBuyProcess.SKU_BUY_SUCCESS else SkuBuyProcess.SKU_BUY_FAIL
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> SkuBuyProcess.SKU_BUY_CANCEL
            else -> SkuBuyProcess.SKU_BUY_FAIL
        }
        skuBuyProcessState.tryEmit(state)
    }

    private fun refresh() {
        // Groups SKUs by type because each query takes one type. With a→subs, b→inapp and c→subs,
        // it queries [a, c] and [b].
        skuTypes.entries.groupBy({ it.value }, { it.key }).forEach { (type, skus) ->
            val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build()
            // Details are written whenever a list comes back, whatever the response code.
            billingClient.querySkuDetailsAsync(params) { _, list ->
                list?.forEach { skuDetailsFlow(it.sku).value = it }
            }
            billingClient.queryPurchasesAsync(type) { result, list ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) onPurchases(skus, list)
            }
        }
    }

    /** Sets the state of these SKUs from the purchases; true when any of them is purchased. */
    private fun onPurchases(skus: List<String>, list: List<Purchase>?): Boolean {
        val bought = list.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        bought.forEach { purchase -> purchase.skus.forEach { purchases[it] = purchase } }
        // Every SKU in the group is set, so a SKU that is no longer owned turns false.
        skus.forEach { sku -> purchasedFlow(sku).value = bought.any { sku in it.skus } }
        return bought.isNotEmpty()
    }
}
