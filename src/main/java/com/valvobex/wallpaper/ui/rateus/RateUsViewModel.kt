/*
 * Backs the rate-us dialog: the UI sets a star score, then either rate or feedback acts on it, and
 * the dialog observes one-shot events to close itself or open feedback. Persistent flags in
 * SPUtils decide whether five stars lead to the store listing. That happens only while no
 * five-star rating is recorded and the stored rated version code is below the current one. The
 * companion also lets callers check and record that the dialog has already been shown.
 */
package com.valvobex.wallpaper.ui.rateus

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.valvobex.util.SPUtils
import com.valvobex.util.composeEmail
import com.valvobex.util.launchPlayStoreWithPackageName
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.misc.report.reportRateButtonClick

private const val KEY_RATE_DIALOG_SHOWN = "rate_dialog_shown"
private const val KEY_RATED_FIVE_STAR = "rated_five_star"
private const val KEY_RATED_VERSION_CODE = "rated_version_code"

// Version code of this build, stored once the user has rated
private const val CURRENT_VERSION_CODE = 25

class RateUsViewModel : ViewModel() {

    companion object {

        fun hasRateDialogShown(): Boolean {
            return SPUtils.getBoolean(KEY_RATE_DIALOG_SHOWN, false)
        }

        fun recordRateDialogShown() {
            SPUtils.putBoolean(KEY_RATE_DIALOG_SHOWN, true)
        }

        private fun hasRatedFiveStar(): Boolean {
            return SPUtils.getBoolean(KEY_RATED_FIVE_STAR, false)
        }

        /**
         * With nothing stored, the default 0 gives 25 > 0, so this is true; once any rate call
         * stores 25 it is false until the constant is raised.
         */
        private fun hasNotRatedFromCurrentVersion(): Boolean {
            return CURRENT_VERSION_CODE > SPUtils.getInt(KEY_RATED_VERSION_CODE, 0)
        }

        private fun isGpRatingAvailable(): Boolean {
            return !hasRatedFiveStar() && hasNotRatedFromCurrentVersion()
        }
    }

    internal var source: String = "navi"
    private val _rateScore = MutableLiveData(0)
    val rateScore: LiveData<Int> = _rateScore
    /**
     * Starts false because the initial score is 0.
     */
    val rated: LiveData<Boolean> = rateScore.map { it > 0 }
    private val _showFeedbackEvent = MutableLiveData<Event<Unit>>()
    val showFeedbackEvent: LiveData<Event<Unit>> = _showFeedbackEvent

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = _closeEvent

    fun feedback(context: Context) {
        _closeEvent.value = Event(Unit)
        val emailAddress = context.getString(R.string.feedback_email)
        val emailSubject = context.getString(R.string.feedback_subject)
        val messageSent = composeEmail(context, emailAddress, emailSubject)
        if (!messageSent) {
            Toast.makeText(context.applicationContext, R.string.no_email_app, Toast.LENGTH_LONG)
                .show()
        }
    }

    fun rate(context: Context) {
        // The score starts at 0 rather than null, so a tap with no stars chosen still proceeds and
        // takes the feedback branch.
        val score = rateScore.value ?: return
        if (score == 5 && isGpRatingAvailable()) {
            _closeEvent.value = Event(Unit)
            launchPlayStoreWithPackageName(context, "com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k")
            SPUtils.putBoolean(KEY_RATED_FIVE_STAR, true)
        } else {
            _showFeedbackEvent.value = Event(Unit)
        }
        // The version code is stored on both branches, so a low score also blocks the store prompt
        // for this version.
        SPUtils.putInt(KEY_RATED_VERSION_CODE, CURRENT_VERSION_CODE)
        reportRateButtonClick(source, score)
    }

    fun close() {
        _closeEvent.value = Event(Unit)
    }

    fun rateScore(score: Int) {
        _rateScore.value = score
    }
}
