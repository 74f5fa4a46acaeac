/*
 * Gives each test a fresh WallpaperServerStub, started in before and stopped in after, with the
 * clock set right before the stub starts.
 */
package com.valvobex.wallpaper

import android.os.SystemClock
import com.valvobex.stub.WallpaperServerStub
import org.junit.rules.ExternalResource

/**
 * The wallpaper server stand-in for one test. Robolectric's clock, which DateUtils reads, starts in
 * 1970: it is brought to the real time first.
 */
class ServerStubRule : ExternalResource() {
    /**
     * Public so tests can reach the stub itself, for example its uploadDir.
     */
    val stub = WallpaperServerStub()

    override fun before() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        stub.start()
    }

    override fun after() = stub.stop()
}
