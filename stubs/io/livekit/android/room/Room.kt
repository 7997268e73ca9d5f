// Stand-in for LiveKit's Room (io.livekit:livekit-android is not served; WebRTC media and LiveKit's
// own signalling are not rebuilt). It carries what the app uses of a room, its data messages and
// participants, over one WebSocket to the given URL (token as a Bearer header). Each frame is a
// JSON object: {"type":"data","topic":...,"data":base64} both ways, and from the server
// {"type":"participant_joined"|"participant_left","identity":...}. The microphone is only a flag.
package io.livekit.android.room

import android.content.Context
import android.util.Base64
import io.livekit.android.LiveKitOverrides
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

open class Participant(val identity: String)

class RemoteParticipant(identity: String) : Participant(identity)

class LocalParticipant internal constructor(private val room: Room) : Participant("local") {
    var isMicrophoneEnabled = false
        private set

    suspend fun setMicrophoneEnabled(enabled: Boolean): Boolean {
        isMicrophoneEnabled = enabled
        return true
    }

    suspend fun publishData(data: ByteArray, topic: String? = null): Result<Unit> {
        val socket = room.socket ?: return Result.failure(IOException("room not connected"))
        val frame = JSONObject().put("type", "data").put("topic", topic)
            .put("data", Base64.encodeToString(data, Base64.NO_WRAP))
        return if (socket.send(frame.toString())) Result.success(Unit)
        else Result.failure(IOException("room connection closed"))
    }
}

class Room internal constructor(val context: Context, val overrides: LiveKitOverrides) {
    private val client = OkHttpClient()
    private val flow = MutableSharedFlow<RoomEvent>(extraBufferCapacity = 64)
    private val participants = ConcurrentHashMap<String, RemoteParticipant>()

    @Volatile
    internal var socket: WebSocket? = null

    @Volatile
    private var closing = false

    val events = EventListenable<RoomEvent>(flow)
    val localParticipant = LocalParticipant(this)
    val remoteParticipants: Map<String, RemoteParticipant> get() = participants

    suspend fun connect(url: String, token: String) {
        val opened = CompletableDeferred<Unit>()
        closing = false
        val request = Request.Builder().url(url).header("Authorization", "Bearer $token").build()
        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                opened.complete(Unit)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = runCatching { JSONObject(text) }.getOrNull() ?: return
                val identity = frame.optString("identity")
                when (frame.optString("type")) {
                    "data" -> flow.tryEmit(RoomEvent.DataReceived(this@Room,
                        Base64.decode(frame.optString("data"), Base64.DEFAULT),
                        if (frame.isNull("topic")) null else frame.optString("topic")))
                    "participant_joined" -> RemoteParticipant(identity).let {
                        participants[identity] = it
                        flow.tryEmit(RoomEvent.ParticipantConnected(this@Room, it))
                    }
                    "participant_left" -> participants.remove(identity)?.let {
                        flow.tryEmit(RoomEvent.ParticipantDisconnected(this@Room, it))
                    }
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                ended(null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (!opened.isCompleted) {
                    opened.completeExceptionally(t)
                    flow.tryEmit(RoomEvent.FailedToConnect(this@Room, t))
                } else {
                    ended(t as? Exception ?: IOException(t))
                }
            }
        })
        try {
            opened.await()
        } catch (e: Throwable) {
            socket = null
            throw e
        }
    }

    private fun ended(error: Exception?) {
        socket = null
        participants.clear()
        flow.tryEmit(RoomEvent.Disconnected(this, if (closing) null else error))
    }

    fun disconnect() {
        closing = true
        socket?.close(1000, "disconnect") ?: return
    }
}
