/*
 * Builds string-valued Bundles of report extras for coin totals and wallpapers. When a Bundle is
 * passed in, it is filled in place and returned.
 */
package com.valvobex.wallpaper.misc.report

import android.os.Bundle
import com.valvobex.wallpaper.data.model.Wallpaper

fun coinExtra(total: Int, coinConfigVersion: Int = 1, extra: Bundle? = null): Bundle {
    return (extra ?: Bundle()).apply {
        putString("total", total.toString())
        putString("version", coinConfigVersion.toString())
    }
}

fun Wallpaper.extra(source: String, extra: Bundle? = null): Bundle {
    return (extra ?: Bundle()).apply {
        putString("name", title)
        putString("key", key)
        putString("type", originType.toString())
        putString("lock_type", lock.type.toString())
        putString("source", source)
        putString("unlock", unlocked.toString())
        putString(
            "cnt", when(lock.type) {
                1 -> lock.adCount
                2 -> lock.coinCount
                4 -> lock.rewardCoin
                else -> 0
            }.toString()
        )
    }
}
