/*
 * Pairs a releasable ad with its oid and AdId; destroy() runs the subclass cleanup first and logs
 * only after it returns without throwing.
 */
package com.valvobex.ad.model

import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.ad.utils.Log
import com.valvobex.ad.utils.getReportedAdID

sealed class Destroyable(val oid: String, val adId: AdId) {
    fun destroy() {
        onDestroyed()
        // The message string is built only when Log.enabled is true.
        if (Log.enabled) Log.d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} destroyed")
    }

    abstract fun onDestroyed()

    class DestroyableNativeAd(
        val nativeAd: NativeAd,
        oid: String,
        adId: AdId
    ) : Destroyable(oid, adId) {
        override fun onDestroyed() {
            nativeAd.destroy()
        }
    }
}
