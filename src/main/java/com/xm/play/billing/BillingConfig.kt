/*
 * Carries debug mode plus the key, application and coroutine scope, which callers set after
 * construction.
 */
package com.xm.play.billing

import android.app.Application

import kotlinx.coroutines.CoroutineScope

/**
 * 计费参数类
 */
data class BillingConfig(
    val isDebug: Boolean = false,
) {
    lateinit var publicKey: String
    lateinit var application: Application
    lateinit var defaultScope: CoroutineScope

    override fun toString(): String {
        // Reading any unset lateinit field here throws, so logging an incomplete config fails.
        return "BillingConfig(isDebug=$isDebug, publicKey='$publicKey', application=$application, defaultScope=$defaultScope)"
    }
}
