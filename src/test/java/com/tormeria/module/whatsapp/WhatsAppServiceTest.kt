package com.tormeria.module.whatsapp

import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.ServiceManager
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The WhatsApp relay (on this machine, through wk.server): after a watch update the update page logs
 * the watch out through the service at /whatsapp/api, which unbinds the session the app holds; once
 * connected, the relay's event socket hands the watch the incoming messages and session states.
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: the relay socket reports its calls through the bury points' thread, which an
// earlier test of a shared sandbox may have left dead (an uncaught exception of its Application)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.WhatsAppServiceTest"])
class WhatsAppServiceTest {
    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    private fun awaitSent(type: String) {
        val end = System.currentTimeMillis() + 10_000
        while (type !in FakeWatch.sent && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FakeWatch.sent.toString(), type in FakeWatch.sent)
    }

    private fun awaitRequest(): RecordedRequest {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The bury points' IP lookup (GET /) is none of the relay's.
            server.takeRequest(10, TimeUnit.MILLISECONDS)?.takeIf { it.path != "/" }?.let { return it }
        }
        throw AssertionError("no request came")
    }

    @Test
    fun logout_unbindsTheHeldSessionAndTellsTheWatch() {
        ServerTestSetup.startApp()
        UserDao.saveUser(UserModel().apply { token = "token-1"; userIdEncrypt = "u-1" })
        DeviceDao.saveLastDeviceMac("AA:BB:CC:DD:EE:02")
        CacheManager.saveString("sessionId", "s-7")
        FakeWatch.install()
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"session_id":"s-7","success":true}"""))

        ServiceManager.getWhatsAppService().logout()

        val request = requireNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "no unbind was asked" }
        assertEquals("/api/v1/auth/unbind", request.path)
        assertEquals("AABBCCDDEE02", request.getHeader("X-Device-ID"))
        assertEquals("u-1", request.getHeader("X-Owner-User-ID"))
        assertTrue(request.body.readUtf8().contains("\"session_id\":\"s-7\""))
        awaitSent("退出WhatsApp状态")
        assertEquals("", CacheManager.getString("sessionId", ""))
    }

    private fun event(type: String, data: String) = """{"event_id":"e-$type","event_type":"$type","data":$data}"""

    private fun message(id: String, direction: String) =
        """{"body":"hi","chat_id":"1@c.us","chat_name":"Ann","chat_type":"single","direction":"$direction",""" +
            """"message_id":"$id","msg_type":"text","sender":"Ann","status":"sent"}"""

    @Test
    fun relaySocket_handsTheWatchIncomingMessagesAndSessionStates() {
        ServerTestSetup.startApp()
        UserDao.saveUser(UserModel().apply { token = "token-1"; userIdEncrypt = "u-1" })
        DeviceDao.saveLastDeviceMac("AA:BB:CC:DD:EE:02")
        FakeWatch.install()
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"token":"relay-1","expires_at":"2030-01-01T00:00:00Z"}"""))
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send(event("message.new", message("3A0F01", "outbound")))
                webSocket.send(event("message.new", message("3A0F02", "inbound")))
                webSocket.send(event("session.state_changed", """{"state":"connected"}"""))
            }
        }))

        WhatsAppMgrQrRefresh.startRelaySocket()
        try {
            assertEquals("/api/v1/auth/events/token", awaitRequest().path)
            // The socket is configured and opened on the main thread.
            val socket = awaitRequest()
            assertEquals("/api/v1/events/ws", socket.path)
            assertEquals("Bearer relay-1", socket.getHeader("Authorization"))
            awaitSent("WhatsApp端消息功能可用状态")
            // Only the inbound message reaches the watch.
            assertEquals(1, FakeWatch.sent.count { it == "whatsapp发送ws消息" })
            assertTrue(WhatsAppSocket.isConnected())
        } finally {
            WhatsAppMgrQrRefresh.stopRelaySocket()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
