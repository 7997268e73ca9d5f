package com.tormeria.module.ai

import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.base.BaseCallback
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.api.AiService
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The AI service, found by its route (/ai/api), speaks a text: the text goes to the speech
 * server, whose audio is played as it streams in; the caller hears that speaking started (10),
 * that the first audio came (13) and that it is over (11).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AiServiceImplTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startServer(server)
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
    }

    @Test
    fun aTextIsSpokenAsTheServerStreamsItsSpeech() {
        // 20 ms of 16 kHz, 16-bit silence
        val audio = List(640) { 0 }.joinToString(",")
        server.enqueue(
            MockResponse().setHeader("Content-Type", "text/event-stream").setBody(
                "data: [start]\n\n" +
                    "data: {\"dataType\":3,\"tts_results\":{\"audio\":[$audio]}}\n\n" +
                    "data: [end]\n\n"
            )
        )
        val service = ARouter.getInstance().build("/ai/api").navigation() as AiService
        val codes = mutableListOf<Int>()
        service.setTtsPlayCallback(object : BaseCallback<String>() {
            override fun callback(code: Int, t: String?) {
                codes.add(code)
            }
        })
        service.startPlayTts("1", "hello", 12)

        val deadline = System.currentTimeMillis() + 10_000
        while (!codes.contains(11) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(listOf(10, 13, 11), codes)
        val request = server.takeRequest()
        assertTrue(request.path!!.endsWith("/function/ttsStreamChunk"))
        assertTrue(request.body.readUtf8().contains("\"text\":\"hello\""))
    }
}
