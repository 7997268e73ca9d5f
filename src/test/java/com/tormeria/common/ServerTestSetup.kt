package com.tormeria.common

import com.tormeria.common.config.AppBuildConfigManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment

/**
 * The setup the tests that talk to a server share: the server, a MockWebServer on this machine that
 * the wk.server setting names to the app, and the app set up as its start does.
 */
object ServerTestSetup {
    fun startServer(server: MockWebServer) {
        server.start()
        System.setProperty("wk.server", server.url("/").toString())
    }

    fun stopServer(server: MockWebServer) {
        System.clearProperty("wk.server")
        server.shutdown()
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
