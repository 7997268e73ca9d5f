/*
 * Runs one board file upload to completion or failure. Two listeners are started before the
 * transfer begins: one reads the device's incoming frames, and the other watches its connection
 * state. They pass matching requests into the session's request channel and failure messages into
 * its failure channel, while the calling coroutine drives session.runTransfer. On any exception
 * the board is told to stop, and both channels and both listeners are always shut down in the
 * finally block.
 */
package com.dortelor.crashdump

import android.util.Log
import com.dortelor.crashdump.protocol.BoardFileCommands
import com.dortelor.crashdump.protocol.ProtocolFrameType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.withTimeout

/**
 * Returns the result of runTransfer. A failure or cancellation is rethrown instead of being turned
 * into false.
 */
internal suspend fun CoroutineScope.runUploadTransfer(
    uploader: ProtocolBoardFileUploader,
    session: ProtocolBoardFileUploader.UploadSession
): Boolean {
    // 以 UNDISPATCHED 启动收集协程，确保在开始传输前已订阅板端数据。
    val frameJob = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
        // One transport chunk may hold several frames. Each frame is dispatched by its mcid.
        uploader.byteTransport.incoming(session.deviceId).collect { frameBytes ->
            BoardFileCommands.resolveFrames(frameBytes).forEach { frame ->
                when (frame.mcid) {
                    ProtocolFrameType.REQUEST.value -> {
                        val request = BoardFileCommands.parseRequest(frame.payload)
                        // Unparseable payloads and frames carrying another transmitId are ignored.
                        if (request != null && request.transmitId == session.transmitId) {
                            // A request arriving after the request channel is closed is dropped.
                            try {
                                session.requests.send(request)
                            } catch (closed: ClosedSendChannelException) {
                            }
                        }
                    }

                    ProtocolFrameType.NOTIFY.value -> {
                        val notify = BoardFileCommands.parseNotifyState(frame.payload)
                        // 状态码 17：板端存储空间不足
                        if (notify != null &&
                            notify.transmitId == session.transmitId &&
                            notify.stateCode == 17
                        ) {
                            // trySend never suspends the collector, and its result is ignored.
                            session.remoteFailure.trySend("The memory on the device is insufficient")
                        }
                    }

                    ProtocolFrameType.FINISH.value -> {
                        val finishTransmitId = BoardFileCommands.parseTransmitId(frame.payload)
                        // FINISH counts as a failure only while fewer bytes than the file size
                        // have been transferred. For example, a FINISH at 4096 of 8192 bytes
                        // reports an early end, while one at 8192 of 8192 is ignored.
                        if (finishTransmitId == session.transmitId &&
                            session.maxTransferredBytes < session.fileSize
                        ) {
                            session.remoteFailure.trySend("板端在文件上传完成前结束了传输")
                        }
                    }
                }
            }
        }
    }
    val connectionJob = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
        uploader.byteTransport.connectionState(session.deviceId).collect { connected ->
            if (!connected) {
                session.remoteFailure.trySend("Device disconnected during upload")
                // Closing the request channel stops further requests from being delivered after a
                // disconnect.
                session.requests.close()
            }
        }
    }
    return try {
        // 单文件总超时，至少 1 秒。
        withTimeout(uploader.protocolConfig.transferTimeoutMs.coerceAtLeast(1_000L)) {
            session.runTransfer()
        }
    } catch (cancelled: CancellationException) {
        session.stopRemote()
        throw cancelled
    } catch (error: Exception) {
        Log.e(
            "ProtocolBoardUploader",
            "Board file upload failed: device=${session.deviceId}, remotePath=${session.remotePath}, " +
                "transmitId=${session.transmitId}, transferred=${session.maxTransferredBytes}/${session.fileSize}",
            error
        )
        session.stopRemote()
        throw error
    } finally {
        // The channels close before the listeners are cancelled, so a late request send raises
        // ClosedSendChannelException and is dropped above. cancelAndJoin waits until both
        // collectors have stopped.
        session.requests.close()
        session.remoteFailure.close()
        frameJob.cancelAndJoin()
        connectionJob.cancelAndJoin()
    }
}
