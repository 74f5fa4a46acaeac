/*
 * Wraps package-manager and activity-launching calls so callers get a Boolean instead of an
 * exception: an installed-package check, opening an app's store page, opening any URL and starting
 * an email draft.
 */
package com.valvobex.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

fun isPackageInstalled(packageName: String, pm: PackageManager): Boolean {
    return try {
        // Flags 0 asks for no extra package details; only whether the lookup throws matters.
        pm.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Opens the store page of [packageName], with the install referrer when one is given; false when
 * nothing can show it.
 */
fun launchPlayStoreWithPackageName(context: Context, packageName: String, referrer: String? = null): Boolean {
    // Example: package a.b with referrer x=1 gives details?id=a.b&referrer=x%3D1; encoding keeps
    // the referrer's own = and & from splitting the query.
    val query = "details?id=$packageName" + if (referrer.isNullOrEmpty()) "" else "&referrer=${Uri.encode(referrer)}"
    val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://$query")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return context.openActivity(market) || open(context, "https://play.google.com/store/apps/$query")
}

/** Opens [url] in whatever the system picks for it; false when nothing can. */
fun open(context: Context, url: String): Boolean {
    return context.openActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Opens an email draft to [address] with [subject]; false when no email app can take it. */
fun composeEmail(context: Context, address: String, subject: String): Boolean {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
        .putExtra(Intent.EXTRA_SUBJECT, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return context.openActivity(intent)
}
