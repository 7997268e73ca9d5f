package com.tormeria.common

import com.tormeria.common.config.AppBuildConfigManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment

/**
 * The setup the tests that talk to a server share: the server, a MockWebServer on this machine that
 * the wk.server setting names to the app, and the app set up as its start does.
 */
object ServerTestSetup {
    /**
     * One server a Robolectric sandbox, shared by every test that runs in it: the app builds its
     * Retrofit clients once a sandbox, with the wk.server address of that moment, so the tests'
     * Application (TestApp) names this server from the sandbox's first test on; the address stays
     * the same while the server's answers are each test's own.
     */
    val server: MockWebServer by lazy { MockWebServer().apply { dispatcher = idle; start() } }

    /**
     * Outside a test's use of it (and before the first) the server answers 404 at once, so a request
     * of another test's work takes no later test's answer and holds none of the client's connections.
     */
    private val idle = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
    }

    /**
     * A test that set no answers of its own before this gets an empty queue to enqueue on; requests
     * that earlier tests' work sent are dropped.
     */
    fun startServer(server: MockWebServer) {
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) Unit
        if (server.dispatcher === idle) server.dispatcher = object : QueueDispatcher() {
            // The bury points' IP lookup (GET /, once a sandbox) and the AI roaming's country check
            // (SwitchHostMgr, whenever the app asks itself) take none of the test's answers.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/" || request.path!!.endsWith("/network/health/getClientCountry")) {
                    MockResponse().setResponseCode(404)
                } else super.dispatch(request)
        }
        System.setProperty("wk.server", server.url("/").toString())
    }

    /**
     * Ends a test's use of the server: what it queued or set to answer, and the requests it left
     * untaken, go; the server keeps listening for the next test, and wk.server keeps naming it.
     */
    fun stopServer(server: MockWebServer) {
        // Requests still waiting on the test's queue for an answer it never queued are let go
        // (503), so they hold none of the client's connections in later tests.
        (server.dispatcher as? QueueDispatcher)?.shutdown()
        server.dispatcher = idle
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) Unit
    }

    /**
     * The utility library (it registers itself through a manifest provider that this build's
     * manifest does not merge in) and the build settings the app hands in at its start (the hosts
     * read the channel from them); [signedIn] saves a user with a token, as a sign-in does.
     */
    fun startApp(signedIn: Boolean = false) {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        AppBuildConfigManager.init(BuildSettings)
        if (signedIn) UserDao.saveUser(UserModel().apply { token = "token-1" })
    }
}
