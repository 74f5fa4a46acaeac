/*
 * Lets a caller start a screen and learn from its result code alone whether to show an exit ad;
 * the intent passes through unchanged and the result data is dropped.
 */
package com.valvobex.wallpaper.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** The result code a started screen gives back when its caller is to show the exit ad. */
object ShowExitAdState {
    /**
     * RESULT_FIRST_USER differs from RESULT_OK and RESULT_CANCELED, so a plain back press never
     * asks for the ad.
     */
    const val SHOW_EXIT_AD = Activity.RESULT_FIRST_USER

    fun hasShowExitAd(resultCode: Int): Boolean = resultCode == SHOW_EXIT_AD
}

/** Starts the given intent and hands back the started activity's result code. */
class StartActivityShowExitAdContract : ActivityResultContract<Intent, Int>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
}
