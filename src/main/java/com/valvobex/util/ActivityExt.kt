/*
 * Helpers that turn platform failures into plain results instead of exceptions: wallpaper lookups
 * give null or false, and launches give false. The live-wallpaper check builds on the wallpaper
 * lookup. Opening the app's settings goes through openActivity, so a device without that screen
 * just gets false. hasPermissions with no arguments is true.
 */
package com.valvobex.util

import android.app.Activity
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import kotlin.reflect.KClass

/**
 * Null when a static image is the wallpaper or the lookup throws.
 */
fun Context.getCurrentWallpaperInfo(): WallpaperInfo? {
    return try {
        (getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager).wallpaperInfo
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * True only when the active live wallpaper belongs to this app and is the given service class.
 * Checking the package first stops another app's service with the same class name from matching.
 * Any throwable reads as false.
 */
infix fun <T : WallpaperService> Context.hasWallpaperServiceAlreadyWorking(serviceClazz: KClass<T>): Boolean {
    return try {
        // No live wallpaper, or a failed lookup, means false.
        val info = getCurrentWallpaperInfo() ?: return false
        if (!TextUtils.equals(info.packageName, packageName)) return false
        // Compares the running service's class name with the class's fully qualified name; a class
        // without such a name gives null and never matches.
        return TextUtils.equals(info.serviceName, serviceClazz.qualifiedName)
    } catch (t: Throwable) {
        t.printStackTrace()
        false
    }
}

/**
 * Needs a focused view for its window token; no hide flags are passed.
 */
fun Activity.hideSoft() {
    // Without a focused view there is no window token to hide the keyboard from, so it returns
    // quietly.
    val focus = currentFocus?: return
    val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(focus.windowToken, 0)
}

/**
 * Used in infix form, e.g. activity launcherTargetPackageName pkg. It is true only when
 * startActivity returned normally.
 */
infix fun Activity.launcherTargetPackageName(packageName: String): Boolean {
    try {
        // Any throwable from the launch, including a package with no launch intent, gives false.
        startActivity(packageManager.getLaunchIntentForPackage(packageName))
        return true
    } catch (t: Throwable) {
        return false
    }
}

/**
 * Returns false instead of throwing when no activity handles the intent or the start fails.
 */
infix fun Context.openActivity(intent: Intent): Boolean {
    // Anything startActivity throws, not only a missing handler, is logged and becomes false.
    try {
        startActivity(intent)
        return true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return false
}

fun AppCompatActivity.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // Using the application context keeps the toast from holding this activity; both overloads
    // show the toast at once.
    Toast.makeText(applicationContext, resId, duration).show()
}

fun AppCompatActivity.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(applicationContext, text, duration).show()
}

/** Whether every one of [permissions] is granted. */
fun Context.hasPermissions(vararg permissions: String): Boolean =
    permissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

/** Opens this app's page in the system settings, where permissions are granted. */
fun Activity.openAppSettings() {
    // The data Uri reads package: followed by this app's package name, which tells the details
    // screen which app to show.
    openActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
}
