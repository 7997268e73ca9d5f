/*
 * Downloads, lists, deletes and creates files on a connected board over a byte transport, using a
 * windowed request protocol for downloads. Every public operation except cancelActiveTransfer
 * takes one mutex, so only one runs at a time per provider. fetchFile builds a
 * ByteTransportDownloader for each call and registers its cancel hook by device id, so
 * cancelActiveTransfer can reach it without the lock. The downloader negotiates a transmit id,
 * requests byte ranges window by window and assembles the replies in memory by offset. It writes
 * the target file only after every byte has arrived. Transmit ids come from one counter shared by
 * all providers; a download that ends while disconnected leaves its id in a shared map, and the
 * next fetch for that device sends STOP for it first.
 */
package com.dortelor.crashdump

import android.util.Log
import com.dortelor.crashdump.protocol.BoardFileCommands
import com.dortelor.crashdump.protocol.ReplyChunk
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implements the three board interfaces on one BoardByteTransport and one config. The scratch root
 * directory is created at construction and again before every fetch, so a deleted cache directory
 * is recreated on the next download.
 */
class ProtocolBoardFileProvider(
    internal val byteTransport: BoardByteTransport,
    internal val protocolConfig: BoardFileProtocolConfig
) : BoardFileProvider, BoardRemoteCleanup, BoardRemoteDirectoryCreator {
    /**
     * Serializes listDirectory, fetchFile, createDirectory and both delete calls, so one
     * operation's frames never interleave with another's on the same transport. A kotlinx Mutex is
     * not reentrant, so a guarded method that called another guarded method would suspend forever.
     */
    private val transferMutex = Mutex()
    /**
     * Maps a device id to the requestCancel of the download running for it. fetchFile adds the
     * entry before the download starts and removes it in finally, so cancelActiveTransfer does
     * nothing when no download is running.
     */
    internal val activeCancels = ConcurrentHashMap<String, () -> Unit>()

    init {
        protocolConfig.scratchRootDir.mkdirs()
    }

    /**
     * Normalizes the path with CrashDumpPolicy, then runs ListDirectoryTask with the child
     * coroutineScope. Anything it launches in that scope finishes or fails before the lock is
     * released.
     */
    override suspend fun listDirectory(
        deviceId: String,
        directoryPath: String
    ): List<BoardFileItem> = transferMutex.withLock {
        coroutineScope {
            ListDirectoryTask(this@ProtocolBoardFileProvider, deviceId, CrashDumpPolicy.normalizeBoardPath(directoryPath))(this)
        }
    }

    /**
     * Builds a bounded, single-line log string for a listing. For example, 30 items give the first
     * 24 as {name=...,type=...,size=...} entries followed by "(+6 more)", and an empty list gives
     * "[]". Carriage returns and newlines in names become two-character escapes before the
     * 120-character cut, so an escape counts two characters toward the limit and no entry breaks
     * the log line.
     */
    internal fun summarizeDirectoryItems(items: List<BoardFileItem>): String = with(items) {
        if (isEmpty()) {
            return "[]"
        }

        val preview = take(DIRECTORY_LOG_ITEM_LIMIT)
            .joinToString(prefix = "[", postfix = "]") { item ->
                val safeFileName = item.fileName
                    .replace("\r", "\\r")
                    .replace("\n", "\\n")
                    .take(DIRECTORY_LOG_NAME_LIMIT)
                "{name=\"$safeFileName\",type=${if (item.isFile) "file" else "directory"},size=${item.fileSize}}"
            }
        // Zero or negative when the list fits within the limit; 10 items give -14, which selects
        // the plain preview.
        val remaining = size - DIRECTORY_LOG_ITEM_LIMIT
        return if (remaining > 0) {
            "$preview(+$remaining more)"
        } else {
            preview
        }
    }

    /**
     * Runs on Dispatchers.IO under the mutex. It resolves the local cache file and the link type,
     * picks the BLE or the classic block and window sizes, and clears any stale board transfer
     * before downloading. Errors leave in one of two forms: a CancellationException with a fixed
     * message when the download was cancelled, or an IllegalStateException that wraps the cause.
     */
    override suspend fun fetchFile(
        deviceId: String,
        remotePath: String,
        expectedSize: Long?,
        suggestedFileName: String?,
        onProgress: ((DumpFileTransferProgress) -> Unit)?
    ): File = transferMutex.withLock {
        withContext(Dispatchers.IO) {
            val normalizedRemotePath = CrashDumpPolicy.normalizeBoardPath(remotePath)
            val receiveScratchDir = protocolConfig.scratchRootDir.apply { mkdirs() }
            // sanitizeLocalFileName receives the normalized remote path; the fallback is the
            // suggested name, or "dump.bin" when none is given. The file itself goes in the
            // scratch root.
            val cacheFileName = CrashDumpPolicy.sanitizeLocalFileName(
                path = normalizedRemotePath,
                fallback = suggestedFileName ?: "dump.bin"
            )
            val targetFile = File(receiveScratchDir, cacheFileName)
            // Comes from the companion counter shared by every provider instance, so concurrent
            // downloads get distinct ids. The downloader draws more ids from the same counter each
            // time it restarts the board task.
            val initialTransmitId = transmitIdGenerator.getAndIncrement()
            val linkType = linkTypeFor(deviceId)
            // The size is clamped to 0..Int.MAX_VALUE because the downloader holds the whole file
            // in one Int-indexed ByteArray. A null or negative size becomes 0, and 5_000_000_000
            // becomes 2_147_483_647. With size 0, negotiation and the finish notice are still
            // sent, the request loop is skipped and an empty file is written.
            val totalSize = (expectedSize ?: 0L).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
            Log.i(
                TAG,
                "Starting dump download: " +
                    "device=$deviceId, remotePath=$normalizedRemotePath, expectedSize=${expectedSize ?: 0L}, targetFile=${targetFile.name}, transmitId=$initialTransmitId, linkType=$linkType"
            )

            // BLE gets the BLE block and window sizes, and every other link type gets the classic
            // ones. Inside the downloader the block size is the unit for shrinking and growing the
            // window, and the window size is its upper bound.
            val downloader =
                ByteTransportDownloader(
                    deviceId = deviceId,
                    remotePath = normalizedRemotePath,
                    fileSize = totalSize,
                    targetFile = targetFile,
                    initialTransmitId = initialTransmitId,
                    byteTransport = byteTransport,
                    config = protocolConfig,
                    requestBlockSize =
                        if (linkType == BoardLinkType.BLE) {
                            protocolConfig.bleBlockSize.toInt()
                        } else {
                            protocolConfig.classicBlockSize.toInt()
                        },
                    requestWindowSize =
                        if (linkType == BoardLinkType.BLE) {
                            protocolConfig.bleDownloadWindowSize
                        } else {
                            protocolConfig.classicDownloadWindowSize
                        },
                    linkType = linkType,
                    onProgress = onProgress
                )
            // Registered before cleanupPendingTransfer, so a cancel requested during the
            // stale-transfer cleanup is already recorded when download() makes its first check.
            activeCancels[deviceId] = downloader::requestCancel
            try {
                // Runs inside the try, so a failed cleanup of the previous transfer is wrapped
                // like a download failure, and the cancel entry is still removed.
                cleanupPendingTransfer(deviceId, linkType)
                downloader.download()
            } catch (error: Exception) {
                // Checked first because CancellationException is itself an Exception. On
                // cancellation the downloader leaves targetFile alone, and it writes the file only
                // after a full download, so a file from an earlier run stays in place. The
                // exception is replaced by a new one with a fixed message and no cause.
                if (error is CancellationException) {
                    Log.w(
                        TAG,
                        "Dump download cancelled: " +
                            "device=$deviceId, remotePath=$normalizedRemotePath, transmitId=${downloader.currentTransmitId()}, linkType=$linkType"
                    )
                    Log.i(
                        TAG,
                        "Keeping existing dump cache after cancelled download: " +
                            "device=$deviceId, remotePath=$normalizedRemotePath, targetFile=${targetFile.absolutePath}, exists=${targetFile.exists()}, length=${targetFile.length()}"
                    )
                    throw CancellationException("文件传输已被新的下载任务取代")
                }
                Log.e(
                    TAG,
                    "Dump download failed: " +
                        "device=$deviceId, remotePath=$normalizedRemotePath, transmitId=${downloader.currentTransmitId()}, linkType=$linkType",
                    error
                )
                // Every other failure, including the downloader's own IllegalStateExceptions, is
                // wrapped again with the original as the cause. The message carries the inner
                // message, or a fixed fallback when that is null.
                throw IllegalStateException("文件下载异常：${error.message ?: "未知通信错误"}", error)
            } finally {
                // Removed in finally, so a later cancelActiveTransfer for this device cannot reach
                // a downloader that has already ended.
                activeCancels.remove(deviceId)
            }
        }
    }

    /**
     * Handles an id that a download could not stop itself and left in pendingCleanupTransmitIds.
     * With no entry it returns at once. Otherwise it requires a live connection, sends STOP for
     * the old id with the current link type, waits the cleanup delay (zero or less means none) and
     * only then removes the entry. If the link is down or STOP is not sent, it throws and keeps
     * the entry for the next attempt.
     */
    private suspend fun cleanupPendingTransfer(
        deviceId: String,
        linkType: BoardLinkType
    ) {
        val previousTransmitId = pendingCleanupTransmitIds[deviceId] ?: return
        if (!byteTransport.isConnected(deviceId)) {
            throw IllegalStateException("设备连接已断开，无法清理上一个文件传输任务")
        }

        Log.w(
            TAG,
            "Cleaning stale board transfer before download: " +
                "device=$deviceId, transmitId=$previousTransmitId, linkType=$linkType"
        )
        val sent = byteTransport.send(deviceId, BoardFileCommands.stop(previousTransmitId, linkType))
        if (!sent) {
            throw IllegalStateException("上一个文件传输任务清理失败：STOP 命令未发送")
        }
        val cleanupDelayMs = protocolConfig.staleTransferCleanupDelayMs.coerceAtLeast(0L)
        if (cleanupDelayMs > 0L) {
            delay(cleanupDelayMs)
        }
        // The two-argument remove deletes the entry only while it still holds previousTransmitId,
        // so an id recorded by another download during the delay stays for its own cleanup.
        pendingCleanupTransmitIds.remove(deviceId, previousTransmitId)
        Log.i(
            TAG,
            "Stale board transfer cleanup sent before download: " +
                "device=$deviceId, transmitId=$previousTransmitId, delayMs=$cleanupDelayMs"
        )
    }

    /**
     * Does not take the mutex, so it works while fetchFile holds it. It only sets the downloader's
     * flag. The download stops at its next ensureNotCancelled check, which the reply and
     * negotiation waits make every 5 ms, then sends STOP and unwinds as cancelled.
     */
    fun cancelActiveTransfer(deviceId: String) {
        activeCancels[deviceId]?.invoke()
    }

    /**
     * deleteFile and deleteDirectory both delegate to sendDelete and differ only in isDirectory.
     */
    override suspend fun deleteFile(
        deviceId: String,
        remotePath: String
    ): Boolean = sendDelete(deviceId, remotePath, isDirectory = false)

    override suspend fun deleteDirectory(
        deviceId: String,
        remotePath: String
    ): Boolean = sendDelete(deviceId, remotePath, isDirectory = true)

    /**
     * Wraps the command in beginSession and endSession; endSession is in finally, so the session
     * closes even when building or sending the command throws. The result only says whether the
     * transport accepted the bytes, and no board acknowledgement is awaited. The link type falls
     * back to the configured one when the transport reports none.
     */
    override suspend fun createDirectory(
        deviceId: String,
        remotePath: String
    ): Boolean = transferMutex.withLock {
        byteTransport.beginSession(deviceId)
        try {
            val createDirectoryCommand = BoardFileCommands.createDirectory(
                CrashDumpPolicy.normalizeBoardPath(remotePath),
                byteTransport.linkType(deviceId) ?: protocolConfig.linkType
            )
            byteTransport.send(deviceId, createDirectoryCommand)
        } finally {
            byteTransport.endSession(deviceId, "create-directory-finished")
        }
    }

    /**
     * Holds the mutex for the whole exchange, including BoardFileDeleteCommandSender's
     * acknowledgement wait and retries. Their timeout, attempt count and delay all come from the
     * config. The path is passed on as given and is not normalized here.
     */
    private suspend fun sendDelete(
        deviceId: String,
        remotePath: String,
        isDirectory: Boolean
    ): Boolean = transferMutex.withLock {
        BoardFileDeleteCommandSender.sendDelete(
            byteTransport = byteTransport,
            deviceId = deviceId,
            remotePath = remotePath,
            isDirectory = isDirectory,
            linkType = byteTransport.linkType(deviceId) ?: protocolConfig.linkType,
            ackTimeoutMs = protocolConfig.deleteAckTimeoutMs,
            maxAttempts = protocolConfig.deleteMaxAttempts,
            retryDelayMs = protocolConfig.deleteRetryDelayMs,
            logTag = TAG
        )
    }

    /**
     * Holds all the state for one file download: the whole file buffer, a map of received chunks
     * by offset, the next offset to fill (sendOffset) and the flags that the download loop polls.
     * download() starts two background jobs, collectIncomingFrames and collectConnectionState, and
     * then runs negotiate, requestAllData and the finish notice in order on the calling coroutine.
     * State shared between coroutines is kept in atomics, volatile fields, a concurrent map, or
     * under replyHealthLock. fetchFile creates a new instance for each download.
     */
    internal class ByteTransportDownloader(
        internal val deviceId: String,
        internal val remotePath: String,
        internal val fileSize: Int,
        internal val targetFile: File,
        initialTransmitId: Int,
        internal val requestBlockSize: Int,
        internal val requestWindowSize: Int,
        internal val linkType: BoardLinkType,
        internal val byteTransport: BoardByteTransport,
        internal val config: BoardFileProtocolConfig,
        internal val onProgress: ((DumpFileTransferProgress) -> Unit)?
    ) {
        /**
         * negotiate polls negotiated. waitForReplyWindow polls finished, connectionInterrupted and
         * remoteTransferInvalid, and restartBoardDownloadTransfer clears all four before each
         * renegotiation. awaitConnectionRecovery also clears connectionInterrupted when the link
         * comes back.
         */
        internal val negotiated = AtomicBoolean(false)
        internal val finished = AtomicBoolean(false)
        /**
         * Set only by requestCancel and never cleared, so once it is set every later
         * ensureNotCancelled throws.
         */
        internal val cancellationRequested = AtomicBoolean(false)
        internal val connectionInterrupted = AtomicBoolean(false)
        internal val remoteTransferInvalid = AtomicBoolean(false)
        /**
         * Received chunks keyed by start offset, possibly far ahead of sendOffset. An entry is
         * removed when it is copied into fileContent, entries below sendOffset are dropped after
         * progress, and the whole map is cleared on a restart, so chunks received under an old
         * transmit id are never used after it.
         */
        internal val replies = ConcurrentHashMap<Int, ReplyChunk>()
        /**
         * Allocated in full up front.
         */
        internal val fileContent = ByteArray(fileSize)
        /**
         * Guards the anomaly counters and protocolResyncReason together, so a count, the reason
         * text and the resync flag change in one step.
         */
        internal val replyHealthLock = Any()
        internal val protocolResyncRequested = AtomicBoolean(false)
        @Volatile
        internal var protocolResyncReason: String = ""

        /**
         * The current request window, kept in volatile fields for reading across coroutines; it
         * appears in the resync reason text.
         */
        @Volatile
        internal var currentWindowStartOffset = 0

        @Volatile
        internal var currentWindowEndOffset = 0

        /**
         * Zeroed before each request. waitForReplyWindow measures idle time from the later of its
         * own start and this value, so a timestamp left from an earlier window cannot shorten the
         * next idle period.
         */
        @Volatile
        internal var lastValidReplyActivityMs = 0L
        /**
         * Base time for the no-data timeout in ensureDownloadDataActive. A value of 0 disables
         * that check, and download() sets it to the start time.
         */
        @Volatile
        internal var lastDownloadDataActivityMs = 0L
        /**
         * True only while requestAllData runs, and false during each renegotiation inside it.
         */
        @Volatile
        internal var acceptFinishFrames = false
        /**
         * These counters are changed under replyHealthLock. sendOffset is assigned only in
         * consumeContiguousReplies.
         */
        internal var consecutiveReplyAnomalies = 0
        internal var discardedStaleReplies = 0L
        internal var duplicateReplies = 0L
        internal var nonContiguousReplies = 0L
        internal var invalidReplies = 0L
        /**
         * Number of leading bytes of fileContent that are final. Every request starts here.
         */
        internal var sendOffset = 0
        /**
         * lastProgress* limit callbacks to one every 200 ms unless forced. rateSample* mark the
         * start of the current rate sample, which restarts at least 1000 ms apart.
         */
        internal var lastProgressOffset = 0
        internal var lastProgressTimestampMs = 0L
        internal var rateSampleOffset = 0
        internal var rateSampleTimestampMs = 0L
        internal var lastPublishedRateBytesPerSecond = 0L

        /**
         * Volatile because it changes on every restart and is read in commands and logs; fetchFile
         * reads it through currentTransmitId for its failure logs.
         */
        @Volatile
        internal var transmitId = initialTransmitId

        /**
         * Starts both background jobs before negotiating, so a reply that arrives right after the
         * first command is caught. It then negotiates, requests every byte, notifies the board,
         * waits the completion delay and writes the buffer in one call. The no-data timer starts
         * here. On cancellation it sends STOP and keeps targetFile; on any other failure it sends
         * STOP and deletes targetFile. Both jobs are cancelled and joined in finally on every
         * path.
         */
        suspend fun download(): File = coroutineScope {
            val dataCollector = async(Dispatchers.IO) { collectIncomingFrames() }
            val connectionMonitor = async(Dispatchers.IO) { collectConnectionState() }

            try {
                val downloadTimeoutMs = config.downloadTimeoutMs.coerceAtLeast(1L)
                markDownloadDataActivity()
                Log.i(
                    TAG,
                    "Protocol dump download no-data timeout configured: " +
                        "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, fileSize=$fileSize, noDataTimeoutMs=$downloadTimeoutMs"
                )
                ensureTransferActive()
                negotiate()

                requestAllData()
                ensureTransferActive()
                // The send result of the finish notice is not checked; once all bytes are held,
                // the download succeeds whatever the transport returns here.
                byteTransport.send(deviceId, BoardFileCommands.notifyFinished(transmitId, linkType))
                waitForRemoteCompletionCleanup()
                // Written only after every byte is in memory, so a partial download never replaces
                // what targetFile held before.
                targetFile.writeBytes(fileContent)
                publishProgress(fileSize, force = true)
                Log.i(
                    TAG,
                    "Protocol dump download completed: " +
                        "device=$deviceId, remotePath=$remotePath, fileSize=$fileSize, transmitId=$transmitId"
                )
                targetFile
            } catch (error: CancellationException) {
                Log.w(
                    TAG,
                    "Protocol dump download cancelled: " +
                        "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$sendOffset/$fileSize"
                )
                stopRemote()
                throw error
            } catch (error: Exception) {
                Log.e(
                    TAG,
                    "Protocol dump download failed: " +
                        "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$sendOffset/$fileSize, cachedReplies=${replies.size}",
                    error
                )
                stopRemote()
                // A failed download leaves no cache file at this path, even one from an earlier
                // successful run.
                targetFile.delete()
                throw error
            } finally {
                dataCollector.cancelAndJoin()
                connectionMonitor.cancelAndJoin()
            }
        }

        /**
         * Waits the configured post-completion delay before the file is written; zero or less
         * skips the wait.
         */
        internal suspend fun waitForRemoteCompletionCleanup() {
            val cleanupDelayMs = config.postDownloadCompletionDelayMs.coerceAtLeast(0L)
            if (cleanupDelayMs <= 0L) {
                return
            }

            Log.i(
                TAG,
                "Waiting after download completion notify: " +
                    "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, delayMs=$cleanupDelayMs"
            )
            delay(cleanupDelayMs)
        }

        fun requestCancel() {
            cancellationRequested.set(true)
        }

        fun currentTransmitId(): Int = transmitId

        /**
         * Builds one command with the current transmit id, the full file size and the block
         * parameters, and sends it up to 3 times. Each attempt polls negotiated every 5 ms for at
         * least 1000 ms (a configured 300 becomes 1000). On a miss it sends STOP and waits before
         * the next attempt, but not after the third, after which it throws. ensureTransferActive
         * runs on every poll, so a cancel, a disconnect or an invalidation ends the wait early.
         */
        internal suspend fun negotiate() {
            val blockSize = requestBlockSize.toShort()
            // Only CLASSIC_BT uses the classic block count; every other link type uses the BLE
            // count.
            val blockNum = if (linkType == BoardLinkType.CLASSIC_BT) {
                config.classicBlockNum
            } else {
                config.bleBlockNum
            }
            val command = BoardFileCommands.downloadNegotiate(
                transmitId = transmitId,
                totalSize = fileSize,
                remotePath = remotePath,
                blockNum = blockNum,
                blockSize = blockSize,
                linkType = linkType
            )

            repeat(3) { retry ->
                Log.i(
                    TAG,
                    "Sending download negotiation: " +
                        "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, fileSize=$fileSize, blockSize=$blockSize, blockNum=$blockNum, attempt=${retry + 1}"
                )
                ensureTransferActive()
                if (!byteTransport.send(deviceId, command)) {
                    throw IllegalStateException("文件下载协商命令发送失败：传输通道不可用")
                }
                val deadline = System.currentTimeMillis() + config.negotiationAckTimeoutMs.coerceAtLeast(1000L)
                while (System.currentTimeMillis() < deadline) {
                    ensureTransferActive()
                    if (negotiated.get()) {
                        return
                    }
                    delay(5L)
                }
                if (retry != 2) {
                    cleanupNegotiationBeforeRetry(retry + 1)
                }
            }
            throw IllegalStateException("设备下载协商超时：重试3次未收到协商响应")
        }

        /**
         * The STOP send result is ignored, and the retry goes ahead after the configured stop
         * delay either way; zero or less means no delay.
         */
        internal suspend fun cleanupNegotiationBeforeRetry(nextAttempt: Int) {
            Log.w(
                TAG,
                "Download negotiation timed out; sending STOP before retry: " +
                    "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, nextAttempt=${nextAttempt + 1}, stopDelayMs=${config.negotiationRetryStopDelayMs}"
            )
            ensureTransferActive()
            val stopCommand = BoardFileCommands.stop(transmitId, linkType)
            byteTransport.send(deviceId, stopCommand)
            val stopDelayMs = config.negotiationRetryStopDelayMs.coerceAtLeast(0L)
            if (stopDelayMs <= 0L) {
                return
            }
            delay(stopDelayMs)
        }

        /**
         * Each pass asks for the bytes from sendOffset to windowEndOffset in one command, waits
         * for them and then adjusts the window. A new window opens only after the previous one
         * fills; after partial progress the next pass asks for the rest of the same window. Stalls
         * and interruptions shrink the window toward minAdaptiveWindowSize. After
         * adaptiveRecoverySuccessCount full windows in a row it doubles back toward
         * requestWindowSize. Separate counters limit reconnects, invalidations, anomaly resyncs,
         * early FINISH repeats (3) and passes without progress.
         */
        internal suspend fun requestAllData() {
            var windowEndOffset = sendOffset
            var adaptiveWindowSize = requestWindowSize
            // Delay before retrying an incomplete window. It starts at the configured base,
            // doubles with each consecutive stall up to the maximum, and returns to the base after
            // a full window, an interruption, an invalidation or a resync.
            var adaptiveBackoffMs = config.adaptiveRetryBackoffBaseMs.coerceAtLeast(0L)
            // The maximum is raised to the base when configured lower, so a base of 200 with a
            // maximum of 100 stays at 200.
            val adaptiveBackoffMaxMs = config.adaptiveRetryBackoffMaxMs.coerceAtLeast(adaptiveBackoffMs)
            val adaptiveMinWindowBlocks = (
                if (linkType == BoardLinkType.BLE) {
                    config.bleAdaptiveMinWindowBlocks
                } else {
                    config.adaptiveMinWindowBlocks
                }
                ).coerceAtLeast(1)
            val adaptiveRecoverySuccessCount = (
                if (linkType == BoardLinkType.BLE) {
                    config.bleAdaptiveWindowRecoverySuccessCount
                } else {
                    config.adaptiveWindowRecoverySuccessCount
                }
                ).coerceAtLeast(1)
            // Floor for shrinking: the configured minimum block count times the block size, never
            // above the starting window and never below 1. For example, 2 blocks of 512 bytes with
            // a 4096-byte window give 1024.
            val minAdaptiveWindowSize = minOf(
                requestWindowSize,
                (adaptiveMinWindowBlocks.toLong() * requestBlockSize).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            ).coerceAtLeast(1)
            var consecutiveSuccessfulWindows = 0
            var retryCount = 0
            var resendCount = 0
            var reconnectResumeCount = 0
            var remoteInvalidResumeCount = 0
            var replyAnomalyResumeCount = 0
            var consecutiveAdaptiveStallCount = 0
            resetRateSampling()
            acceptFinishFrames = true
            try {
                while (sendOffset < fileSize) {
                    ensureTransferActive()
                    // On BLE, cached chunks that already continue from sendOffset are applied
                    // before anything is sent, so they are not requested again. Any gain resets
                    // the no-progress counters.
                    if (linkType == BoardLinkType.BLE && consumeAvailableCachedReplies()) {
                        retryCount = 0
                        resendCount = 0
                    }
                    if (sendOffset >= fileSize) {
                        break
                    }

                    // retryCount counts passes that made no progress. At maxSendFailCount the loop
                    // gives up with an IllegalStateException.
                    if (retryCount >= config.maxSendFailCount) {
                        throw IllegalStateException("设备下载响应超时：连续请求未收到有效文件数据")
                    }

                    val requestStartOffset = sendOffset
                    // A new window starts only once the previous one has been fully received.
                    if (sendOffset >= windowEndOffset) {
                        // For example, sendOffset 8192 with a 4096-byte window in a 10000-byte
                        // file gives windowEndOffset 10000, so the last window is short.
                        windowEndOffset = minOf(
                            fileSize.toLong(),
                            sendOffset.toLong() + adaptiveWindowSize
                        ).toInt()
                    }
                    val size = windowEndOffset - requestStartOffset
                    currentWindowStartOffset = requestStartOffset
                    currentWindowEndOffset = windowEndOffset
                    lastValidReplyActivityMs = 0L
                    val command = BoardFileCommands.request(
                        transmitId = transmitId,
                        cnt = 1,
                        offset = requestStartOffset,
                        length = size,
                        linkType = linkType
                    )
                    Log.d(
                        TAG,
                        "Sending download request: " +
                            "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$requestStartOffset, requestSize=$size, expectedEndOffset=$windowEndOffset, sendFailCount=$retryCount, earlyFinishRetryCount=$resendCount"
                    )
                    ensureTransferActive()
                    // PROGRESSED means cached chunks moved sendOffset while the request was being
                    // retried on a busy BLE link. The request is dropped and the loop builds a new
                    // one from the new offset.
                    when (sendDownloadRequest(command, requestStartOffset, size)) {
                        RequestSendResult.FAILED -> throw IllegalStateException("文件下载请求命令发送失败：传输通道不可用")
                        RequestSendResult.PROGRESSED -> {
                            retryCount = 0
                            resendCount = 0
                            continue
                        }
                        RequestSendResult.SENT -> Unit
                    }
                    val waitResult = waitForReplyWindow(requestStartOffset, windowEndOffset)
                    when (waitResult) {
                        // windowEndOffset drops to sendOffset, so the next pass opens a fresh,
                        // smaller window. If the link returns within the wait timeout, the board
                        // task restarts with a new transmit id and the download resumes at
                        // sendOffset. This count is never reset in a download, so with a limit of
                        // 2 the third interruption throws.
                        ReplyWindowWaitResult.CONNECTION_INTERRUPTED -> {
                            reconnectResumeCount++
                            if (reconnectResumeCount > config.reconnectResumeMaxAttempts.coerceAtLeast(0)) {
                                throw IllegalStateException("设备连接多次中断，请重新连接后重试")
                            }
                            val observedProgressBytes = (sendOffset - requestStartOffset).coerceAtLeast(0)
                            val previousWindowSize = adaptiveWindowSize
                            adaptiveWindowSize = shrinkAdaptiveWindow(
                                currentWindowSize = adaptiveWindowSize,
                                minWindowSize = minAdaptiveWindowSize,
                                observedProgressBytes = observedProgressBytes
                            )
                            windowEndOffset = sendOffset
                            adaptiveBackoffMs = config.adaptiveRetryBackoffBaseMs.coerceAtLeast(0L)
                            Log.w(
                                TAG,
                                "Download connection interrupted; waiting reconnect and resuming: " +
                                    "device=$deviceId, remotePath=$remotePath, oldTransmitId=${currentTransmitId()}, " +
                                    "resumeOffset=$sendOffset/$fileSize, attempt=$reconnectResumeCount/${config.reconnectResumeMaxAttempts.coerceAtLeast(0)}, " +
                                    "previousWindowSize=$previousWindowSize, newWindowSize=$adaptiveWindowSize, observedProgressBytes=$observedProgressBytes"
                            )
                            if (!awaitConnectionRecovery(reconnectResumeCount)) {
                                throw IllegalStateException("设备连接中断，请重新连接后重试")
                            }
                            renegotiateAfterConnectionRecovery()
                            consecutiveSuccessfulWindows = 0
                            retryCount = 0
                            resendCount = 0
                            consecutiveAdaptiveStallCount = 0
                            continue
                        }
                        // Same shrink-and-restart as after an interruption, but without waiting
                        // for the link. Its own limit counts invalidations across the whole
                        // download.
                        ReplyWindowWaitResult.REMOTE_INVALIDATED -> {
                            remoteInvalidResumeCount++
                            if (remoteInvalidResumeCount > config.remoteInvalidResumeMaxAttempts.coerceAtLeast(0)) {
                                throw IllegalStateException("板端文件传输任务多次失效，请重试")
                            }
                            val observedProgressBytes = (sendOffset - requestStartOffset).coerceAtLeast(0)
                            val previousWindowSize = adaptiveWindowSize
                            adaptiveWindowSize = shrinkAdaptiveWindow(
                                currentWindowSize = adaptiveWindowSize,
                                minWindowSize = minAdaptiveWindowSize,
                                observedProgressBytes = observedProgressBytes
                            )
                            adaptiveBackoffMs = config.adaptiveRetryBackoffBaseMs.coerceAtLeast(0L)
                            Log.w(
                                TAG,
                                "Remote download task invalidated; renegotiating and resuming: " +
                                    "device=$deviceId, remotePath=$remotePath, oldTransmitId=${currentTransmitId()}, " +
                                    "resumeOffset=$sendOffset/$fileSize, attempt=$remoteInvalidResumeCount/${config.remoteInvalidResumeMaxAttempts.coerceAtLeast(0)}, " +
                                    "previousWindowSize=$previousWindowSize, newWindowSize=$adaptiveWindowSize, observedProgressBytes=$observedProgressBytes"
                            )
                            renegotiateAfterRemoteInvalidation()
                            windowEndOffset = sendOffset
                            consecutiveSuccessfulWindows = 0
                            retryCount = 0
                            resendCount = 0
                            consecutiveAdaptiveStallCount = 0
                            continue
                        }
                        // Raised after too many bad replies in a row. The window returns to full
                        // size instead of shrinking, STOP is sent for the old id before
                        // renegotiating, and the restart clears the resync flag and counters.
                        // Going over replyAnomalyResumeMaxAttempts ends the download with the
                        // received byte count.
                        ReplyWindowWaitResult.PROTOCOL_RESYNC_REQUESTED -> {
                            replyAnomalyResumeCount++
                            if (replyAnomalyResumeCount > config.replyAnomalyResumeMaxAttempts.coerceAtLeast(0)) {
                                throw IllegalStateException("设备下载响应乱序/重复过多，请重试：已接收 $sendOffset/$fileSize 字节")
                            }

                            val reason = currentProtocolResyncReason()
                            val previousWindowSize = adaptiveWindowSize
                            adaptiveWindowSize = requestWindowSize
                            adaptiveBackoffMs = config.adaptiveRetryBackoffBaseMs.coerceAtLeast(0L)
                            Log.w(
                                TAG,
                                "Download reply stream anomaly; stopping remote task and renegotiating: " +
                                    "device=$deviceId, remotePath=$remotePath, oldTransmitId=${currentTransmitId()}, " +
                                    "resumeOffset=$sendOffset/$fileSize, attempt=$replyAnomalyResumeCount/${config.replyAnomalyResumeMaxAttempts.coerceAtLeast(0)}, " +
                                    "previousWindowSize=$previousWindowSize, newWindowSize=$adaptiveWindowSize, reason=$reason"
                            )
                            restartBoardDownloadTransfer("reply anomaly: $reason", sendStopBeforeRestart = true)
                            windowEndOffset = sendOffset
                            consecutiveSuccessfulWindows = 0
                            retryCount = 0
                            resendCount = 0
                            consecutiveAdaptiveStallCount = 0
                            continue
                        }
                        // waitForReplyWindow returns COMPLETED only once sendOffset reaches
                        // windowEndOffset, and returns the other three only before that. The test
                        // below therefore sends COMPLETED to the success path and the rest to the
                        // stall path.
                        ReplyWindowWaitResult.COMPLETED,
                        ReplyWindowWaitResult.FINISHED,
                        ReplyWindowWaitResult.IDLE_TIMEOUT,
                        ReplyWindowWaitResult.HARD_TIMEOUT -> {
                            if (sendOffset >= windowEndOffset) {
                                adaptiveBackoffMs = config.adaptiveRetryBackoffBaseMs.coerceAtLeast(0L)
                                consecutiveSuccessfulWindows++
                                if (adaptiveWindowSize < requestWindowSize &&
                                    consecutiveSuccessfulWindows >= adaptiveRecoverySuccessCount
                                ) {
                                    val previousWindowSize = adaptiveWindowSize
                                    adaptiveWindowSize = growAdaptiveWindow(adaptiveWindowSize)
                                    Log.i(
                                        TAG,
                                        "Adaptive download window recovered after successful windows: " +
                                            "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, " +
                                            "previousWindowSize=$previousWindowSize, newWindowSize=$adaptiveWindowSize, maxWindowSize=$requestWindowSize"
                                    )
                                    consecutiveSuccessfulWindows = 0
                                }
                                retryCount = 0
                                resendCount = 0
                                consecutiveAdaptiveStallCount = 0
                                continue
                            }

                            // On a stall the window shrinks, using the bytes that did arrive. Its
                            // end moves in to sendOffset plus the new size, never past the old
                            // end, and the loop sleeps for the current backoff. BLE example with
                            // 512-byte blocks: window 0..4096 with 2048 received gives a new size
                            // of 2048, the end stays 4096 and the next request is 2048..4096. On
                            // classic with nothing received it becomes 0..2048.
                            consecutiveAdaptiveStallCount++
                            val observedProgressBytes = (sendOffset - requestStartOffset).coerceAtLeast(0)
                            val previousWindowSize = adaptiveWindowSize
                            adaptiveWindowSize = shrinkAdaptiveWindow(
                                currentWindowSize = adaptiveWindowSize,
                                minWindowSize = minAdaptiveWindowSize,
                                observedProgressBytes = observedProgressBytes
                            )
                            windowEndOffset = minOf(
                                windowEndOffset.toLong(),
                                sendOffset.toLong() + adaptiveWindowSize
                            ).toInt()
                            val currentBackoffMs = minOf(adaptiveBackoffMs, adaptiveBackoffMaxMs)
                            Log.w(
                                TAG,
                                "Adaptive download recovery after incomplete window: " +
                                    "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, " +
                                    "waitResult=$waitResult, sendOffset=$sendOffset, nextWindowEndOffset=$windowEndOffset, " +
                                    "previousWindowSize=$previousWindowSize, newWindowSize=$adaptiveWindowSize, " +
                                    "observedProgressBytes=$observedProgressBytes, consecutiveStalls=$consecutiveAdaptiveStallCount, backoffMs=$currentBackoffMs"
                            )
                            if (currentBackoffMs > 0L) {
                                delay(currentBackoffMs)
                                ensureTransferActive()
                            }
                            // The backoff advances after the sleep; with base 100 and maximum 800
                            // it goes 100, 200, 400, 800, 800.
                            adaptiveBackoffMs = nextRetryBackoff(
                                currentBackoffMs = adaptiveBackoffMs,
                                maxBackoffMs = adaptiveBackoffMaxMs
                            )
                            consecutiveSuccessfulWindows = 0
                        }
                    }
                    // Partial progress resets the counters and the finished flag, and the
                    // remainder is retried without counting a failure.
                    if (sendOffset > requestStartOffset) {
                        Log.w(
                            TAG,
                            "Retrying remaining download window after partial progress: " +
                                "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, requestStartOffset=$requestStartOffset, nextSendOffset=$sendOffset, expectedEndOffset=$windowEndOffset, remainingSize=${windowEndOffset - sendOffset}, cachedReplies=${replies.size}"
                        )
                        finished.set(false)
                        retryCount = 0
                        resendCount = 0
                        continue
                    }
                    // A FINISH without progress is tolerated 3 times in a row, and the fourth
                    // throws. Any progress resets this count.
                    if (finished.get() && sendOffset < fileSize) {
                        resendCount++
                        finished.set(false)
                        if (resendCount > 3) {
                            throw IllegalStateException("板端提前结束文件传输：已接收 $sendOffset/$fileSize 字节")
                        }
                        Log.w(
                            TAG,
                            "Retrying after early FINISH without advancing offset: " +
                                "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$sendOffset, expectedEndOffset=$windowEndOffset, contiguousEndOffset=${getContiguousReplyEndOffset(sendOffset)}, cachedReplies=${replies.size}, earlyFinishRetryCount=$resendCount"
                        )
                    }
                    // Every other pass without progress counts toward maxSendFailCount, which is
                    // checked at the top of the next pass.
                    retryCount++
                    Log.w(
                        TAG,
                        "Retrying incomplete download window: " +
                            "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$sendOffset, expectedEndOffset=$windowEndOffset, contiguousEndOffset=${getContiguousReplyEndOffset(sendOffset)}, cachedReplies=${replies.size}, sendFailCount=$retryCount"
                    )
                }
            } finally {
                acceptFinishFrames = false
            }
        }

        /**
         * Uses the transport's detailed result when it is a ResultAwareBoardByteTransport;
         * otherwise the boolean maps to SENT or FAILED. RETRYING counts as sent. BUSY is retried
         * only on BLE while still connected, up to 5 attempts 50 ms apart. Classic gets one
         * attempt, so BUSY there is a failure. Between BLE attempts cached chunks are applied, and
         * any gain returns PROGRESSED instead of resending.
         */
        internal suspend fun sendDownloadRequest(
            command: ByteArray,
            requestStartOffset: Int,
            requestSize: Int
        ): RequestSendResult {
            val maxAttempts = if (linkType == BoardLinkType.BLE) BLE_REQUEST_SEND_MAX_ATTEMPTS else 1
            repeat(maxAttempts) { index ->
                val attemptNumber = index + 1
                val sendResult = if (byteTransport is ResultAwareBoardByteTransport) {
                    byteTransport.sendResult(deviceId, command)
                } else if (byteTransport.send(deviceId, command)) {
                    BoardByteSendResult.SENT
                } else {
                    BoardByteSendResult.FAILED
                }
                when (sendResult) {
                    BoardByteSendResult.SENT,
                    BoardByteSendResult.RETRYING -> {
                        return RequestSendResult.SENT
                    }
                    BoardByteSendResult.BUSY -> {
                        if (linkType != BoardLinkType.BLE ||
                            !byteTransport.isConnected(deviceId) ||
                            attemptNumber >= maxAttempts
                        ) {
                            return RequestSendResult.FAILED
                        }
                        Log.w(
                            TAG,
                            "BLE download request transport busy; retrying: " +
                                "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, " +
                                "sendOffset=$requestStartOffset, requestSize=$requestSize, " +
                                "attempt=$attemptNumber/$maxAttempts, retryDelayMs=$BLE_REQUEST_SEND_RETRY_DELAY_MS"
                        )
                        delay(BLE_REQUEST_SEND_RETRY_DELAY_MS)
                        ensureTransferActive()
                        if (consumeAvailableCachedReplies()) {
                            Log.i(
                                TAG,
                                "Skipping BLE download request retry after cached progress: " +
                                    "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, " +
                                    "requestStartOffset=$requestStartOffset, sendOffset=$sendOffset, cachedReplies=${replies.size}"
                            )
                            return RequestSendResult.PROGRESSED
                        }
                    }
                    BoardByteSendResult.FAILED -> {
                        return RequestSendResult.FAILED
                    }
                }
            }
            return RequestSendResult.FAILED
        }

        /**
         * Applies the run of chunks that starts exactly at sendOffset and reports whether
         * sendOffset moved. For example, with sendOffset 0 and 512-byte chunks at 0 and 512 it
         * moves to 1024 and returns true; a lone chunk at 512 leaves it at 0 and returns false.
         */
        internal fun consumeAvailableCachedReplies(): Boolean {
            val previousOffset = sendOffset
            val contiguousEndOffset = getContiguousReplyEndOffset(sendOffset)
            if (contiguousEndOffset > sendOffset) {
                consumeContiguousReplies(contiguousEndOffset)
            }
            return sendOffset > previousOffset
        }

        /**
         * The reason text only labels the logs and the counter reset.
         */
        internal suspend fun renegotiateAfterRemoteInvalidation() {
            restartBoardDownloadTransfer(reason = "invalidation")
        }

        internal suspend fun renegotiateAfterConnectionRecovery() {
            restartBoardDownloadTransfer(reason = "connection recovery")
        }

        /**
         * Drops the board task and negotiates a new one under a fresh transmit id. It keeps
         * sendOffset and the bytes in fileContent, so the next request resumes there. STOP is sent
         * first only when asked, which is the anomaly path, and its result is only logged. Cached
         * chunks, anomaly state and all four flags are cleared before the new id is set, so
         * nothing from the old task counts toward the new one. acceptFinishFrames is restored in
         * finally even if negotiation throws.
         */
        internal suspend fun restartBoardDownloadTransfer(
            reason: String,
            sendStopBeforeRestart: Boolean = false
        ) {
            val oldTransmitId = transmitId
            if (sendStopBeforeRestart) {
                // Only cancellation is checked here, so STOP is still attempted when the link or
                // invalidation flags are set.
                ensureNotCancelled()
                val stopCommand = BoardFileCommands.stop(oldTransmitId, linkType)
                val sent = byteTransport.send(deviceId, stopCommand)
                Log.w(
                    TAG,
                    "Sent STOP before restarting board download transfer: " +
                        "device=$deviceId, remotePath=$remotePath, transmitId=$oldTransmitId, reason=$reason, success=$sent"
                )
                val stopDelayMs = config.negotiationRetryStopDelayMs.coerceAtLeast(0L)
                if (stopDelayMs > 0L) {
                    delay(stopDelayMs)
                }
            }

            replies.clear()
            resetReplyAnomalyCounters("restart-$reason")
            connectionInterrupted.set(false)
            remoteTransferInvalid.set(false)
            finished.set(false)
            negotiated.set(false)
            currentWindowStartOffset = sendOffset
            currentWindowEndOffset = sendOffset
            lastValidReplyActivityMs = 0L
            val newTransmitId = transmitIdGenerator.getAndIncrement()
            transmitId = newTransmitId
            Log.w(
                TAG,
                "Restarting board download transfer after $reason: " +
                    "device=$deviceId, remotePath=$remotePath, oldTransmitId=$oldTransmitId, newTransmitId=$newTransmitId, resumeOffset=$sendOffset/$fileSize"
            )
            // FINISH frames are ignored while the new task is being negotiated.
            acceptFinishFrames = false
            try {
                negotiate()
            } finally {
                acceptFinishFrames = true
            }
        }

        /**
         * Polls isConnected at the configured interval, but no more often than every 10 ms, until
         * the wait timeout. A timeout of zero or less returns false at once. Cancellation and the
         * no-data timeout are checked while polling, so either can end the wait with an exception
         * instead of false. withTimeoutOrNull yields null on timeout, and the == true test turns
         * that into false.
         */
        internal suspend fun awaitConnectionRecovery(attempt: Int): Boolean {
            val timeoutMs = config.reconnectWaitTimeoutMs.coerceAtLeast(0L)
            if (timeoutMs <= 0L) {
                return false
            }

            val pollIntervalMs = config.reconnectPollIntervalMs.coerceAtLeast(10L)
            Log.w(
                TAG,
                "Waiting for file transfer connection recovery: " +
                    "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$sendOffset/$fileSize, " +
                    "attempt=$attempt, timeoutMs=$timeoutMs, pollIntervalMs=$pollIntervalMs"
            )
            val recovered = withTimeoutOrNull(timeoutMs) {
                while (true) {
                    ensureNotCancelled()
                    ensureDownloadDataActive()
                    if (byteTransport.isConnected(deviceId)) {
                        break
                    }
                    delay(pollIntervalMs)
                }
                true
            } == true

            if (recovered) {
                connectionInterrupted.set(false)
                Log.i(
                    TAG,
                    "File transfer connection recovered within timeout: " +
                        "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$sendOffset/$fileSize, attempt=$attempt"
                )
            } else {
                Log.w(
                    TAG,
                    "File transfer connection recovery timed out: " +
                        "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$sendOffset/$fileSize, " +
                        "attempt=$attempt, timeoutMs=$timeoutMs"
                )
            }
            return recovered
        }

        // Halves the window in whole blocks; on BLE it shrinks further to the bytes that actually arrived.
        internal fun shrinkAdaptiveWindow(
            currentWindowSize: Int,
            minWindowSize: Int,
            observedProgressBytes: Int
        ): Int {
            // Example with 512-byte blocks and a 1024 floor: 2560 bytes is 5 blocks, halved and
            // rounded up to 3, giving 1536. On BLE with 700 bytes received, that rounds up to 2
            // blocks, or 1024, which wins as the smaller value. The result always lies between the
            // floor and requestWindowSize, and a window at or below the floor returns the floor.
            if (currentWindowSize <= minWindowSize) {
                return minWindowSize
            }

            val currentBlocks = ((currentWindowSize.toLong() + requestBlockSize - 1L) / requestBlockSize)
                .coerceAtLeast(1L)
            val reducedBlocks = ((currentBlocks + 1L) / 2L).coerceAtLeast(1L)
            val reducedWindowSize = (reducedBlocks * requestBlockSize)
                .coerceAtMost(Int.MAX_VALUE.toLong())
                .toInt()
            val progressAdjustedWindowSize = if (linkType == BoardLinkType.BLE && observedProgressBytes > 0) {
                val progressBlocks = ((observedProgressBytes.toLong() + requestBlockSize - 1L) / requestBlockSize)
                    .coerceAtLeast(1L)
                val progressWindowSize = (progressBlocks * requestBlockSize)
                    .coerceAtMost(Int.MAX_VALUE.toLong())
                    .toInt()
                maxOf(progressWindowSize, minWindowSize)
            } else {
                reducedWindowSize
            }
            return minOf(reducedWindowSize, progressAdjustedWindowSize).coerceIn(minWindowSize, requestWindowSize)
        }

        /**
         * Rounds the window up to whole blocks and doubles it, capped at requestWindowSize and
         * never below the current size. With 512-byte blocks and a 4096 cap, 1024 gives 2048, and
         * 3000 (6 blocks after rounding) gives 6144, which is capped to 4096.
         */
        internal fun growAdaptiveWindow(currentWindowSize: Int): Int {
            val currentBlocks = ((currentWindowSize.toLong() + requestBlockSize - 1L) / requestBlockSize)
                .coerceAtLeast(1L)
            val doubledWindowSize = (currentBlocks * 2L * requestBlockSize)
                .coerceAtMost(requestWindowSize.toLong())
                .toInt()
            return maxOf(doubledWindowSize, currentWindowSize)
        }

        /**
         * A zero base or maximum keeps the backoff at 0. Otherwise it doubles up to the maximum;
         * for example, 300 with a 1000 cap gives 600, then 1000.
         */
        internal fun nextRetryBackoff(currentBackoffMs: Long, maxBackoffMs: Long): Long {
            if (currentBackoffMs <= 0L || maxBackoffMs <= 0L) {
                return 0L
            }
            if (currentBackoffMs >= maxBackoffMs) {
                return maxBackoffMs
            }
            return minOf(currentBackoffMs * 2L, maxBackoffMs)
        }

        /**
         * Starts a fresh rate sample at the current offset and clears the published rate, so the
         * first rate in this loop is not blended with an older one; smoothRate passes a value
         * through unchanged while the previous rate is 0.
         */
        internal fun resetRateSampling() {
            val now = System.currentTimeMillis()
            rateSampleOffset = sendOffset
            rateSampleTimestampMs = now
            lastPublishedRateBytesPerSecond = 0L
        }

        /**
         * Rejects a chunk, counts it as an anomaly and returns false when it does not fit the
         * file, starts below sendOffset, or repeats a cached offset; for a duplicate, the first
         * copy is kept. A chunk that starts past the current contiguous run is cached and returns
         * true but still counts as an anomaly, so a steady run of gaps can trigger a resync.
         */
        internal fun cacheReply(reply: ReplyChunk): Boolean {
            if (!isReplyPayloadUsable(reply)) {
                recordReplyAnomaly(
                    type = "invalid",
                    reply = reply,
                    detail = "size=${reply.size}, dataBytes=${reply.data.size}, fileSize=$fileSize"
                )
                return false
            }

            val currentSendOffset = sendOffset
            if (reply.offset < currentSendOffset) {
                recordReplyAnomaly(
                    type = "stale",
                    reply = reply,
                    detail = "sendOffset=$currentSendOffset"
                )
                return false
            }

            val contiguousEndBefore = getContiguousReplyEndOffset(currentSendOffset)
            val previous = replies.putIfAbsent(reply.offset, reply)
            if (previous != null) {
                recordReplyAnomaly(
                    type = "duplicate",
                    reply = reply,
                    detail = "sendOffset=$currentSendOffset, cachedReplies=${replies.size}"
                )
                return false
            }

            if (reply.offset > contiguousEndBefore) {
                recordReplyAnomaly(
                    type = "non-contiguous",
                    reply = reply,
                    detail = "sendOffset=$currentSendOffset, contiguousEndBefore=$contiguousEndBefore"
                )
            }
            return true
        }

        /**
         * The declared size must be positive and covered by the data array, and
         * offset..offset+size must lie inside the file. The sum is taken as a Long so it cannot
         * wrap. For example, in a 1000-byte file, offset 900 with size 200 is rejected.
         */
        internal fun isReplyPayloadUsable(reply: ReplyChunk): Boolean {
            if (reply.size <= 0 || reply.size > reply.data.size) {
                return false
            }

            val endOffset = reply.offset.toLong() + reply.size
            return reply.offset >= 0 && endOffset <= fileContent.size.toLong()
        }

        /**
         * Each bad or out-of-order chunk raises a consecutive count that only progress or a
         * restart resets. When the count reaches the threshold and no resync is pending, the
         * reason text is captured and the resync flag is set; waitForReplyWindow reports it on its
         * next poll. A threshold of zero or less turns off both counting and resync. Logging is
         * limited to the first resync request and multiples of the threshold; with 5, that means
         * counts 5, 10 and 15.
         */
        internal fun recordReplyAnomaly(
            type: String,
            reply: ReplyChunk,
            detail: String
        ) {
            val threshold = config.replyAnomalyResyncThreshold.coerceAtLeast(0)
            if (threshold <= 0) {
                return
            }

            var requestResync = false
            val anomalyCountAfterRecord: Int
            synchronized(replyHealthLock) {
                when (type) {
                    "stale" -> discardedStaleReplies++
                    "duplicate" -> duplicateReplies++
                    "non-contiguous" -> nonContiguousReplies++
                    "invalid" -> invalidReplies++
                }
                anomalyCountAfterRecord = consecutiveReplyAnomalies + 1
                consecutiveReplyAnomalies = anomalyCountAfterRecord
                if (anomalyCountAfterRecord >= threshold && !protocolResyncRequested.get()) {
                    protocolResyncReason =
                        "$type reply anomaly threshold reached: " +
                            "offset=${reply.offset}, size=${reply.size}, $detail, anomalies=$anomalyCountAfterRecord, " +
                            "stale=$discardedStaleReplies, duplicate=$duplicateReplies, nonContiguous=$nonContiguousReplies, " +
                            "invalid=$invalidReplies, cachedReplies=${replies.size}, " +
                            "window=$currentWindowStartOffset..$currentWindowEndOffset"
                    protocolResyncRequested.set(true)
                    requestResync = true
                }
            }

            if (requestResync || anomalyCountAfterRecord == threshold || anomalyCountAfterRecord % threshold == 0) {
                Log.w(
                    TAG,
                    "Download reply anomaly observed: " +
                        "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, type=$type, " +
                        "offset=${reply.offset}, size=${reply.size}, $detail, anomalies=$anomalyCountAfterRecord, " +
                        "threshold=$threshold, sendOffset=$sendOffset/$fileSize, cachedReplies=${replies.size}, " +
                        "resyncRequested=${protocolResyncRequested.get()}"
                )
            }
        }

        /**
         * Clears every counter, the reason and the resync flag under the lock. It logs first only
         * when there was something to clear, and it runs on each restart so the new transmit id
         * starts clean.
         */
        internal fun resetReplyAnomalyCounters(reason: String) {
            synchronized(replyHealthLock) {
                if (consecutiveReplyAnomalies > 0 || protocolResyncRequested.get()) {
                    Log.d(
                        TAG,
                        "Reset download reply anomaly counters: " +
                            "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, reason=$reason, " +
                            "anomalies=$consecutiveReplyAnomalies, stale=$discardedStaleReplies, duplicate=$duplicateReplies, " +
                            "nonContiguous=$nonContiguousReplies, invalid=$invalidReplies"
                    )
                }
                consecutiveReplyAnomalies = 0
                discardedStaleReplies = 0L
                duplicateReplies = 0L
                nonContiguousReplies = 0L
                invalidReplies = 0L
                protocolResyncReason = ""
                protocolResyncRequested.set(false)
            }
        }

        /**
         * Called after sendOffset advances. While a resync is pending it changes nothing, so the
         * reason survives until requestAllData reads it and restarts. The flag is checked once
         * without the lock and again under it, because recordReplyAnomaly sets it under the lock.
         * Unlike the full reset, this never clears the flag.
         */
        internal fun clearReplyAnomalyCountersAfterProgress() {
            if (protocolResyncRequested.get()) {
                return
            }
            synchronized(replyHealthLock) {
                if (!protocolResyncRequested.get()) {
                    consecutiveReplyAnomalies = 0
                    discardedStaleReplies = 0L
                    duplicateReplies = 0L
                    nonContiguousReplies = 0L
                    invalidReplies = 0L
                    protocolResyncReason = ""
                }
            }
        }

        /**
         * Returns generic text when no reason was captured.
         */
        internal fun currentProtocolResyncReason(): String {
            val reason = protocolResyncReason
            return reason.ifBlank { "reply stream anomaly" }
        }

        /**
         * Polls every 5 ms and returns the first outcome that applies, in this order: resync
         * requested, window complete, connection lost, board invalidated, FINISH seen, hard
         * timeout, idle timeout. Contiguous chunks are applied on each pass, and the pass repeats
         * at once after progress. Cancellation and the no-data timeout throw instead of returning.
         */
        internal suspend fun waitForReplyWindow(requestStartOffset: Int, expectedEndOffset: Int): ReplyWindowWaitResult {
            val waitStartMs = System.currentTimeMillis()
            // Idle limit before any byte of this window arrives: the configured extra plus 1000
            // ms, and at least 50. For example, an extra of 500 gives 1500 ms.
            val replyTimeoutMs = (config.replyTimeoutExtraMs + 1_000L).coerceAtLeast(50L)
            // Timeouts always apply on BLE, and on other links only when a classic idle timeout is
            // configured. Without one, both limits become Long.MAX_VALUE and neither timeout check
            // runs. A silent classic window then ends only through a flag or the no-data timeout
            // in ensureDownloadDataActive.
            val partialReplyIdleTimeoutEnabled =
                linkType == BoardLinkType.BLE || config.classicPartialReplyIdleTimeoutMs > 0L
            val partialReplyIdleTimeoutMs = if (!partialReplyIdleTimeoutEnabled) {
                Long.MAX_VALUE
            } else if (linkType == BoardLinkType.BLE) {
                config.blePartialReplyIdleTimeoutMs.coerceAtLeast(50L)
            } else {
                config.classicPartialReplyIdleTimeoutMs.coerceAtLeast(50L)
            }
            // At least the longer of the two idle limits; with replyTimeoutMs 1500, a partial idle
            // limit of 300 and a configured hard limit of 1000, it becomes 1500. It counts from
            // the start of the wait whatever the activity, so a window that trickles in slowly
            // still ends.
            val partialReplyHardTimeoutMs = if (!partialReplyIdleTimeoutEnabled) {
                Long.MAX_VALUE
            } else {
                config.replyWindowHardTimeoutMs.coerceAtLeast(maxOf(replyTimeoutMs, partialReplyIdleTimeoutMs))
            }
            while (true) {
                ensureNotCancelled()
                ensureDownloadDataActive()
                if (protocolResyncRequested.get()) {
                    Log.w(
                        TAG,
                        "Reply wait interrupted by reply stream anomaly: " +
                            "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$sendOffset, " +
                            "expectedEndOffset=$expectedEndOffset, cachedReplies=${replies.size}, " +
                            "reason=${currentProtocolResyncReason()}"
                    )
                    return ReplyWindowWaitResult.PROTOCOL_RESYNC_REQUESTED
                }

                val contiguousEndOffset = getContiguousReplyEndOffset(sendOffset)
                if (contiguousEndOffset > sendOffset) {
                    consumeContiguousReplies(contiguousEndOffset)
                    if (sendOffset >= expectedEndOffset) {
                        return ReplyWindowWaitResult.COMPLETED
                    }
                    continue
                }

                if (sendOffset >= expectedEndOffset) {
                    return ReplyWindowWaitResult.COMPLETED
                }
                if (isConnectionInterrupted()) {
                    Log.w(
                        TAG,
                        "Reply wait interrupted by connection loss: " +
                            "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$sendOffset, " +
                            "expectedEndOffset=$expectedEndOffset, cachedReplies=${replies.size}"
                    )
                    return ReplyWindowWaitResult.CONNECTION_INTERRUPTED
                }
                if (remoteTransferInvalid.get()) {
                    Log.w(
                        TAG,
                        "Reply wait interrupted by remote invalidation: " +
                            "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$sendOffset, " +
                            "expectedEndOffset=$expectedEndOffset, contiguousEndOffset=$contiguousEndOffset, cachedReplies=${replies.size}"
                    )
                    return ReplyWindowWaitResult.REMOTE_INVALIDATED
                }
                if (finished.get()) {
                    Log.w(
                        TAG,
                        "Reply wait interrupted by FINISH: " +
                            "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$sendOffset, " +
                            "expectedEndOffset=$expectedEndOffset, contiguousEndOffset=$contiguousEndOffset, cachedReplies=${replies.size}"
                    )
                    return ReplyWindowWaitResult.FINISHED
                }

                val now = System.currentTimeMillis()
                // Idle time runs from the later of the wait start and the last valid reply. Once
                // part of the window has arrived, the partial idle limit replaces replyTimeoutMs,
                // for example 300 ms instead of 1500.
                val lastWindowActivityMs = maxOf(waitStartMs, lastValidReplyActivityMs)
                val hasPartialProgress = sendOffset > requestStartOffset
                val currentIdleTimeoutMs = if (hasPartialProgress) {
                    partialReplyIdleTimeoutMs
                } else {
                    replyTimeoutMs
                }
                if (partialReplyIdleTimeoutEnabled) {
                    val hardTimeoutElapsedMs = now - waitStartMs
                    if (hardTimeoutElapsedMs >= partialReplyHardTimeoutMs) {
                        Log.w(
                            TAG,
                            "Reply hard timeout with incomplete window: " +
                                "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, " +
                                "sendOffset=$sendOffset, expectedEndOffset=$expectedEndOffset, contiguousEndOffset=$contiguousEndOffset, " +
                                "cachedReplies=${replies.size}, elapsed=${hardTimeoutElapsedMs}ms, lastWindowReplyAge=${now - lastWindowActivityMs}ms, hardTimeout=${partialReplyHardTimeoutMs}ms"
                        )
                        return ReplyWindowWaitResult.HARD_TIMEOUT
                    }
                }

                if (partialReplyIdleTimeoutEnabled && now - lastWindowActivityMs >= currentIdleTimeoutMs) {
                    Log.w(
                        TAG,
                        "Reply window idle; retrying with adaptive remainder window: " +
                            "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$sendOffset, " +
                            "expectedEndOffset=$expectedEndOffset, contiguousEndOffset=$contiguousEndOffset, cachedReplies=${replies.size}, " +
                            "partialProgress=$hasPartialProgress, idleTimeout=${currentIdleTimeoutMs}ms"
                    )
                    return ReplyWindowWaitResult.IDLE_TIMEOUT
                }

                delay(5L)
            }
        }

        /**
         * Copies chunks from sendOffset into fileContent, removing each from the map, until it
         * reaches expectedEndOffset or a gap. sendOffset moves only when the walk reaches
         * expectedEndOffset; every caller here passes the end from getContiguousReplyEndOffset.
         * After the move, cached chunks starting below sendOffset are dropped, the anomaly
         * counters are cleared and progress is published, subject to throttling.
         */
        internal fun consumeContiguousReplies(expectedEndOffset: Int) {
            var writeOffset = sendOffset
            while (writeOffset < expectedEndOffset) {
                val reply = replies[writeOffset] ?: break
                if (reply.size <= 0 ||
                    reply.size > reply.data.size ||
                    writeOffset + reply.size > fileContent.size
                ) {
                    break
                }
                System.arraycopy(reply.data, 0, fileContent, writeOffset, reply.size)
                replies.remove(writeOffset)
                writeOffset += reply.size
            }

            if (writeOffset < expectedEndOffset) {
                return
            }

            sendOffset = writeOffset
            // A chunk left below sendOffset overlaps bytes already written and can never start a
            // run.
            replies.keys.filter { it < sendOffset }.forEach { replies.remove(it) }
            clearReplyAnomalyCountersAfterProgress()
            publishProgress(sendOffset, force = false)
        }

        /**
         * Walks chunks end to end from startOffset without changing the map and returns the first
         * offset that has no usable chunk. For example, chunks at 0 (512 bytes), 512 (512) and
         * 1536 give 1024 from 0, and an empty map gives startOffset.
         */
        internal fun getContiguousReplyEndOffset(startOffset: Int): Int {
            var offset = startOffset
            while (true) {
                val reply = replies[offset] ?: break
                if (reply.size <= 0 ||
                    reply.size > reply.data.size ||
                    offset + reply.size > fileContent.size
                ) {
                    break
                }
                offset += reply.size
            }
            return offset
        }

        /**
         * Skips when the file is empty or nothing has been received. Unless forced, it also skips
         * when the offset has not grown or less than 200 ms have passed since the last callback.
         * The rate is recomputed only once the sample is at least 1000 ms old; otherwise the last
         * published rate is reused. For example, 51200 bytes in 1000 ms gives a raw 51200 B/s. The
         * callback runs synchronously on the caller's coroutine.
         */
        internal fun publishProgress(observedOffset: Int, force: Boolean) {
            val safeOffset = observedOffset.coerceIn(0, fileSize)
            if (fileSize <= 0 ||
                safeOffset <= 0 ||
                (!force && safeOffset <= lastProgressOffset)
            ) {
                return
            }

            val now = System.currentTimeMillis()
            if (!force && now - lastProgressTimestampMs < 200L) {
                return
            }

            val rateBytesPerSecond = if (now - rateSampleTimestampMs >= 1000L) {
                val elapsedMs = (now - rateSampleTimestampMs).coerceAtLeast(1L)
                val deltaBytes = (safeOffset - rateSampleOffset).coerceAtLeast(0)
                val calculatedRate = (deltaBytes * 1000L / elapsedMs).coerceAtLeast(0L)
                smoothRate(calculatedRate).also {
                    rateSampleOffset = safeOffset
                    rateSampleTimestampMs = now
                    lastPublishedRateBytesPerSecond = it
                }
            } else {
                lastPublishedRateBytesPerSecond
            }
            lastProgressOffset = safeOffset
            lastProgressTimestampMs = now
            onProgress?.invoke(
                DumpFileTransferProgress(
                    transferredBytes = safeOffset.toLong(),
                    totalBytes = fileSize.toLong(),
                    rateBytesPerSecond = rateBytesPerSecond.coerceAtLeast(0L),
                    progressPercent = safeOffset.toDouble() / fileSize * 100.0
                )
            )
        }

        /**
         * Blends 65% of the previous rate with 35% of the new one, and passes the new one through
         * when none was published yet. For example, a previous rate of 40000 and a new one of
         * 51200 give 26000 + 17920 = 43920.
         */
        internal fun smoothRate(calculatedRateBytesPerSecond: Long): Long {
            val previousRate = lastPublishedRateBytesPerSecond
            if (previousRate <= 0L) {
                return calculatedRateBytesPerSecond
            }
            return (previousRate * 0.65 + calculatedRateBytesPerSecond * 0.35)
                .roundToLong()
                .coerceAtLeast(0L)
        }

        /**
         * Nothing is sent once every byte is held. If the link is down, the id is recorded so the
         * next fetchFile for this device sends STOP for it. Otherwise STOP is sent now, followed
         * by the cleanup delay if the transport accepted it.
         */
        internal suspend fun stopRemote() {
            if (sendOffset >= fileSize) {
                return
            }
            if (connectionInterrupted.get() || !byteTransport.isConnected(deviceId)) {
                pendingCleanupTransmitIds[deviceId] = transmitId
                return
            }
            val stopCommand = BoardFileCommands.stop(transmitId, linkType)
            val sent = byteTransport.send(deviceId, stopCommand)
            Log.i(
                TAG,
                "Download STOP cleanup attempted: " +
                    "device=$deviceId, remotePath=$remotePath, transmitId=$transmitId, sendOffset=$sendOffset/$fileSize, " +
                    "remoteTransferInvalid=${remoteTransferInvalid.get()}, sent=$sent"
            )
            if (sent) {
                val cleanupDelayMs = config.staleTransferCleanupDelayMs.coerceAtLeast(0L)
                if (cleanupDelayMs > 0L) {
                    delay(cleanupDelayMs)
                }
            }
        }

        /**
         * Checks, in order, cancellation, the no-data timeout, board invalidation and a lost
         * connection. A cancel is therefore reported as a cancel even when the link is also down.
         */
        internal fun ensureTransferActive() {
            ensureNotCancelled()
            ensureDownloadDataActive()
            if (remoteTransferInvalid.get()) {
                throw IllegalStateException("板端文件传输任务已失效，请重试")
            }
            ensureConnectionActive()
        }

        internal fun markDownloadDataActivity(now: Long = System.currentTimeMillis()) {
            lastDownloadDataActivityMs = now
        }

        /**
         * Throws once downloadTimeoutMs (at least 1) has passed since the last marked activity; a
         * mark of 0 disables the check. For example, marked at 10_000 with a 30_000 timeout, any
         * check at or after 40_000 throws.
         */
        internal fun ensureDownloadDataActive() {
            val lastActivityMs = lastDownloadDataActivityMs
            if (lastActivityMs <= 0L) {
                return
            }

            val downloadTimeoutMs = config.downloadTimeoutMs.coerceAtLeast(1L)
            if (System.currentTimeMillis() - lastActivityMs >= downloadTimeoutMs) {
                throw IllegalStateException(
                    "设备下载超时：${downloadTimeoutMs}ms内未收到有效文件数据，已接收 $sendOffset/$fileSize 字节"
                )
            }
        }

        internal fun ensureConnectionActive() {
            if (isConnectionInterrupted()) {
                throw IllegalStateException("设备连接中断，请重新连接后重试")
            }
        }

        /**
         * True when the flag is set or the transport reports no connection, so the flag counts
         * even while isConnected still returns true.
         */
        internal fun isConnectionInterrupted(): Boolean {
            return connectionInterrupted.get() || !byteTransport.isConnected(deviceId)
        }

        /**
         * Throws CancellationException rather than IllegalStateException, so download() and
         * fetchFile take their cancel paths.
         */
        internal fun ensureNotCancelled() {
            if (cancellationRequested.get()) {
                throw CancellationException("文件下载已取消")
            }
        }

        /**
         * Outcomes of one waitForReplyWindow call. requestAllData handles COMPLETED together with
         * FINISHED and both timeouts, and tells them apart by sendOffset.
         */
        internal enum class ReplyWindowWaitResult {
            COMPLETED,
            FINISHED,
            IDLE_TIMEOUT,
            HARD_TIMEOUT,
            CONNECTION_INTERRUPTED,
            REMOTE_INVALIDATED,
            PROTOCOL_RESYNC_REQUESTED
        }

        /**
         * SENT includes the transport's RETRYING. PROGRESSED means the request was never sent
         * because cached chunks advanced sendOffset.
         */
        internal enum class RequestSendResult {
            SENT,
            PROGRESSED,
            FAILED
        }
    }

    /**
     * Shared by every provider instance in the process: transmit ids are unique across all of
     * them, and a pending STOP id recorded by one provider is sent by whichever provider next
     * fetches from that device.
     */
    private companion object {
        private const val TAG = "ProtocolBoardProvider"
        private const val RATE_SMOOTHING_ALPHA = 0.35
        private val transmitIdGenerator = AtomicInteger(1)
        /**
         * Holds one id per device; a later record replaces an earlier one that was not yet
         * stopped.
         */
        private val pendingCleanupTransmitIds = ConcurrentHashMap<String, Int>()
        /**
         * Limits for summarizeDirectoryItems: at most 24 entries, and 120 characters per escaped
         * name.
         */
        private const val DIRECTORY_LOG_ITEM_LIMIT = 24
        private const val DIRECTORY_LOG_NAME_LIMIT = 120
        /**
         * With 5 attempts 50 ms apart, a busy BLE request waits at most four delays, about 200 ms,
         * before failing.
         */
        private const val BLE_REQUEST_SEND_MAX_ATTEMPTS = 5
        private const val BLE_REQUEST_SEND_RETRY_DELAY_MS = 50L
    }

    /**
     * Returns the transport's current link type for the device, or the configured default when it
     * reports none. fetchFile reads it once, so a download keeps the link type it started with
     * across reconnects.
     */
    internal fun linkTypeFor(deviceId: String): BoardLinkType {
        return byteTransport.linkType(deviceId) ?: protocolConfig.linkType
    }
}
