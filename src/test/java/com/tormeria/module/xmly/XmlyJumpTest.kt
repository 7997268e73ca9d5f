package com.tormeria.module.xmly

import android.app.Activity
import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.commponent.ServiceManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The listening service (/xmly/api) opening a listening page for the signed-in user, as the app's
 * task jumps do: it asks the app server for the user's ticket and opens the page in its web screen
 * with that ticket; with no ticket it opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class XmlyJumpTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startApp()
        UserDao.saveUser(UserModel().apply { token = "token-1"; uid = 42 })
        ServerTestSetup.startServer(server)
        RouterBootstrap.init()
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
    }

    private fun jump() = ServiceManager.getXmlyService().jumpParamsUrl("https://pages.example/listen")

    // The service works on the main thread (its coroutines start there) and asks the server on another.
    private fun waitForRequest(): RecordedRequest {
        val until = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            server.takeRequest(20, TimeUnit.MILLISECONDS)?.let { return it }
        }
        throw AssertionError("no request")
    }

    @Test
    fun jump_opensThePageWithTheUsersTicket_andNothingWithoutOne() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"code":200,"msg":"ok","data":{"userId":"42","deviceId":"d","ticket":"T-1","mobile":"","bindDeviceSn":"",""" +
                """"wearfitVip":2,"appVersion":"1","sourceChannel":1,"sourceResourcesId":""}}"""))
        jump()
        val request = waitForRequest()
        assertTrue(request.path!!.endsWith("api/v1/getUserTicket"))
        assertTrue(request.body.readUtf8().contains("\"userId\":\"42\""))
        var opened = shadowOf(from).nextStartedActivity
        val until = System.currentTimeMillis() + 5000
        while (opened == null && System.currentTimeMillis() < until) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); opened = shadowOf(from).nextStartedActivity
        }
        assertEquals(XmlyWebViewActivity::class.java.name, opened!!.component?.className)
        val url = opened.getStringExtra(XmlyWebViewActivity.EXTRA_URL)!!
        assertTrue(url, url.startsWith("https://pages.example/listen?") && url.contains("&uid=42&ticket=T-1&"))

        server.enqueue(MockResponse().setResponseCode(500))
        jump()
        waitForRequest()
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(null, shadowOf(from).nextStartedActivity)
    }
}
