package com.valvobex.wallpaper.misc.util

import android.os.Looper

// Runs the action once, the next time the current thread's message queue goes idle.
fun doOnIdle(action: () -> Unit) {
    Looper.myQueue().addIdleHandler {
        action()
        // Returning false unregisters the handler, so the action never repeats.
        false
    }
}
