/*
 * Wraps a loaded native ad as a feed row, and destroy hands the release to the ad itself.
 */
package com.valvobex.wallpaper.data.model

import com.google.android.gms.ads.nativead.NativeAd

/** A loaded native ad shown as a feed row. */
data class NativeItem(val nativeAd: NativeAd) : FeedItem {
    fun destroy() = nativeAd.destroy()
}
