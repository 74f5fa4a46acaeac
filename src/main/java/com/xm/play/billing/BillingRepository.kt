/*
 * A thin layer over BillingDataSource: every call forwards to it, and the flows returned are the
 * data source's own, so states set there appear here. Details and purchases arrive only after
 * initBillingSdkClient connects. SKUs can be added before or after that.
 */
package com.xm.play.billing

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

var DEBUG = false

/** Progress of a purchase started with BillingRepository.buySku. */
enum class SkuBuyProcess { SKU_BUY_START, SKU_BUY_CANCEL, SKU_BUY_SUCCESS, SKU_BUY_FAIL }

/**
 * 计费仓库: the app's view of Play Billing.
 */
class BillingRepository(
    private val billingDataSource: BillingDataSource,
    private val defaultScope: CoroutineScope
) {
    val skuBuyProcessState: Flow<SkuBuyProcess> = billingDataSource.skuBuyProcessState

    fun initBillingSdkClient() = billingDataSource.connect()

    fun addSkus(skus: List<String>, skuType: String) = billingDataSource.addSkus(skus, skuType)

    /** Emits at once (false until a purchase is known), then on every change. */
    fun isSkuPurchased(sku: String): StateFlow<Boolean> = billingDataSource.purchasedFlow(sku)

    fun getSkuDetails(sku: String): StateFlow<SkuDetails?> = billingDataSource.skuDetailsFlow(sku)

    /**
     * A snapshot of the current value, which stays null until the details query answers.
     */
    fun getSkuDetailsForValue(sku: String): SkuDetails? = billingDataSource.skuDetailsFlow(sku).value

    fun getResultPurchase(sku: String): Purchase? = billingDataSource.purchase(sku)

    fun buySku(activity: Activity, sku: String) = billingDataSource.buySku(activity, sku)
}
