/*
 * Robolectric tests of BillingRepository running on the stub BillingClient. connect() starts the
 * client, registers one subscription SKU and idles the main looper so the stub's posted setup and
 * query callbacks run. testPurchasedSkus decides whether the store reports that SKU as bought.
 */
package com.xm.play.billing

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingRepositoryTest {

    private val sku = "app_full_sub_weekly"
    private val repository =
        BillingRepository(BillingDataSource(RuntimeEnvironment.getApplication(), MainScope(), "key"), MainScope())

    @After
    fun tearDown() = BillingClient.testPurchasedSkus.clear()

    private fun connect() {
        repository.initBillingSdkClient()
        repository.addSkus(listOf(sku), BillingClient.SkuType.SUBS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun purchaseAttemptEndsUnpaid() {
        connect()
        val states = mutableListOf<SkuBuyProcess>()
        // An unconfined launch starts collecting at once on this thread, so every state emitted
        // after this line is captured.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { repository.skuBuyProcessState.toList(states) }

        repository.buySku(Robolectric.buildActivity(Activity::class.java).setup().get(), sku)
        shadowOf(Looper.getMainLooper()).idle()
        collector.cancel()

        // The stub answers launchBillingFlow with BILLING_UNAVAILABLE, so start is followed
        // directly by fail.
        assertEquals(listOf(SkuBuyProcess.SKU_BUY_START, SkuBuyProcess.SKU_BUY_FAIL), states)
        assertFalse(repository.isSkuPurchased(sku).value)
        assertEquals(null, repository.getResultPurchase(sku))
    }

    @Test
    fun purchaseKnownToTheStoreMarksTheSkuPurchased() {
        BillingClient.testPurchasedSkus.add(sku)
        connect()
        assertTrue(repository.isSkuPurchased(sku).value)
        assertEquals(listOf(sku), repository.getResultPurchase(sku)?.skus)
    }
}
