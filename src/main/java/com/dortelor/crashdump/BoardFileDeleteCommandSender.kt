/*
 * Sends a delete command for a board path over a byte transport and waits for the board's matching
 * acknowledgement, retrying whole attempts. sendDelete normalizes the path, clamps the attempt
 * count, timeout and delay, then calls sendDeleteAttempt until one succeeds, pausing only between
 * attempts. Each attempt opens a transport session, starts an ack listener, checks the connection,
 * sends the command and waits up to the timeout for the ack. Finally blocks cancel the listener
 * and end the session whatever the outcome.
 */
package com.dortelor.crashdump

import android.util.Log
import com.dortelor.crashdump.protocol.BoardFileCommands
import com.dortelor.crashdump.protocol.ProtocolFrameType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal object BoardFileDeleteCommandSender {
    suspend fun sendDelete(
        byteTransport: BoardByteTransport,
        deviceId: String,
        remotePath: String,
        isDirectory: Boolean,
        linkType: BoardLinkType,
        ackTimeoutMs: Long,
        maxAttempts: Int,
        retryDelayMs: Long,
        logTag: String
    ): Boolean {
        // The path is normalized once so the outgoing command and every ack comparison use the
        // same form.
        val normalizedPath = CrashDumpPolicy.normalizeBoardPath(remotePath)
        // A maxAttempts of zero or less still makes one attempt; with maxAttempts=3 and
        // retryDelayMs=500 there are at most two 500 ms pauses.
        val attempts = maxAttempts.coerceAtLeast(1)
        repeat(attempts) { index ->
            val attemptNo = index + 1
            if (
                sendDeleteAttempt(
                    byteTransport = byteTransport,
                    deviceId = deviceId,
                    normalizedPath = normalizedPath,
                    isDirectory = isDirectory,
                    linkType = linkType,
                    ackTimeoutMs = ackTimeoutMs.coerceAtLeast(1L),
                    attemptNo = attemptNo,
                    maxAttempts = attempts,
                    logTag = logTag
                )
            ) {
                return true
            }
            // No pause follows the final attempt, so a full failure returns without an extra wait.
            if (index != attempts - 1) {
                delay(retryDelayMs.coerceAtLeast(0L))
            }
        }
        // Reached only when every attempt ended in a disconnect, send failure, board rejection or
        // ack timeout.
        return false
    }

    private suspend fun sendDeleteAttempt(
        byteTransport: BoardByteTransport,
        deviceId: String,
        normalizedPath: String,
        isDirectory: Boolean,
        linkType: BoardLinkType,
        ackTimeoutMs: Long,
        attemptNo: Int,
        maxAttempts: Int,
        logTag: String
    ): Boolean {
        return coroutineScope {
            // The session is begun outside the try, so endSession runs only when beginSession
            // returned normally.
            byteTransport.beginSession(deviceId)
            try {
                // Completed by the first matching ack frame; later complete calls on an already
                // completed deferred have no effect.
                val ack = CompletableDeferred<Boolean>()
                // Listen for the delete ack before the command is sent so a fast reply is not missed.
                val collector = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
                    byteTransport.incoming(deviceId).collect { bytes ->
                        BoardFileCommands.resolveFrames(bytes)
                            .forEach { frame ->
                                if (frame.mcid == ProtocolFrameType.DELETE.value) {
                                    val ackPath = BoardFileCommands.parseDeletePath(frame.payload)
                                    // An ack whose path cannot be parsed is treated as matching;
                                    // only a parsed path that normalizes to something else is
                                    // skipped.
                                    if (ackPath != null && CrashDumpPolicy.normalizeBoardPath(ackPath) != normalizedPath) {
                                        Log.d(
                                            logTag,
                                            "Ignoring delete ack for another path: device=$deviceId, expected=$normalizedPath, ackPath=$ackPath"
                                        )
                                        return@forEach
                                    }
                                    // A delete frame with no parsable result counts as success.
                                    ack.complete(BoardFileCommands.parseDeleteResult(frame.payload) ?: true)
                                }
                            }
                    }
                }

                try {
                    // Checked after the listener is started, so these early returns still pass
                    // through both finally blocks.
                    if (!byteTransport.isConnected(deviceId)) {
                        Log.w(
                            logTag,
                            "Delete command skipped because device is disconnected: device=$deviceId, path=$normalizedPath, attempt=$attemptNo/$maxAttempts"
                        )
                        return@coroutineScope false
                    }
                    if (!byteTransport.send(deviceId, BoardFileCommands.deletePath(normalizedPath, isDirectory, linkType))) {
                        Log.w(
                            logTag,
                            "Delete command send failed: device=$deviceId, path=$normalizedPath, attempt=$attemptNo/$maxAttempts"
                        )
                        return@coroutineScope false
                    }
                    // Yields null on timeout, which the when below reports separately from an
                    // explicit rejection.
                    val acked = withTimeoutOrNull(ackTimeoutMs) {
                        ack.await()
                    }
                    when (acked) {
                        true -> {
                            Log.i(
                                logTag,
                                "Delete command acknowledged: device=$deviceId, path=$normalizedPath, attempt=$attemptNo/$maxAttempts"
                            )
                            true
                        }
                        false -> {
                            Log.w(
                                logTag,
                                "Delete command rejected by board: device=$deviceId, path=$normalizedPath, attempt=$attemptNo/$maxAttempts"
                            )
                            false
                        }
                        null -> {
                            Log.w(
                                logTag,
                                "Delete command ack timeout: device=$deviceId, path=$normalizedPath, timeoutMs=$ackTimeoutMs, attempt=$attemptNo/$maxAttempts"
                            )
                            false
                        }
                    }
                } finally {
                    // The collector runs until cancelled, so coroutineScope could not return
                    // without this. NonCancellable lets the cancel and join finish even when the
                    // caller is being cancelled.
                    withContext(NonCancellable) {
                        collector.cancelAndJoin()
                    }
                }
            } finally {
                // Runs on every path out of the attempt, including timeouts, send failures and
                // cancellation.
                byteTransport.endSession(deviceId, "delete-finished")
            }
        }
    }
}
