package com.valvobex.wallpaper.ui.instruction

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Bundle keys follow the argument names, except "positive_text" and "negative_text".
 */
data class InstructionsFragmentArgs(
    val requestKey: String,
    val title: String,
    val content: String?,
    val positiveText: String,
    val negativeText: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        result.putString("title", this.title)
        // Content is stored even when null, so the key exists and fromBundle accepts it.
        result.putString("content", this.content)
        result.putString("positive_text", this.positiveText)
        result.putString("negative_text", this.negativeText)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstructionsFragmentArgs {
            // The bundle's class loader is set before any value is read.
            bundle.classLoader = InstructionsFragmentArgs::class.java.classLoader
            // Every key is required. A missing key or a null value for a non-null argument throws
            // IllegalArgumentException.
            val __requestKey : String?
            if (bundle.containsKey("requestKey")) {
                __requestKey = bundle.getString("requestKey")
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // Content must be present but may be null. A null value selects the fallback text in
            // the fragment.
            val __content : String?
            if (bundle.containsKey("content")) {
                __content = bundle.getString("content")
            } else {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            val __positiveText : String?
            if (bundle.containsKey("positive_text")) {
                __positiveText = bundle.getString("positive_text")
                if (__positiveText == null) {
                    throw IllegalArgumentException("Argument \"positive_text\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"positive_text\" is missing and does not have an android:defaultValue")
            }
            val __negativeText : String?
            if (bundle.containsKey("negative_text")) {
                __negativeText = bundle.getString("negative_text")
                if (__negativeText == null) {
                    throw IllegalArgumentException("Argument \"negative_text\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"negative_text\" is missing and does not have an android:defaultValue")
            }
            return InstructionsFragmentArgs(__requestKey, __title, __content, __positiveText, __negativeText)
        }
    }
}
