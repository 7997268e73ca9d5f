/*
 * Uploads a local file to a connected board over a byte transport using a request-driven protocol,
 * and sends delete commands for remote files and directories. uploadFile checks the file and
 * builds the remote path, opens a transport session and optional link tuning, resolves the block
 * size, then runs an UploadSession on the IO dispatcher. The session sends a negotiation command
 * and answers each REQUEST window from the board with data blocks read from the file. Meanwhile
 * two reader coroutines turn incoming frames into queued requests, a success signal or failure
 * messages, which reach the send loop through channels. Pacing comes from an adaptive rate
 * controller on classic Bluetooth links and a repeated-window throttle on other links. A
 * per-instance mutex keeps uploads and deletes from overlapping.
 */
package com.dortelor.crashdump

import android.util.Log
import com.dortelor.crashdump.protocol.BoardFileCommands
import com.dortelor.crashdump.protocol.UploadRequest
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 板端文件上传器：先发送上传协商命令，再按板端REQUEST请求的窗口分块回复文件数据。
 */
class ProtocolBoardFileUploader(
    private val byteTransport: BoardByteTransport,
    private val protocolConfig: BoardFileUploadProtocolConfig
) : BoardFileUploader, BoardRemoteCleanup {

    /**
     * Held for the whole of each upload and delete, so one instance never runs two transfers, or a
     * transfer and a delete, at the same time.
     */
    private val transferMutex = Mutex()

    /**
     * Returns true when the board reports success; in the path shown every failure leaves by
     * exception, and the transport session is ended in every case.
     */
    override suspend fun uploadFile(
        deviceId: String,
        localFile: File,
        remoteDirPath: String,
        onProgress: ((DumpFileTransferProgress) -> Unit)?
    ): Boolean = transferMutex.withLock {
        require(localFile.isFile) { "本地上传文件不存在：${localFile.absolutePath}" }
        // Keeping the length within Int lets the session narrow it with toInt without truncation.
        // With a size of 0, no requested window could pass the range checks in
        // sendRequestedWindow.
        require(localFile.length() in 1..Int.MAX_VALUE) {
            "上传文件大小必须在1..2147483647字节之间：${localFile.length()}"
        }

        val remoteFilePath = joinRemotePath(remoteDirPath, localFile.name)
        // The link type the transport reports for this device wins; the configured type is only a
        // fallback when the transport returns null.
        val linkType = byteTransport.linkType(deviceId) ?: protocolConfig.linkType
        // Fixed before the session opens, so every frame of this upload carries the same id and
        // both readers filter frames by it.
        val transmitId = nextTransmitId()
        // Paired with endSession in the outer finally, which runs even when tuning, sizing or the
        // upload throws.
        byteTransport.beginSession(deviceId)
        try {
            // 链路调优失败不影响上传，按原链路参数继续
            val writeLink = try {
                (byteTransport as? FileUploadAwareBoardByteTransport)
                    ?.beginFileUpload(deviceId)
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled upload is not taken for a tuning failure
                // and continued.
                if (e is CancellationException) {
                    throw e
                }
                Log.w(TAG, "Upload link tuning failed; continuing: device=$deviceId", e)
                null
            }
            try {
                // The BLE or classic configured size is passed in and the sizing helper returns
                // the final value, which also shapes the negotiated window and the throttle's
                // window size.
                val transferBlockSize = BoardFileTransferSizing.resolve(
                    byteTransport = byteTransport,
                    deviceId = deviceId,
                    linkType = linkType,
                    configuredBlockSize = if (linkType == BoardLinkType.BLE) {
                        protocolConfig.bleBlockSize
                    } else {
                        protocolConfig.classicBlockSize
                    }
                )

                // The session does blocking RandomAccessFile reads, so it runs on the IO
                // dispatcher.
                withContext(Dispatchers.IO) {
                    UploadSession(
                        deviceId = deviceId,
                        localFile = localFile,
                        remotePath = remoteFilePath,
                        transmitId = transmitId,
                        linkType = linkType,
                        transferBlockSize = transferBlockSize,
                        onProgress = onProgress
                    ).upload()
                }
            } finally {
                // A failure to restore the link is logged rather than thrown, so it cannot replace
                // the upload's own result or exception.
                try {
                    writeLink?.close()
                } catch (e: Exception) {
                    Log.w(TAG, "Upload link restore failed: device=$deviceId", e)
                }
            }
        } finally {
            byteTransport.endSession(deviceId, "upload-finished")
        }
    }

    /**
     * Deletes share the transfer mutex, so they wait for any upload in progress on this instance.
     */
    override suspend fun deleteFile(deviceId: String, remotePath: String): Boolean =
        transferMutex.withLock {
            sendDelete(deviceId, remotePath, isDirectory = false)
        }

    override suspend fun deleteDirectory(deviceId: String, remotePath: String): Boolean =
        transferMutex.withLock {
            sendDelete(deviceId, remotePath, isDirectory = true)
        }

    private suspend fun sendDelete(
        deviceId: String,
        remotePath: String,
        isDirectory: Boolean
    ): Boolean {
        // Link type is resolved the same way as for uploads; retries and ack waiting are left to
        // the shared delete sender with the configured limits.
        val linkType = byteTransport.linkType(deviceId) ?: protocolConfig.linkType
        return BoardFileDeleteCommandSender.sendDelete(
            byteTransport = byteTransport,
            deviceId = deviceId,
            remotePath = remotePath,
            isDirectory = isDirectory,
            linkType = linkType,
            ackTimeoutMs = protocolConfig.deleteAckTimeoutMs,
            maxAttempts = protocolConfig.deleteMaxAttempts,
            retryDelayMs = protocolConfig.deleteRetryDelayMs,
            logTag = TAG
        )
    }

    /**
     * Builds the absolute board path. Example: "/data//logs/" collapses to "/data/logs" and yields
     * "/data/logs/dump.bin", while "/" normalizes to an empty string and yields "/dump.bin".
     * Backslashes become slashes before repeated slashes are collapsed.
     */
    private fun joinRemotePath(remoteDirPath: String, fileName: String): String {
        require(remoteDirPath.startsWith('/')) { "板端目录必须是绝对路径：$remoteDirPath" }
        // Characters with codes below 0x20 are rejected in both parts before any normalization.
        require(remoteDirPath.none { it.code < 0x20 } && fileName.none { it.code < 0x20 }) {
            "板端路径不能包含控制字符"
        }
        val normalizedDirectory = remoteDirPath.replace('\\', '/')
            .replace(Regex("/+"), "/")
            .trimEnd('/')
        // The leading slash gives an empty first segment, which passes; only "." and ".." segments
        // are refused.
        normalizedDirectory.split('/').forEach { segment ->
            require(segment != "." && segment != "..") {
                "板端目录不能包含.或..路径段：$remoteDirPath"
            }
        }
        val directoryPrefix = if (normalizedDirectory.isEmpty()) "/" else "$normalizedDirectory/"
        return directoryPrefix + fileName
    }

    private fun nextTransmitId(): Int {
        // getAndUpdate returns the value before the update, so ids start at 1 and climb; after
        // Int.MAX_VALUE is handed out the next id is 1, so 0 and negative ids never occur.
        return transmitIdGenerator.getAndUpdate { current ->
            if (current == Int.MAX_VALUE) 1 else current + 1
        }
    }

    /**
     * Holds the state of one upload: the file, the transmit id, the channels the frame readers
     * fill and the pacing state. It is created per uploadFile call and used once through upload().
     */
    private inner class UploadSession(
        val deviceId: String,
        val localFile: File,
        val remotePath: String,
        val transmitId: Int,
        val linkType: BoardLinkType,
        private val transferBlockSize: Int,
        private val onProgress: ((DumpFileTransferProgress) -> Unit)?
    ) {
        /**
         * Safe to narrow because uploadFile limits the length to 1..Int.MAX_VALUE.
         */
        val fileSize = localFile.length().toInt()
        /**
         * Unlimited capacity means the readers' trySend does not drop requests; the send loop
         * drains and coalesces them.
         */
        val requests = Channel<UploadRequest>(Channel.UNLIMITED)
        val disconnected = AtomicBoolean(false)
        /**
         * Conflated channels keep only the latest value, so an unread failure message is replaced
         * by a newer one.
         */
        val remoteFailure = Channel<String>(Channel.CONFLATED)
        val remoteSucceeded = Channel<Unit>(Channel.CONFLATED)
        /**
         * Highest file offset sent so far; repeated windows resend earlier ranges but this value
         * only grows, and the result reader compares it with fileSize.
         */
        var maxTransferredBytes = 0L
        /**
         * The throttle's window is one full negotiated window, e.g. 512-byte blocks times 4 blocks
         * gives 2048 bytes.
         */
        private val repeatedWindowThrottle = RepeatedWindowThrottle(
            baseRateLimitBytesPerSecond = configuredRateLimitBytesPerSecond(),
            windowBytes = blockSize().toLong() * blockNum()
        )
        /**
         * On classic Bluetooth the adaptive controller paces the sends; on other links the
         * repeated-window throttle does.
         */
        private val useAdaptiveClassicRate = linkType == BoardLinkType.CLASSIC_BT
        private val adaptiveClassicRateController = AdaptiveUploadRateController(
            initialRateBytesPerSecond = protocolConfig.classicRateLimitBytesPerSecond,
            minRateBytesPerSecond = protocolConfig.classicMinRateLimitBytesPerSecond,
            maxRateBytesPerSecond = protocolConfig.classicMaxRateLimitBytesPerSecond,
            rateProbeStepBytesPerSecond = protocolConfig.classicRateProbeStepBytesPerSecond,
            rateProbeSuccessWindows = protocolConfig.classicRateProbeSuccessWindows,
            congestionDecreasePercent = protocolConfig.classicRateCongestionDecreasePercent
        )
        /**
         * Earliest nanoTime at which the next block may be sent; 0 means no wait has been
         * scheduled yet.
         */
        private var rateLimitDeadlineNs = 0L
        /**
         * Stays 0 until the first byte beyond the previous maximum is sent, which keeps the stall
         * check quiet during negotiation.
         */
        var lastForwardProgressAtNs = 0L
        var startedAtNs = 0L

        suspend fun upload(): Boolean = coroutineScope {
            // The supervisor is a child of the upload's job. A failing reader therefore does not
            // cancel the send loop, while cancelling the upload still cancels the readers.
            val supervisor = SupervisorJob(coroutineContext[Job])
            val scope = CoroutineScope(coroutineContext + supervisor)
            val readers = listOf(
                scope.launch {
                    // Each reader opens its own frame stream on the link. isStopped reads the
                    // launched coroutine's isActive, so the stream stops once that reader is
                    // cancelled.
                    byteTransport.receiveFrames(
                        link = linkType,
                        deviceId = deviceId,
                        isStopped = { !isActive }
                    ).collect { frame ->
                        frame.successPayloadForCommand(COMMAND_UPLOAD_REQUEST, transmitId)
                            ?.let(BoardFileProtocol::decodeUploadRequest)
                            ?.let { requests.trySend(it) }
                    }
                },
                scope.launch {
                    byteTransport.receiveFrames(
                        link = linkType,
                        deviceId = deviceId,
                        isStopped = { !isActive }
                    ).collect { frame ->
                        if (frame.command == (COMMAND_SUCCESS_SIGN or COMMAND_UPLOAD_REQUEST) &&
                            frame.transmitId == transmitId &&
                            frame.payload.size == 8
                        ) {
                            val completed =
                                BoardFileProtocol.UploadCompleted.fromPayload(frame.payload)
                            if (completed.result == 0) {
                                remoteFailure.trySend(
                                    "板端上传请求处理失败：offset=${completed.offset}, size=${completed.size}"
                                )
                            }
                            return@collect
                        }
                        frame.successPayloadForCommand(COMMAND_UPLOAD_RESULT, transmitId)
                            ?.let(BoardFileProtocol::decodeUploadResult)
                            ?.let { result ->
                                when {
                                    // A result naming a different transmit id fails the upload
                                    // instead of being ignored.
                                    result.transmitId != transmitId -> {
                                        remoteFailure.trySend(
                                            "板端上传结果transmitId不匹配：" +
                                                "current=$transmitId, reply=${result.transmitId}"
                                        )
                                    }
                                    result.successful -> {
                                        // A success report that arrives before every byte has been
                                        // sent fails the upload instead of ending it.
                                        if (maxTransferredBytes < fileSize) {
                                            remoteFailure.trySend(
                                                "板端提前返回上传成功but主动发送NotifyState=$NOTIFY_STATE_NO_ENOUGH_SPACE"
                                            )
                                        } else {
                                            remoteSucceeded.trySend(Unit)
                                        }
                                    }
                                    else -> {
                                        remoteFailure.trySend(
                                            "板端上传失败：file=$remotePath, state=${result.noticeState}"
                                        )
                                    }
                                }
                            }
                    }
                }
            )
            // The first loop sends until the highest offset reaches the file size. The second
            // keeps answering retransmit requests until the board reports success, when the null
            // from awaitRetransmitOrResult reaches break. A request returned by
            // sendRequestedWindow is served at once, with no wait.
            try {
                startedAtNs = System.nanoTime()
                RandomAccessFile(localFile, "r").use { input ->
                    // 窗口内收到新请求时直接处理新请求，否则等待板端下一次REQUEST
                    var nextRequest: UploadRequest? = negotiate()
                    while (maxTransferredBytes < fileSize) {
                        nextRequest = sendRequestedWindow(input, nextRequest ?: awaitRequest())
                    }
                    // 数据全部发出后继续补发板端再次REQUEST的窗口，直到板端返回上传结果
                    while (true) {
                        nextRequest = sendRequestedWindow(input, nextRequest ?: awaitRetransmitOrResult() ?: break)
                    }
                }
                // Sends a final report with the full size once the board has confirmed success.
                publishProgress(maxTransferredBytes, force = true)
                true
            } catch (e: Exception) {
                // Any failure, including timeouts and cancellation, sends a stop command to the
                // board before the exception propagates.
                stopRemote()
                throw e
            } finally {
                // Readers are cancelled and joined before returning, so none keeps consuming
                // frames after the session ends.
                readers.forEach { it.cancelAndJoin() }
                supervisor.cancel()
            }
        }

        /**
         * Sends the negotiation command carrying the file size, remote path, window shape and link
         * type, and returns the board's first REQUEST. A failed send throws at once; only a
         * missing reply leads to another attempt. With 3 attempts and a 2000 ms ack timeout,
         * failure comes after about 6 seconds plus send time.
         */
        suspend fun negotiate(): UploadRequest {
            val negotiate = BoardFileCommands.uploadNegotiate(
                transmitId = transmitId,
                offsetMax = fileSize,
                filePath = remotePath,
                blockNum = blockNum().toShort(),
                blockSize = blockSize().toShort(),
                linkType = linkType
            )
            // At least one attempt is made even if the configured count is 0 or negative; the
            // return inside repeat leaves negotiate directly.
            repeat(maxOf(protocolConfig.negotiationMaxAttempts, 1)) { attempt ->
                ensureTransferActive()
                val sent = byteTransport.send(deviceId, negotiate)
                check(sent) { "文件上传协商命令发送失败：传输通道不可用" }
                Log.i(
                    TAG,
                    "Sending upload negotiation: device=$deviceId, remotePath=$remotePath, " +
                        "transmitId=$transmitId, linkType=$linkType, blockSize=${blockSize()}, " +
                        "blockNum=${blockNum()}, rateLimitBytesPerSecond=${rateLimitBytesPerSecond()}, " +
                        "attempt=${attempt + 1}"
                )
                val request = withTimeoutOrNull(protocolConfig.negotiationAckTimeoutMs.coerceAtLeast(1L)) {
                    requests.receive()
                }
                if (request != null) {
                    return request
                }
            }
            error("文件上传协商失败：重试后未收到板端REQUEST")
        }

        suspend fun awaitRequest(): UploadRequest {
            // The idle wait is at least 1 second. On expiry, its TimeoutCancellationException
            // reaches upload()'s catch, which stops the remote side.
            return withTimeout(protocolConfig.requestIdleTimeoutMs.coerceAtLeast(1_000L)) {
                requests.receive()
            }
        }

        /** 返回板端再次请求的窗口；板端返回上传成功时返回null，失败或超时抛出异常 */
        suspend fun awaitRetransmitOrResult(): UploadRequest? {
            val timeoutMs = protocolConfig.finishAckTimeoutMs.coerceAtLeast(1L)
            return try {
                withTimeout(timeoutMs) {
                    // select takes the first ready clause in order, so a pending retransmit
                    // request is served before a result that arrived at the same time. A failure
                    // message becomes an IllegalStateException.
                    select<UploadRequest?> {
                        requests.onReceive { it }
                        remoteSucceeded.onReceive { null }
                        remoteFailure.onReceive { error(it) }
                    }
                }
            } catch (e: TimeoutCancellationException) {
                // Rethrown as a dedicated exception carrying the timeout, transmit id and
                // progress, e.g. 40960 of 40960 bytes sent when no result came.
                throw BoardFileUploadFinishAckTimeoutException(
                    timeoutMs, transmitId, maxTransferredBytes, fileSize.toLong()
                )
            }
        }

        /**
         * Sends one requested window block by block. Returns a newer request if one arrived that
         * should replace the rest of this window, or null once the window has been sent in full.
         */
        suspend fun sendRequestedWindow(
            input: RandomAccessFile,
            initialRequest: UploadRequest
        ): UploadRequest? {
            // An offset equal to the file size passes here but fails the next check. Windows are
            // clipped to the file end, e.g. offset 8192 and size 4096 on a 10000-byte file end at
            // 10000.
            require(initialRequest.offset <= fileSize) {
                "板端请求的上传偏移越界：offset=${initialRequest.offset}, fileSize=$fileSize"
            }
            val requestEnd = minOf(
                fileSize.toLong(),
                initialRequest.offset.toLong() + initialRequest.size
            ).toInt()
            require(requestEnd > initialRequest.offset) {
                "板端请求的上传区间无效：offset=${initialRequest.offset}, size=${initialRequest.size}"
            }
            val transferredBeforeWindow = maxTransferredBytes
            // A window counts as forward when its end lies beyond everything sent so far; a repeat
            // of already-sent data is what both pacers react to.
            val isForwardProgress = requestEnd.toLong() > transferredBeforeWindow
            // When the controller lowers the rate for a repeated window, resetting the deadline to
            // now drops any wait computed at the old rate. After a backoff, the connection,
            // remote-failure and stall checks run again because time has passed.
            if (useAdaptiveClassicRate) {
                val decision = adaptiveClassicRateController.onWindowRequest(
                    requestEndOffset = requestEnd.toLong(),
                    highestTransferredBytes = transferredBeforeWindow
                )
                if (decision.isRepeatedCompletedWindow) {
                    if (decision.rateChanged) {
                        rateLimitDeadlineNs = System.nanoTime()
                    }
                    Log.w(
                        TAG,
                        "Upload congestion detected; rate decreased: device=$deviceId, " +
                            "transmitId=$transmitId, offset=${initialRequest.offset}, " +
                            "size=${initialRequest.size}, repeat=${decision.consecutiveRepeatCount}, " +
                            "oldRateBytesPerSecond=${decision.oldRateBytesPerSecond}, " +
                            "newRateBytesPerSecond=${decision.rateBytesPerSecond}, " +
                            "backoffMs=${decision.backoffMs}"
                    )
                    if (decision.backoffMs > 0L) {
                        delay(decision.backoffMs)
                        ensureTransferActive()
                        ensureForwardProgress()
                    }
                }
            } else {
                // The throttle can also back off on repeated windows, but the pacing deadline is
                // left as it is.
                val decision = repeatedWindowThrottle.onWindowRequest(
                    requestEndOffset = requestEnd.toLong(),
                    highestTransferredBytes = transferredBeforeWindow
                )
                if (decision.isRepeatedCompletedWindow) {
                    Log.w(
                        TAG,
                        "Adaptive upload slowdown for repeated completed window: " +
                            "device=$deviceId, transmitId=$transmitId, offset=${initialRequest.offset}, " +
                            "size=${initialRequest.size}, repeat=${decision.consecutiveRepeatCount}, " +
                            "rateBytesPerSecond=${decision.rateBytesPerSecond}, backoffMs=${decision.backoffMs}"
                    )
                    if (decision.backoffMs > 0L) {
                        delay(decision.backoffMs)
                        ensureTransferActive()
                        ensureForwardProgress()
                    }
                }
            }
            var offset = initialRequest.offset
            var coalescedRequestCount = 0
            while (offset < requestEnd) {
                ensureTransferActive()
                remoteFailure.tryReceive().getOrNull()?.let { error(it) }
                // Each block is at most blockSize and the last one is cut to the window end, e.g.
                // window 0..2500 with 1024-byte blocks sends 1024, 1024 and 452 bytes.
                val size = minOf(blockSize(), requestEnd - offset)
                val payload = ByteArray(size)
                // Seeks for every block because windows can move back to resend earlier data.
                input.seek(offset.toLong())
                input.readFully(payload)
                // The wait comes after the read and before the send, and this block's byte count
                // sets the next deadline.
                awaitUploadPermit(size)
                val reply = BoardFileCommands.reply(transmitId, offset, payload, linkType)
                val sent = sendFrameWithTransientBusyRetry(reply, "data-offset-$offset")
                check(sent) { "文件上传数据发送失败：offset=$offset" }
                offset += size
                val previousMax = maxTransferredBytes
                // maxOf keeps the maximum when a resent block ends below it; only real advance
                // refreshes the stall timer and feeds the throttle.
                maxTransferredBytes = maxOf(previousMax, offset.toLong())
                if (maxTransferredBytes > previousMax) {
                    lastForwardProgressAtNs = System.nanoTime()
                    if (!useAdaptiveClassicRate) {
                        repeatedWindowThrottle.onForwardProgress(maxTransferredBytes - previousMax)
                    }
                }
                publishProgress(maxTransferredBytes)
                // 合并重复或已发送完的请求，只保留结束位置最靠后的新请求
                var pendingRequest: UploadRequest? = null
                // Among surviving requests, ties on end position go to the later one. Example:
                // while 0..4096 is being sent, the board asks for 2048..6144; after the current
                // block that request is returned and the rest of 0..4096 is skipped.
                while (true) {
                    val later = requests.tryReceive().getOrNull() ?: break
                    if (sameWindowAs(later, initialRequest)) {
                        coalescedRequestCount++
                        continue
                    }
                    if (isForwardProgress && requestEnd(later) <= maxTransferredBytes) {
                        coalescedRequestCount++
                        continue
                    }
                    if (pendingRequest == null || requestEnd(later) >= requestEnd(pendingRequest!!)) {
                        pendingRequest = later
                    }
                }
                if (pendingRequest != null) {
                    logCoalescedRequests(initialRequest, coalescedRequestCount)
                    return pendingRequest
                }
                // Checked after each block, so a window that keeps resending old data fails once
                // no new bytes have gone out for noProgressTimeoutMs.
                ensureForwardProgress()
            }
            logCoalescedRequests(initialRequest, coalescedRequestCount)
            // Only a classic window that ran to its end and moved the maximum counts toward rate
            // probing; a raised rate also resets the deadline so it applies from the next block.
            if (useAdaptiveClassicRate && isForwardProgress && maxTransferredBytes > transferredBeforeWindow) {
                val probe = adaptiveClassicRateController.onSuccessfulForwardWindow()
                if (probe.rateIncreased) {
                    rateLimitDeadlineNs = System.nanoTime()
                    Log.i(
                        TAG,
                        "Upload rate probe increased: device=$deviceId, transmitId=$transmitId, " +
                            "oldRateBytesPerSecond=${probe.oldRateBytesPerSecond}, " +
                            "newRateBytesPerSecond=${probe.rateBytesPerSecond}, " +
                            "successWindows=${probe.successfulForwardWindows}, " +
                            "sendOffset=$maxTransferredBytes/$fileSize"
                    )
                }
            }
            return null
        }

        /**
         * Only BLE writes are retried, up to bleWriteBusyMaxAttempts; classic links get one
         * attempt. Waits double from the base up to the cap and are cut to the time left, e.g.
         * base 20 and cap 100 give 20, 40, 80, 100 ms. A total timeout of 0 ends retrying after
         * the first failure, and a base of 0 retries without waiting.
         */
        suspend fun sendFrameWithTransientBusyRetry(frame: ByteArray, operation: String): Boolean {
            val maxAttempts = if (linkType == BoardLinkType.BLE) {
                protocolConfig.bleWriteBusyMaxAttempts.coerceAtLeast(1)
            } else {
                1
            }
            var backoffMs = protocolConfig.bleWriteBusyBackoffBaseMs.coerceAtLeast(0L)
            val maxBackoffMs = protocolConfig.bleWriteBusyBackoffMaxMs.coerceAtLeast(backoffMs)
            val totalTimeoutNs = protocolConfig.bleWriteBusyRetryTimeoutMs
                .coerceAtLeast(0L) * 1_000_000L
            val startedAtNs = System.nanoTime()
            repeat(maxAttempts) { attempt ->
                ensureTransferActive()
                if (byteTransport.send(deviceId, frame)) {
                    if (attempt > 0) {
                        Log.d(
                            TAG,
                            "BLE upload write recovered after transient busy: " +
                                "device=$deviceId, transmitId=$transmitId, operation=$operation, " +
                                "attempts=${attempt + 1}"
                        )
                    }
                    return true
                }
                if (attempt + 1 >= maxAttempts) {
                    return false
                }
                val remainingNs = totalTimeoutNs - (System.nanoTime() - startedAtNs)
                if (remainingNs <= 0L) {
                    Log.e(
                        TAG,
                        "BLE upload write remained busy until retry timeout: " +
                            "device=$deviceId, transmitId=$transmitId, operation=$operation, " +
                            "attempts=${attempt + 1}, timeoutMs=${protocolConfig.bleWriteBusyRetryTimeoutMs}"
                    )
                    return false
                }
                val remainingMs = (remainingNs / 1_000_000L).coerceAtLeast(1L)
                val waitMs = minOf(backoffMs, remainingMs)
                Log.w(
                    TAG,
                    "BLE upload write busy; retrying inside SDK: device=$deviceId, " +
                        "transmitId=$transmitId, operation=$operation, " +
                        "attempt=${attempt + 1}/$maxAttempts, backoffMs=$waitMs"
                )
                if (waitMs > 0L) {
                    delay(waitMs)
                }
                backoffMs = nextWriteBusyBackoff(backoffMs, maxBackoffMs)
            }
            return false
        }

        /**
         * A zero backoff stays zero, since doubling it would never grow.
         */
        private fun nextWriteBusyBackoff(currentMs: Long, maxMs: Long): Long {
            if (currentMs <= 0L) {
                return 0L
            }
            return minOf(currentMs * 2L, maxMs)
        }

        private fun sameWindowAs(first: UploadRequest, second: UploadRequest): Boolean {
            return first.offset == second.offset && first.size == second.size
        }

        /**
         * Long arithmetic keeps offset plus size from overflowing Int before the clip to the file
         * size.
         */
        fun requestEnd(request: UploadRequest): Long {
            return minOf(fileSize.toLong(), request.offset.toLong() + request.size)
        }

        private fun logCoalescedRequests(request: UploadRequest, count: Int) {
            if (count > 0) {
                Log.i(
                    TAG,
                    "Board duplicate upload requests coalesced: device=$deviceId, " +
                        "transmitId=$transmitId, offset=${request.offset}, " +
                        "size=${request.size}, count=$count"
                )
            }
        }

        /**
         * Throws once no forward progress has happened for noProgressTimeoutMs (at least 1 ms);
         * before the first advance it does nothing.
         */
        fun ensureForwardProgress() {
            val timeoutMs = protocolConfig.noProgressTimeoutMs.coerceAtLeast(1L)
            val lastProgressAt = lastForwardProgressAtNs
            if (lastProgressAt <= 0L) {
                return
            }
            val stalledForMs = (System.nanoTime() - lastProgressAt).coerceAtLeast(0L) / 1_000_000L
            if (stalledForMs >= timeoutMs) {
                error(
                    "文件上传长时间无前向进展：timeoutMs=$timeoutMs, stalledForMs=$stalledForMs, " +
                        "maxTransferred=$maxTransferredBytes, fileSize=$fileSize"
                )
            }
        }

        /**
         * Checks coroutine cancellation, the device connection and any queued remote failure;
         * reading the failure consumes it, so each message is thrown once.
         */
        suspend fun ensureTransferActive() {
            coroutineContext.ensureActive()
            check(!disconnected.get() && byteTransport.isConnected(deviceId)) {
                "文件上传中设备连接已断开"
            }
            remoteFailure.tryReceive().getOrNull()?.let { error(it) }
        }

        /**
         * Errors from building or sending the stop command are swallowed, so the original
         * exception is the one that propagates.
         */
        suspend fun stopRemote() {
            runCatching {
                val stop = BoardFileCommands.stop(transmitId, linkType)
                byteTransport.send(deviceId, stop)
            }
        }

        private fun blockSize(): Int = transferBlockSize

        /**
         * At least one block per window, whatever the configuration says.
         */
        private fun blockNum(): Int {
            return if (linkType == BoardLinkType.BLE) {
                protocolConfig.bleBlockNum.toInt()
            } else {
                protocolConfig.classicBlockNum.toInt()
            }.coerceAtLeast(1)
        }

        private fun configuredRateLimitBytesPerSecond(): Int {
            return if (linkType == BoardLinkType.BLE) {
                protocolConfig.bleRateLimitBytesPerSecond
            } else {
                protocolConfig.classicRateLimitBytesPerSecond
            }
        }

        /**
         * Reports the rate of whichever pacer is active for this link.
         */
        private fun rateLimitBytesPerSecond(): Int {
            return if (useAdaptiveClassicRate) {
                adaptiveClassicRateController.currentRateBytesPerSecond()
            } else {
                repeatedWindowThrottle.currentRateBytesPerSecond()
            }
        }

        /**
         * Spaces blocks so the send rate stays at the current limit. At 4800 B/s, a 240-byte block
         * moves the deadline 50 ms past the send, and a wait of 1.5 ms rounds up to 2 ms. After an
         * idle gap the deadline restarts from now, so idle time builds no credit. A rate of 0 or
         * less turns pacing off.
         */
        suspend fun awaitUploadPermit(sentBytes: Int) {
            val rate = rateLimitBytesPerSecond()
            if (rate <= 0 || sentBytes <= 0) return
            val now = System.nanoTime()
            val scheduledAt = maxOf(now, rateLimitDeadlineNs)
            val delayNs = scheduledAt - now
            if (delayNs > 0L) {
                delay((delayNs + 999_999L) / 1_000_000L)
            }
            val afterDelay = System.nanoTime()
            rateLimitDeadlineNs =
                maxOf(scheduledAt, afterDelay) + (sentBytes.toLong() * 1_000_000_000L + rate - 1) / rate
        }

        /**
         * Clips to 0..fileSize, so reports never pass 100%. Speed is bytes sent over time since
         * start, e.g. 50000 bytes after 2 s gives 25000 B/s, and is 0 before the start time is
         * set. The callers here pass maxTransferredBytes, so the non-forced check passes as well.
         */
        fun publishProgress(transferred: Long, force: Boolean = false) {
            val completed = transferred.coerceIn(0, fileSize.toLong())
            if (force || completed >= maxTransferredBytes) {
                val elapsedNs = (System.nanoTime() - startedAtNs).coerceAtLeast(1L)
                val bytesPerSecond = if (startedAtNs > 0L) {
                    completed * 1_000_000_000L / elapsedNs
                } else {
                    0L
                }
                onProgress?.invoke(
                    DumpFileTransferProgress(
                        transferredBytes = completed,
                        totalBytes = fileSize,
                        bytesPerSecond = bytesPerSecond,
                        percent = completed * 100.0 / fileSize
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Shared by every uploader instance in the process, so separate instances draw distinct
         * ids until the counter wraps.
         */
        private val transmitIdGenerator = AtomicInteger(1)

        private const val TAG = "ProtocolBoardUploader"
        /**
         * Appears only in the early-success failure message.
         */
        private const val NOTIFY_STATE_NO_ENOUGH_SPACE = 17
    }
}
