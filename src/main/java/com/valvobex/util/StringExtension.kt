package com.valvobex.util

import java.text.SimpleDateFormat
import java.util.Locale

object StringExtension {
    /** The date format of [formatTime]. */
    val SMD = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}
