/*
 * Holds one FirebaseRemoteConfig instance, configured once with XML defaults and a minimum fetch
 * interval. It offers typed getters and a suspending fetch-and-activate.
 */
package com.valvobex.wallpaper.misc.config

import android.annotation.SuppressLint
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.valvobex.wallpaper.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object RemoteConfig {
    @SuppressLint("StaticFieldLeak")
    @JvmField
    val remoteConfig = FirebaseRemoteConfig.getInstance().apply {
        setDefaultsAsync(R.xml.remote_config_defaults)
        setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(86400L)
                .build()
        )
    }

    /**
     * Suspends until the fetch task completes, then resumes with whether it succeeded. A failed
     * fetch gives false rather than throwing.
     */
    suspend fun fetchAndActivate() = suspendCoroutine<Boolean> {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                it.resume(task.isSuccessful)
            }
    }

    /**
     * Reads the value as a Long and narrows it with toInt, so values outside the Int range wrap.
     */
    fun getInt(key: String): Int {
        return getLong(key).toInt()
    }

    fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }

    fun getString(key: String): String {
        return remoteConfig.getString(key)
    }
}

/**
 * An A/B switch of the remote config: on when its value is "1".
 */
fun isABEnabled(key: String): Boolean = RemoteConfig.getString(key) == "1"
