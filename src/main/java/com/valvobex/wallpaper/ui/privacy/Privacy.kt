/*
 * Decides whether the EU privacy rules apply and stores whether the policy was accepted.
 * Acceptance is one boolean in SPUtils that defaults to false, so a fresh install counts as not
 * accepted.
 */
package com.valvobex.wallpaper.ui.privacy

import android.content.Context
import android.telephony.TelephonyManager
import com.valvobex.util.SPUtils
import java.util.Locale

private const val PRIVACY_POLICY_ACCEPTED = "privacy_policy_accepted"

/** EU and EEA countries, by ISO 3166 code. */
private val EU_COUNTRIES = setOf(
    "at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it", "lv", "lt",
    "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se", "is", "li", "no"
)

/** Whether the user is in the EU: by the SIM's country, else the network's, else the locale's. */
fun isEu(context: Context): Boolean {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val country = listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
        .firstOrNull { !it.isNullOrBlank() }
    // Example: SIM code "DE" becomes "de" and matches. If no source gives a code, country is null
    // and the result is false.
    return country?.lowercase(Locale.US) in EU_COUNTRIES
}

fun privacyPolicyNotAccepted(): Boolean = !SPUtils.getBoolean(PRIVACY_POLICY_ACCEPTED, false)

fun setPrivacyPolicyAccepted() = SPUtils.putBoolean(PRIVACY_POLICY_ACCEPTED, true)
