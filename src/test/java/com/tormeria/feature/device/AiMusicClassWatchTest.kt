package com.tormeria.feature.device

import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.feature.device.music.order.AiAudioAnalyzer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The watch's AI music library: a tap on a class (frame EA .. 05 0F id, which the device page's
 * AiAudioAnalyzer reads) makes the app fetch the class's pieces from the music library server and
 * send the watch their list; a second tap the same day is answered from the cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AiMusicClassWatchTest {
    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    private val songList = "ai曲库本地音频列表生成结果"

    private fun tapClass(id: Int) {
        val frame = intArrayOf(0xEA, 0x00, 0x04, 0x00, 0x05, 0x0F, id)
        AiAudioAnalyzer().analyzeOrder("AA:BB:CC:DD:EE:FF", ByteArray(frame.size) { frame[it].toByte() }, frame.toMutableList())
    }

    private fun waitForSongLists(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (FakeWatch.sent.count { it == songList } < count && System.currentTimeMillis() < end) {
            Thread.sleep(10)
        }
        assertEquals(count, FakeWatch.sent.count { it == songList })
    }

    @Test
    fun classTap_fetchesThePiecesOnceAndSendsTheWatchTheirList() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        // answered by path, so a late request of an earlier test's screen takes none of it
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (!request.path!!.contains("musicLibrary/class/all")) MockResponse().setResponseCode(404)
                else MockResponse().setHeader("Content-Type", "application/json").setBody(
                    """{"code":200,"msg":"ok","data":[{"id":1,"name":"Rain song","musicType":1,"musicClassify":7},
                       {"id":2,"name":"Moon story","musicType":1,"musicClassify":7}]}""")
        }

        tapClass(7)
        val request = requireNotNull(generateSequence { server.takeRequest(10, TimeUnit.SECONDS) }
            .firstOrNull { it.path!!.contains("musicLibrary/class/all") }) { "the class was never fetched" }
        assertTrue(request.path!!.contains("musicClassify=7"))
        waitForSongLists(1)

        tapClass(7)
        waitForSongLists(2)
        val later = generateSequence { server.takeRequest(200, TimeUnit.MILLISECONDS) }.toList()
        assertTrue(later.none { it.path!!.contains("musicLibrary/class/all") })
    }
}
