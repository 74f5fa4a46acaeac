/*
 * Polls done on the test thread, idling the main looper before each check and sleeping 20 ms after
 * a failed one, against a real-time deadline.
 */
package com.valvobex.wallpaper

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper at least once, moving the clock on by [step] a round (none by default), until [done] holds;
 * the server stand-in and the IO work answer on other threads. Fails after ten seconds.
 */
fun waitUntil(step: Duration = Duration.ZERO, done: () -> Boolean) {
    // The deadline uses the wall clock, not the looper's, so large steps do not use it up.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // A zero step runs only tasks that are already due. A positive step also advances the
        // looper clock and releases delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(step)
        if (done()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}
