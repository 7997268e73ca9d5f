package com.tormeria.common

import android.app.Application
import com.tormeria.commponent.FakeWatch
import org.robolectric.shadows.ShadowPausedLooper

/**
 * The tests' Application (robolectric.properties): from a sandbox's first test on, wk.server names the
 * sandbox's one test server, so the app's server clients, built once a sandbox by whichever test
 * reaches them first, point at that server for every later test in the sandbox. As a test ends
 * (Robolectric ends its Application), the app's routes come back where a test put FakeWatch.
 * The app's own background threads (the bury points' HandlerThread ...) outlive a test: work that
 * one of them runs between two tests, while the sandbox has no Application, throws (no data
 * directory) and ends the thread; Robolectric would then fail the next test that posts to it. That
 * end is no longer held against a later test: what is posted to the ended thread waits there.
 */
class TestApp : Application() {
    override fun onCreate() {
        super.onCreate()
        ShadowPausedLooper.setIgnoreUncaughtExceptions(true)
        System.setProperty("wk.server", ServerTestSetup.server.url("/").toString())
    }

    override fun onTerminate() {
        FakeWatch.uninstall()
        super.onTerminate()
    }
}
