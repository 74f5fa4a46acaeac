/*
 * Logs the event as layout/item followed by the bundle as a key-to-value map, or by nothing when
 * no bundle is given, under the tag report.
 */
package com.valvobex.wallpaper.misc.report

import android.os.Bundle
import android.util.Log

/**
 * Sends one analytics event: a page or feature (layout), the action on it (item) and its
 * parameters. No analytics service is configured, so events go to the log.
 */
fun report(layout: String, item: String, extra: Bundle? = null) {
    Log.d("report", "$layout/$item ${extra?.keySet()?.associateWith { extra.get(it) } ?: ""}")
}
