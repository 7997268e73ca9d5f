package com.tormeria.module.tts

import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.commponent.api.AsrCallback
import com.tormeria.commponent.api.TtsService
import com.tormeria.commponent.constant.TTS_SERVICE
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The speech service, found by its route (/tts/api), recognizes a recording over the dictation
 * socket, joining the pieces the server answers (a corrected piece replaces the one it names), and
 * transcribes a long recording by uploading it and asking for its order until it is done. The
 * servers are on this machine, through the wk.server setting. An error the dictation server answers
 * goes to the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TtsServiceImplTest {
    private val server = ServerTestSetup.server
    private lateinit var service: TtsService
    private lateinit var audio: File

    @Before
    fun setUp() {
        ServerTestSetup.startServer(server)
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        service = ARouter.getInstance().build(TTS_SERVICE).navigation() as TtsService
        audio = File.createTempFile("record", ".pcm").apply { writeBytes(ByteArray(3000)) }
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
    }

    private fun piece(sn: Int, status: Int, word: String, rpl: String = "") =
        """{"code":0,"sid":"s1","data":{"status":$status,"result":{"sn":$sn,$rpl"ws":[{"cw":[{"w":"$word"}]}]}}}"""

    @Test
    fun recognitionJoinsThePiecesTheServerAnswers() {
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send(piece(1, 1, "Hello wrld"))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (text.contains("\"status\":2")) {
                    webSocket.send(piece(2, 1, "Hello world", """"pgs":"rpl","rg":[1,1],"""))
                    webSocket.send(piece(3, 2, "!"))
                }
            }
        }))
        val done = CountDownLatch(1)
        var result = ""
        service.startRecognition("en_us", audio.path, object : AsrCallback {
            override fun onProcess(text: String) {}

            override fun onFail(code: Int, msg: String) {
                done.countDown()
            }

            override fun onComplete(content: String) {
                result = content
                done.countDown()
            }
        })

        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals("Hello world!", result)
        assertTrue(server.takeRequest().path!!.startsWith("/v2/iat?authorization="))
    }

    @Test
    fun aRecognitionErrorIsReportedToTheCaller() {
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send("""{"code":10114,"message":"session timeout","sid":"s1"}""")
            }
        }))
        val done = CountDownLatch(1)
        var failCode = 0
        service.startRecognition("en_us", audio.path, object : AsrCallback {
            override fun onProcess(text: String) {}

            override fun onFail(code: Int, msg: String) {
                failCode = code
                done.countDown()
            }

            override fun onComplete(content: String) {}
        })

        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(10114, failCode)
    }

    @Test
    fun longRecordingIsTranscribedOnceItsOrderIsDone() {
        val lattice = """{"lattice":[{"json_1best":"{\"st\":{\"rt\":[{\"ws\":[{\"cw\":[{\"w\":\"Good \"}]},{\"cw\":[{\"w\":\"morning\"}]}]}]}}"}]}"""
        server.enqueue(MockResponse().setBody("""{"code":"000000","content":{"orderId":"o1"}}"""))
        server.enqueue(MockResponse().setBody(
            """{"code":"000000","content":{"orderInfo":{"status":4},"orderResult":${org.json.JSONObject.quote(lattice)}}}"""))

        val text = runBlocking { service.lfaStart(audio, "cn") }

        assertEquals("Good morning", text)
        val upload = server.takeRequest()
        assertEquals(3000L, upload.bodySize)
        assertTrue(upload.path!!.contains("fileSize=3000"))
        assertTrue(server.takeRequest().path!!.contains("orderId=o1"))
    }
}
