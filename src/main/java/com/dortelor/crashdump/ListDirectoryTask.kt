/*
 * Lists one board directory over the device's byte transport. It opens a session, starts a frame
 * collector that appends parsed entries to a shared synchronized list, sends the list command,
 * then waits under a timeout while a watcher observes completion and cancellation. Counters, the
 * finish reason and the two flags are passed by reference to the collector and watcher, and the
 * task reads them for logging. The error, success and logging-failure paths each remove the cancel
 * hook and cancel the collector, and the finally block ends the session.
 */
package com.dortelor.crashdump

import android.util.Log
import com.dortelor.crashdump.protocol.BoardFileCommands
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/** 查询板端目录列表：发送查询命令，收集返回的条目并在结束后释放会话。 */
internal class ListDirectoryTask(
    private val provider: ProtocolBoardFileProvider,
    private val deviceId: String,
    private val directoryPath: String,
) {
    /**
     * Returns the deduplicated entries. Throws IllegalStateException when the send fails,
     * BoardFileListTimeoutException when the query itself times out, and otherwise rethrows
     * whatever the steps raised.
     */
    suspend operator fun invoke(scope: CoroutineScope): List<BoardFileItem> {
        val startedAtMs = System.currentTimeMillis()
        // The session is opened before the try, so its matching endSession in the finally covers
        // only failures after the try begins.
        provider.byteTransport.beginSession(deviceId)
        // The list is synchronized because the collector appends on an IO thread while the
        // snapshots below read it. Copying happens inside synchronized(rawItems) because iterating
        // a synchronized list needs the caller to hold its lock.
        val rawItems = Collections.synchronizedList(mutableListOf<BoardFileItem>())
        val completed = AtomicBoolean(false)
        val cancelled = AtomicBoolean(false)
        // External code can call this hook to set the cancelled flag, which is handed to the
        // watcher.
        provider.activeCancels[deviceId] = { cancelled.set(true) }
        // Ref holders let the collector and watcher lambdas update these counters and timestamps
        // in place, so the task sees the final values.
        val lastProgressAtMs = Ref.LongRef()
        val chunkCount = Ref.IntRef()
        val resolvedFrames = Ref.IntRef()
        val ignoredFrames = Ref.IntRef()
        val directoryFrames = Ref.IntRef()
        val endFrames = Ref.IntRef()
        val deferredFrames = Ref.IntRef()
        // Starts as "pending". This method sets it to "send-failed" or "timeout", and the
        // collector and watcher receive it too.
        val finishReason = Ref.ObjectRef<String?>().apply { element = "pending" }

        val linkType = provider.linkTypeFor(deviceId)
        Log.i(
            "ProtocolBoardProvider",
            "Board directory query start: device=$deviceId, directory=$directoryPath, " +
                "linkType=$linkType, timeoutMs=${provider.protocolConfig.queryTimeoutMs}",
        )

        // UNDISPATCHED starts the collector in the current thread up to its first suspension, so
        // collecting from incoming begins before send is called.
        val collector = scope.async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            provider.byteTransport.incoming(deviceId).collect(ListDirectoryFrameCollector(
                chunkCount, resolvedFrames, ignoredFrames, directoryFrames, rawItems,
                lastProgressAtMs, endFrames, finishReason, completed, deferredFrames,
            ))
        }

        try {
            // Any Throwable becomes a value here, with null meaning success, so that every failure
            // goes through the single cleanup block below.
            val error = try {
                val command = BoardFileCommands.queryList(directoryPath, linkType)
                val sent = provider.byteTransport.send(deviceId, command)
                if (!sent) {
                    finishReason.element = "send-failed"
                    throw IllegalStateException("文件查询命令发送失败：传输通道不可用")
                }
                try {
                    // A normal return from watch counts as success. If it exceeds queryTimeoutMs,
                    // the timeout branch takes over.
                    withTimeout(provider.protocolConfig.queryTimeoutMs) {
                        with(ListDirectoryWatcher(completed, cancelled, finishReason, rawItems,
                            lastProgressAtMs, provider)) { watch() }
                    }
                    null
                } catch (e: TimeoutCancellationException) {
                    // 外部取消导致的超时异常原样抛出，只有查询本身超时才记录诊断信息
                    if (!coroutineContext.isActive) { e } else {
                        finishReason.element = "timeout"
                        // The snapshot is taken under the lock so the collector cannot append
                        // while it is copied.
                        val rawItemsSnapshot = synchronized(rawItems) { rawItems.toList() }
                        val deduplicatedItems = rawItemsSnapshot.distinct()
                        Log.e(
                            "ProtocolBoardProvider",
                            "Board directory query timed out: device=$deviceId, directory=$directoryPath, " +
                                "elapsedMs=${System.currentTimeMillis() - startedAtMs}, " +
                                "receivedChunks=${chunkCount.element}, resolvedFrames=${resolvedFrames.element}, " +
                                "queryFrames=${directoryFrames.element}, ignoredFrames=${ignoredFrames.element}, " +
                                "unparsedQueryFrames=${deferredFrames.element}, endFrames=${endFrames.element}, " +
                                "rawItemCount=${rawItemsSnapshot.size}, uniqueItemCount=${deduplicatedItems.size}, " +
                                "duplicateItemCount=${rawItemsSnapshot.size - deduplicatedItems.size}, " +
                                "items=${provider.summarizeDirectoryItems(deduplicatedItems)}",
                        )
                        // This exception is returned as the error value rather than thrown, so the
                        // cleanup at the error check runs for it.
                        BoardFileListTimeoutException(
                            "文件查询超时: directory=$directoryPath, timeoutMs=${provider.protocolConfig.queryTimeoutMs}")
                    }
                }
            } catch (e: Throwable) { e }

            if (error != null) {
                provider.activeCancels.remove(deviceId)
                // NonCancellable lets the collector cancellation finish even when the calling
                // coroutine is itself being cancelled.
                withContext(NonCancellable) { ListDirectoryCollectorCanceller(collector).cancel() }
                throw error
            }
            val finalItems: List<BoardFileItem>
            try {
                val rawItemsSnapshot = synchronized(rawItems) { rawItems.toList() }
                // distinct() relies on BoardFileItem equality. For example, 5 raw items containing
                // 2 repeats give 3 unique items and duplicateItemCount=2.
                val deduplicatedItems = rawItemsSnapshot.distinct()
                Log.i(
                    "ProtocolBoardProvider",
                    "Board directory query completed: device=$deviceId, directory=$directoryPath, " +
                        "reason=${finishReason.element}, elapsedMs=${System.currentTimeMillis() - startedAtMs}, " +
                        "receivedChunks=${chunkCount.element}, resolvedFrames=${resolvedFrames.element}, " +
                        "queryFrames=${directoryFrames.element}, ignoredFrames=${ignoredFrames.element}, " +
                        "unparsedQueryFrames=${deferredFrames.element}, endFrames=${endFrames.element}, " +
                        "rawItemCount=${rawItemsSnapshot.size}, uniqueItemCount=${deduplicatedItems.size}, " +
                        "duplicateItemCount=${rawItemsSnapshot.size - deduplicatedItems.size}, " +
                        "items=${provider.summarizeDirectoryItems(deduplicatedItems)}",
                )
                finalItems = deduplicatedItems
            } catch (e: Throwable) {
                // If building the log or the summary throws, the same cleanup runs before
                // rethrowing.
                provider.activeCancels.remove(deviceId)
                withContext(NonCancellable) { ListDirectoryCollectorCanceller(collector).cancel() }
                throw e
            }
            provider.activeCancels.remove(deviceId)
            withContext(NonCancellable) { ListDirectoryCollectorCanceller(collector).cancel() }
            return finalItems
        } finally {
            // This runs on every exit from the try, including rethrown errors, and always gives
            // the reason "list-finished".
            provider.byteTransport.endSession(deviceId, "list-finished")
        }
    }
}
