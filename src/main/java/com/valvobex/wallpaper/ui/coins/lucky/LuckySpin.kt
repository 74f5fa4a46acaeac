/*
 * Holds shared lucky-spin values: the time constants, a flag saying the coin balance changed, and
 * the last spin time, which SPUtils persists.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import com.valvobex.util.SPUtils

const val LUCKY_SPIN_EXEMPT_AD_MAX_COUNT = 1

const val LUCKY_TAG = "Lucky"

const val SECOND_MILLIS = 1000L
const val MINUTE_MILLIS = 60 * SECOND_MILLIS
const val HOUR_MILLIS = 60 * MINUTE_MILLIS

@Volatile
private var hasChangeCoinBalance = false

fun hasChangeCoinBalance(): Boolean = hasChangeCoinBalance

/**
 * Called with no argument, it sets the flag to true. Pass false to clear it.
 */
fun observeChangeCoinBalance(state: Boolean = true) {
    hasChangeCoinBalance = state
}

/**
 * 12 × 3,600,000 ms gives 43,200,000 ms.
 */
val spinCountDownMillis: Long
    get() = 12 * HOUR_MILLIS

val countDownThreshold: Int
    get() = 7

val lastLuckySpinTime: Long
    get() {
        // Returns 0 when no spin time has been saved yet.
        return SPUtils.getLong("last_lucky_time", 0L)
    }

fun saveLastLuckySpinTime(time: Long) {
    SPUtils.putLong("last_lucky_time", time)
}
