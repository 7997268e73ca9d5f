package com.tormeria.common

import android.app.Application
import com.tormeria.commponent.FakeWatch

/**
 * The tests' Application (robolectric.properties): from a sandbox's first test on, wk.server names the
 * sandbox's one test server, so the app's server clients, built once a sandbox by whichever test
 * reaches them first, point at that server for every later test in the sandbox. As a test ends
 * (Robolectric ends its Application), the app's routes come back where a test put FakeWatch.
 */
class TestApp : Application() {
    override fun onCreate() {
        super.onCreate()
        System.setProperty("wk.server", ServerTestSetup.server.url("/").toString())
    }

    override fun onTerminate() {
        FakeWatch.uninstall()
        super.onTerminate()
    }
}
