package com.valvobex.util

import android.content.Context

/** Width / height of the screen as the context's resources see it (current orientation). */
fun Context.screenRatio(): Float =
    resources.displayMetrics.let { it.widthPixels.toFloat() / it.heightPixels }
