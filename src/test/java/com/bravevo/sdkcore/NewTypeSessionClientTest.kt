package com.bravevo.sdkcore

import android.os.Looper
import android.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The session client joins its realtime room (here a replacement room server on this machine,
 * speaking the LiveKit stand-in's WebSocket frames), announces session.ready on the control topic,
 * and follows what the agent sends on the signal topic.
 */
@RunWith(RobolectricTestRunner::class)
class NewTypeSessionClientTest {
    private val server = MockWebServer()
    private val fromClient = LinkedBlockingQueue<JSONObject>()
    private var serverSocket: WebSocket? = null

    @Before
    fun setUp() {
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                serverSocket = webSocket
                webSocket.send(JSONObject().put("type", "participant_joined").put("identity", "agent").toString())
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                fromClient.add(JSONObject(text))
            }
        }))
        server.start()
    }

    @After
    fun tearDown() {
        serverSocket?.close(1000, null)
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    private fun credential() = NewTypeConnectionCredential(
        sessionId = "s-1",
        roomName = "room-1",
        connectionUrl = server.url("/rtc").toString().replaceFirst("http", "ws"),
        connectionToken = "token-1",
        identity = "child-1",
    )

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun connectJoinsTheRoomAndAnnouncesSessionReady() {
        val client = NewTypeSessionClient.create(RuntimeEnvironment.getApplication())

        runBlocking { client.connect(credential()) }

        assertEquals("Bearer token-1", server.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("Authorization"))
        val state = client.state.value
        assertEquals(SessionPhase.CONNECTED, state.phase)
        assertEquals("s-1", state.sessionId)
        val frame = fromClient.poll(5, TimeUnit.SECONDS)!!
        assertEquals("newtype.control.v1", frame.getString("topic"))
        val signal = JSONObject(String(Base64.decode(frame.getString("data"), Base64.DEFAULT)))
        assertEquals("session.ready", signal.getString("kind"))
        assertEquals("s-1", signal.getString("sessionId"))
        assertEquals("child", signal.getString("source"))
        assertEquals("room-1", signal.getJSONObject("payload").getString("roomName"))
        client.close()
    }

    @Test
    fun agentStatusOnTheSignalTopicUpdatesTheState() {
        val client = NewTypeSessionClient.create(RuntimeEnvironment.getApplication())
        runBlocking { client.connect(credential()) }
        fromClient.poll(5, TimeUnit.SECONDS)

        fun send(topic: String, sessionId: String, message: String) {
            val signal = JSONObject().put("kind", "agent.status").put("sessionId", sessionId)
                .put("source", "agent").put("sentAt", "2026-01-01T00:00:00Z")
                .put("payload", JSONObject().put("phase", "processing").put("message", message))
            serverSocket!!.send(JSONObject().put("type", "data").put("topic", topic)
                .put("data", Base64.encodeToString(signal.toString().toByteArray(), Base64.NO_WRAP)).toString())
        }
        // another topic and another session are both left alone
        send("other.topic", "s-1", "ignored")
        send("newtype.signal.v1", "s-2", "stale")
        send("newtype.signal.v1", "s-1", "thinking")

        waitFor { client.state.value.agentStatus.message == "thinking" }
        assertEquals(AgentPhase.PROCESSING, client.state.value.agentStatus.phase)
        client.close()
    }
}
