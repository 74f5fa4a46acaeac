/*
 * Sets up app-wide state when the process starts: the application keeps itself as the global
 * context, starts billing with a main-thread coroutine scope, and forwards ad report events to the
 * report function. The companion context throws if it is read before onCreate has run, because it
 * is lateinit.
 */
package com.valvobex.wallpaper

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.valvobex.ad.AdManager
import com.valvobex.wallpaper.misc.report.report
import com.xm.play.billing.Billing
import com.xm.play.billing.BillingConfig
import kotlinx.coroutines.MainScope

class WallpaperApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        Billing.initBilling(BillingConfig(isDebug = false).apply {
            application = this@WallpaperApplication
            defaultScope = MainScope()
            // no signature key: purchases are only what the store reports
            publicKey = ""
        })
        AdManager.onReportListener = object : AdManager.OnReportListener {
            override fun onAdReport(layout: String, item: String, extra: Bundle?) = report(layout, item, extra)
        }
    }

    companion object {
        lateinit var context: Context
            private set
    }
}
