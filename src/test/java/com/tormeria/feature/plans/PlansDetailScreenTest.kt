package com.tormeria.feature.plans

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.feature.plans.ui.PlansNav
import com.tormeria.feature.plans.ui.detail.PlansDetailActivity
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plan's detail page, opened as the plans home opens it: "test now" runs the plan once and opens
 * the message that run produced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PlansDetailScreenTest {
    private val server = ServerTestSetup.server
    private val testRuns = AtomicInteger()

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        ServerTestSetup.startServer(server)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                val body = when {
                    path.endsWith("/plans/tasks/t-1/test") -> """{"messageId":"m-9","role":"assistant","text":"Sunny"}"""
                        .also { testRuns.incrementAndGet() }
                    path.endsWith("/plans/tasks/t-1") -> """{"taskId":"t-1","templateId":"daily_news","title":"News"}"""
                    path.endsWith("/plans/templates") -> """{"templates":[]}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
    }

    @Test
    fun testNowTappedTwice_runsOnceAndOpensItsMessage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlansNav.openDetail(from, "t-1")
        val page = Robolectric.buildActivity(PlansDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val testNow = page.findViewById<View>(R.id.btnTest)
        testNow.performClick()
        testNow.performClick()
        // waits for the message page, and a second at least, in which a second run would be sent
        var opened: Intent? = null
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < 10_000 && (opened == null || System.currentTimeMillis() - start < 1_000)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            opened = opened ?: shadowOf(page).nextStartedActivity
        }

        assertEquals(1, testRuns.get())
        assertEquals("t-1", opened!!.getStringExtra("plans_taskId"))
        assertEquals("m-9", opened.getStringExtra("plans_messageId"))
    }
}
