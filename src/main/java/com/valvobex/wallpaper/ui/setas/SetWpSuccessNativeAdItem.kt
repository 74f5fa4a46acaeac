/*
 * Wraps a loaded NativeAd so it can sit in the success-screen list.
 */
package com.valvobex.wallpaper.ui.setas

import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.FeedItem

data class SetWpSuccessNativeAdItem(val nativeAd: NativeAd) : FeedItem
