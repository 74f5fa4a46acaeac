/*
 * Forwards ad events to AdManager's report listener as a layout, an item and an optional Bundle,
 * and drops them when no listener is set.
 */
package com.valvobex.ad.utils

import android.os.Bundle
import com.valvobex.ad.AdManager

internal fun reportNoCache(oid: String) {
    Bundle().apply {
        putString("oid", oid)
    }.let { bundle->
        report("ad", "no_cache", bundle)
    }
}

internal fun reportNoMaxCache(oid: String) {

    Bundle().apply {
        putString("oid", oid)
    }.let { bundle->
        report("ad", "no_max_cache", bundle)
    }
}

fun getReportedAdID(adId: String): String {
    // Keeps the last four characters; shorter input makes substring throw.
    return adId.substring(adId.length - 4)
}

fun report(layout: String, item: String, extra: Bundle? = null) {
    AdManager.onReportListener?.onAdReport(layout, item, extra)
}
