// Stand-in for the watch (a device, not rebuilt): a plain board that holds files and answers the
// board file protocol of com.dortelor.crashdump over a BoardByteTransport, the way the app's
// transport would carry the watch's frames: a download negotiation is acknowledged, each request
// is answered with reply frames of the asked window, a stop ends the transfer, a query lists a
// directory and a delete echoes the path. Frames it gets are kept (see received()).
package standin.board

import com.dortelor.crashdump.BoardByteTransport
import com.dortelor.crashdump.BoardLinkType
import com.dortelor.crashdump.protocol.BoardFileCommands
import com.dortelor.crashdump.protocol.BoardProtocolFrame
import com.dortelor.crashdump.protocol.ProtocolBytes
import com.dortelor.crashdump.protocol.ProtocolFrameType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class WatchBoardStandIn(
    private val linkType: BoardLinkType = BoardLinkType.BLE,
    /** False: the watch takes frames but never answers (a stalled board). */
    var answering: Boolean = true
) : BoardByteTransport {
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val transfers = ConcurrentHashMap<Int, String>()
    private val received = CopyOnWriteArrayList<BoardProtocolFrame>()
    private val outgoing = MutableSharedFlow<ByteArray>(extraBufferCapacity = 4096)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun putFile(path: String, bytes: ByteArray) {
        files[path] = bytes
    }

    fun received(): List<BoardProtocolFrame> = received.toList()

    fun close() = scope.cancel()

    override fun incoming(deviceId: String): Flow<ByteArray> = outgoing

    override fun linkType(deviceId: String): BoardLinkType = linkType

    override suspend fun send(deviceId: String, data: ByteArray): Boolean {
        val frames = BoardFileCommands.resolveFrames(data)
        received += frames
        if (answering) {
            scope.launch {
                // Answers go out once the app listens, as a watch answers after the link delay.
                outgoing.subscriptionCount.first { it > 0 }
                frames.forEach { answer(it) }
            }
        }
        return true
    }

    private suspend fun answer(frame: BoardProtocolFrame) {
        val payload = frame.payload
        when (frame.mcid) {
            ProtocolFrameType.NEGOTIATION.value -> {
                val transmitId = ProtocolBytes.littleInt(payload, 0)
                val pathLength = ProtocolBytes.littleUnsignedShort(payload, 20)
                transfers[transmitId] = String(payload, 24, pathLength - 1, Charsets.UTF_8)
                emit("02", ProtocolBytes.intToLittleBytes(transmitId) + ProtocolBytes.intToLittleBytes(0))
            }
            ProtocolFrameType.REQUEST.value -> {
                val request = BoardFileCommands.parseRequest(payload) ?: return
                val file = files[transfers[request.transmitId]] ?: return
                val end = minOf(file.size, request.offset + request.size)
                var offset = request.offset
                while (offset < end) {
                    val chunkEnd = minOf(end, offset + CHUNK)
                    outgoing.emit(BoardFileCommands.reply(request.transmitId, offset, file.copyOfRange(offset, chunkEnd), linkType))
                    offset = chunkEnd
                }
            }
            ProtocolFrameType.FINISH.value -> BoardFileCommands.parseTransmitId(payload)?.let { transfers.remove(it) }
            ProtocolFrameType.QUERY.value -> {
                val directory = String(payload, 4, ProtocolBytes.littleInt(payload, 0) - 1, Charsets.UTF_8).trimEnd('/')
                val children = files.keys.filter { it.startsWith("$directory/") }.map { it.removePrefix("$directory/") }
                children.map { it.substringBefore('/') }.distinct().forEach { child ->
                    val isFile = child in children
                    val name = (child + "\u0000").toByteArray(Charsets.UTF_8)
                    val size = if (isFile) files.getValue("$directory/$child").size else 0
                    // 2 marker bytes, name length, type flag (0: directory), 4-byte size, name.
                    emit("07", byteArrayOf(0, 0, name.size.toByte(), if (isFile) 1 else 0) + ProtocolBytes.intToLittleBytes(size) + name)
                }
                emit("07", byteArrayOf(0xFF.toByte(), 0xFF.toByte(), 0, 0, 0, 0, 0, 0))
            }
            ProtocolFrameType.DELETE.value -> {
                BoardFileCommands.parseDeletePath(payload)?.let { files.remove(it) }
                emit("08", payload)
            }
        }
    }

    /** One frame of module 06 with the given command id and value, as the watch sends it. */
    private suspend fun emit(commandId: String, value: ByteArray) {
        val length = if (value.size > 127) {
            byteArrayOf(0x02) + ProtocolBytes.shortToLittleBytes(value.size.toShort())
        } else {
            byteArrayOf((0x80 or value.size).toByte())
        }
        val content = byteArrayOf(if (linkType == BoardLinkType.BLE) 3 else 4, 0x06, commandId.toByte(16), 0x81.toByte()) + length + value
        outgoing.emit(ProtocolBytes.uploadFrame(content))
    }

    private companion object {
        const val CHUNK = 200
    }
}
