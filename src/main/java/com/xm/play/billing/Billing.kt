/*
 * Keeps one process-wide billing config and builds a single data source and repository from it on
 * first use; initBilling must run before billingRepository is read, because the lazy builders read
 * the config's lateinit fields.
 */
package com.xm.play.billing

import android.util.Log

/**
 * 定义以及配置计费管理器
 */
object Billing {

    private var mConfig: BillingConfig = BillingConfig(false)

    private val billingDataSource: BillingDataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BillingDataSource(mConfig.application, mConfig.defaultScope, mConfig.publicKey)
    }

    val billingRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BillingRepository(billingDataSource, mConfig.defaultScope)
    }

    fun initBilling(config: BillingConfig) {
        this.mConfig = config
        DEBUG = config.isDebug
        // The config is stored first because this call triggers both lazy builders; a later
        // initBilling still reuses the repository built before.
        billingRepository.initBillingSdkClient()
        if (DEBUG) {
            Log.d("Billing/Helper", "initBillingConfig: mConfig : $mConfig")
        }
    }

}
