/*
 * Records the user's answer in the privacy dialog by posting it as a one-shot event and then
 * reporting the click together with whether the device context counts as EU.
 */
package com.valvobex.wallpaper.ui.privacy

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.misc.report.reportPrivacyNegativeClick
import com.valvobex.wallpaper.misc.report.reportPrivacyPositiveClick

class PrivacyPolicyViewModel : ViewModel() {

    private val _resultEvent = MutableLiveData<Event<Boolean>>()

    internal val resultEvent: LiveData<Event<Boolean>>
        get() = _resultEvent

    fun onResult(result: Boolean) {
        // The event is posted before the report calls run.
        _resultEvent.value = Event(result)
        val isEu = isEu(WallpaperApplication.context)
        if (result) {
            reportPrivacyPositiveClick(isEu)
        } else {
            reportPrivacyNegativeClick(isEu)
        }
    }

    companion object {
        /**
         * Returns true only when isEu is false and privacyPolicyNotAccepted is true; an EU result
         * always returns false.
         */
        fun needShowPrivacyPolicy(applicationContext: Context) =
            !isEu(applicationContext) && privacyPolicyNotAccepted()
    }
}
