package com.tormeria.common

import android.app.Application

/**
 * The tests' Application (robolectric.properties): from a sandbox's first test on, wk.server names the
 * sandbox's one test server, so the app's server clients, built once a sandbox by whichever test
 * reaches them first, point at that server for every later test in the sandbox.
 */
class TestApp : Application() {
    override fun onCreate() {
        super.onCreate()
        System.setProperty("wk.server", ServerTestSetup.server.url("/").toString())
    }
}
