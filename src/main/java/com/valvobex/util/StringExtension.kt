/*
 * Holds a shared day-level date format, and builds text in which one phrase is colored and
 * clickable as a link.
 */
package com.valvobex.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import java.text.SimpleDateFormat
import java.util.Locale

object StringExtension {
    /** The date format of [formatTime]. */
    val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}

/** This text with [highlight] (where it occurs) drawn in [color] and linked to [url]. */
fun String.buildHighlightContent(highlight: String, color: Int, url: String): CharSequence =
    SpannableString(this).apply {
        // Only the first occurrence is styled; when highlight is absent, the text comes back with
        // no spans.
        val start = indexOf(highlight)
        if (start < 0) return@apply
        val end = start + highlight.length
        setSpan(URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
