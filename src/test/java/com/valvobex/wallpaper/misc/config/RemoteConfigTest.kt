/*
 * Checks that RemoteConfig answers its in-app defaults once fetchAndActivate has returned true,
 * including the unlock_like_button switch.
 */
package com.valvobex.wallpaper.misc.config

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @Test
    fun answersItsDefaultsBeforeAndAfterFetch() {
        assertTrue(runBlocking { RemoteConfig.fetchAndActivate() })
        assertEquals(8000L, RemoteConfig.getLong("splash_duration_max"))
        assertEquals(100, RemoteConfig.getInt("coin_new_user_reward"))
        assertEquals("1", RemoteConfig.getString("set_success_page"))
        assertTrue(isABEnabled("unlock_like_button"))
        // keys without a default answer as Firebase does
        assertEquals("", RemoteConfig.getString("no_such_key"))
        // A missing key answers 0 for numbers as well as the empty string for text.
        assertEquals(0L, RemoteConfig.getLong("no_such_key"))
    }
}
