/*
 * Splits each incoming transport chunk into protocol frames and turns the frames that carry the
 * downloader's transmitId into updates of its shared state. Negotiation acknowledgements set
 * negotiated, replies are cached and refresh activity timestamps, NOTIFY can mark the remote task
 * invalid, and FINISH sets finished. Frames for another transmitId, reply or notify payloads that
 * fail to parse, and frame types not listed here are skipped without stopping the rest of the
 * chunk. NOTIFY and FINISH change state only while acceptFinishFrames is set on the downloader.
 */
package com.dortelor.crashdump

import android.util.Log

import com.dortelor.crashdump.protocol.BoardFileCommands
import com.dortelor.crashdump.protocol.ProtocolFrameType

import kotlinx.coroutines.flow.FlowCollector

internal class DownloadFrameCollector(
    private val downloader: ProtocolBoardFileProvider.ByteTransportDownloader,
) : FlowCollector<ByteArray> {
    override suspend fun emit(value: ByteArray) {
        // One chunk may hold several frames, and they are handled in order. return@forEach only
        // moves on to the next frame; it does not leave emit.
        BoardFileCommands.resolveFrames(value).forEach { frame ->
            when (frame.mcid) {
                ProtocolFrameType.NEGOTIATION.value -> {
                    // Only a negotiation frame that echoes this transfer's transmitId sets
                    // negotiated. Any other negotiation frame is dropped without a log.
                    if (BoardFileCommands.parseTransmitId(frame.payload) == downloader.transmitId) {
                        downloader.negotiated.set(true)
                        Log.i(
                            "ProtocolBoardProvider",
                            "Download negotiation acknowledged: device=${downloader.deviceId}, remotePath=${downloader.remotePath}, transmitId=${downloader.transmitId}",
                        )
                    }
                }
                ProtocolFrameType.REPLY.value -> {
                    // When parseReply returns null, this frame is skipped.
                    val reply = BoardFileCommands.parseReply(frame.payload) ?: return@forEach
                    if (reply.transmitId != downloader.transmitId) {
                        return@forEach
                    }
                    // The same timestamp feeds both the data-activity mark and the window
                    // timestamp, so both record the same moment for one reply.
                    val receivedAt = System.currentTimeMillis()
                    // Any reply carrying data counts as download activity.
                    if (reply.size > 0) {
                        downloader.markDownloadDataActivity(receivedAt)
                    }
                    // Data activity has already been recorded above, so a reply that cacheReply
                    // rejects still counts as activity but leaves the window timestamp unchanged.
                    if (!downloader.cacheReply(reply)) {
                        return@forEach
                    }
                    // The window is half-open. With a window from 4096 to 8192, a reply at offset
                    // 4096 refreshes the timestamp but a reply at offset 8192 does not.
                    if (
                        reply.offset >= downloader.currentWindowStartOffset &&
                        reply.offset < downloader.currentWindowEndOffset
                    ) {
                        // Only newly cached replies inside the current window refresh this timestamp.
                        downloader.lastValidReplyActivityMs = receivedAt
                    }
                }
                ProtocolFrameType.NOTIFY.value -> {
                    val notifyState = BoardFileCommands.parseNotifyState(frame.payload) ?: return@forEach
                    if (notifyState.transmitId != downloader.transmitId) {
                        return@forEach
                    }
                    Log.i(
                        "ProtocolBoardProvider",
                        "Download NOTIFY received: device=${downloader.deviceId}, remotePath=${downloader.remotePath}, transmitId=${downloader.transmitId}, stateCode=${notifyState.stateCode}, dataSize=${notifyState.dataSize}, reason=${notifyState.reason}, sendOffset=${downloader.sendOffset}, fileSize=${downloader.fileSize}",
                    )
                    // A NOTIFY during the data phase marks the remote task invalid only while
                    // confirmed bytes fall short of the file size. For example, sendOffset 2048
                    // with fileSize 4096 sets the flag, while sendOffset equal to fileSize only
                    // logs.
                    if (downloader.acceptFinishFrames && downloader.sendOffset < downloader.fileSize) {
                        downloader.remoteTransferInvalid.set(true)
                        Log.w(
                            "ProtocolBoardProvider",
                            "Remote file transfer task invalidated by NOTIFY during data phase: device=${downloader.deviceId}, remotePath=${downloader.remotePath}, transmitId=${downloader.transmitId}, stateCode=${notifyState.stateCode}, dataSize=${notifyState.dataSize}, reason=${notifyState.reason}, sendOffset=${downloader.sendOffset}/${downloader.fileSize}",
                        )
                    }
                }
                ProtocolFrameType.FINISH.value -> {
                    // The transmitId check runs before the phase check, so FINISH frames for other
                    // transfers are dropped without the ignore log.
                    if (BoardFileCommands.parseTransmitId(frame.payload) != downloader.transmitId) {
                        return@forEach
                    }
                    if (!downloader.acceptFinishFrames) {
                        Log.i(
                            "ProtocolBoardProvider",
                            "Ignoring FINISH outside data phase: device=${downloader.deviceId}, remotePath=${downloader.remotePath}, transmitId=${downloader.transmitId}, sendOffset=${downloader.sendOffset}, fileSize=${downloader.fileSize}",
                        )
                        return@forEach
                    }
                    // Unlike NOTIFY, FINISH sets finished whatever sendOffset is, even with bytes
                    // still outstanding. The log adds the contiguous reply end counted from
                    // sendOffset and the number of cached replies.
                    downloader.finished.set(true)
                    Log.w(
                        "ProtocolBoardProvider",
                        "Download FINISH received: device=${downloader.deviceId}, remotePath=${downloader.remotePath}, transmitId=${downloader.transmitId}, sendOffset=${downloader.sendOffset}, fileSize=${downloader.fileSize}, currentWindow=${downloader.currentWindowStartOffset}..${downloader.currentWindowEndOffset}, contiguousEndOffset=${downloader.getContiguousReplyEndOffset(downloader.sendOffset)}, cachedReplies=${downloader.replies.size}",
                    )
                }
            }
        }
    }
}
