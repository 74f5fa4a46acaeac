/*
 * Registers WithMediaViewNativeCustom as this ad's renderer under its oid, unless one is already
 * registered.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.AdManager

sealed class WithMediaViewNativeAd(oid: String) : NativeAd(oid) {

    override fun registerNativeCustom() {
        if (AdManager.hasNativeCustom(oid)) return
        AdManager.registerNativeCustom(oid, WithMediaViewNativeCustom)
    }

}
