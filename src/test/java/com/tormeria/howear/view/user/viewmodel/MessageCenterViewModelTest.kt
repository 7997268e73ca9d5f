package com.tormeria.howear.view.user.viewmodel

import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.CacheManager
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The message center's system messages, newest first a page: the newest message's time is kept as
 * the last read one, which the unread badge compares against.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MessageCenterViewModelTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startApp()
        CacheManager.removeAllCache()
        ServerTestSetup.startServer(server)
        // Page 1 holds the messages of times 2000 and 1900, page 2 the older one of time 1000.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!request.path!!.contains("/homePage/message/v2/getMessageList")) return MockResponse().setResponseCode(404)
                val times = if (request.requestUrl!!.queryParameter("pageNum") == "1") listOf(2000, 1900) else listOf(1000)
                val rows = times.joinToString(",") { """{"id":"m$it","name":"n$it","createTime":"$it"}""" }
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"code":200,"msg":"ok","data":[$rows]}""")
            }
        }
    }

    @After
    fun tearDown() = ServerTestSetup.stopServer(server)

    @Test
    fun loadingTheSecondPage_keepsTheNewestMessagesTimeAsLastRead() {
        val vm = MessageCenterViewModel()
        vm.requestMessageData(1, 0)
        waitFor { vm.msgLiveData.value?.size == 2 }
        vm.requestMessageData(2, 0)
        waitFor { vm.msgLiveData.value?.size == 3 }

        assertEquals(3, vm.msgLiveData.value?.size)
        assertEquals(2000L, CacheManager.getLong("last_msg_time"))
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
