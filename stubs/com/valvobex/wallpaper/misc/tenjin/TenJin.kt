// Stand-in for the app's Tenjin SDK wrapper (Tenjin attribution, not rebuilt): it keeps the
// subscription transactions the app sends, in memory, and logs them.
package com.valvobex.wallpaper.misc.tenjin

import android.util.Log
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

object TenJin {
    val transactions = mutableListOf<Pair<SkuDetails, Purchase>>()

    fun sendTransaction(skuDetails: SkuDetails, purchase: Purchase) {
        transactions.add(skuDetails to purchase)
        Log.d("TenJin", "transaction ${skuDetails.sku} ${skuDetails.price}")
    }
}
