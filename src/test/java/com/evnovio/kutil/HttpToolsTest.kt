package com.evnovio.kutil

import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP calls go through httpGet/httpPost: parameters as a query or as a JSON body, the
 * token header, and the status and body handed back on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
class HttpToolsTest {
    private val server = MockWebServer()
    private var answer: Pair<Int, String?>? = null

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    private fun awaitAnswer(): Pair<Int, String?> {
        val until = System.currentTimeMillis() + 5000
        while (answer == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer!!
    }

    @Test
    fun getSendsTheParametersAsAQueryWithTheTokenHeader() {
        server.enqueue(MockResponse().setBody("{\"code\":200}"))

        httpGet(server.url("/api/friends").toString(), Param().put("dayNo", 3).put("name", "a b"),
            HeadParam("token", "t-1")) { code, data -> answer = code to data }

        assertEquals(200 to "{\"code\":200}", awaitAnswer())
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("GET", request.method)
        assertEquals("/api/friends?dayNo=3&name=a+b", request.path)
        assertEquals("t-1", request.getHeader("token"))
    }

    @Test
    fun postSendsJsonForParametersAndForLists() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("no"))
        server.enqueue(MockResponse().setBody("ok"))

        httpPost(server.url("/p").toString(), Param().put("userIds", "1,2")) { code, data -> answer = code to data }
        assertEquals(500 to "no", awaitAnswer())
        assertEquals("{\"userIds\":\"1,2\"}", server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8())

        answer = null
        httpPost(server.url("/l").toString(), listOf(1, 2)) { code, data -> answer = code to data }
        assertEquals(200 to "ok", awaitAnswer())
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("[1,2]", request.body.readUtf8())
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"))
    }

    @Test
    fun noAnswerGivesMinusOne() {
        val url = server.url("/gone").toString()
        server.shutdown()

        httpGet(url) { code, data -> answer = code to data }

        val (code, data) = awaitAnswer()
        assertEquals(-1, code)
        assertNotNull(data)
    }
}
