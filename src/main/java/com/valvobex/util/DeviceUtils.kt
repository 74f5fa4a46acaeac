package com.valvobex.util

import android.content.Context
import android.content.res.Resources

/** Width / height of the screen as the context's resources see it (current orientation). */
fun Context.screenRatio(): Float =
    resources.displayMetrics.let { it.widthPixels.toFloat() / it.heightPixels }

/** The screen width in pixels. */
fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

/** [dp] density-independent pixels in pixels. */
fun getDp(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
