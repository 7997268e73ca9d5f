/*
 * Downloads one board file over the provider's byte transport into a uniquely named scratch file
 * and returns that file. It normalizes the remote path, requires a positive expected size and
 * picks block count and block size by link type. It then opens a transport session, tries to get a
 * link-tuning lease and hands the transfer to ByteTransportDownloader. During the transfer, a
 * cancel callback sits in provider.activeCancels; on failure the downloader's transmit id is saved
 * for cleanup. The lease close and endSession always run in finally blocks.
 */
package com.dortelor.crashdump

import android.util.Log
import java.io.Closeable
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * 低阶协议下载
 */
internal class DumpFileFetch(
    private val remotePath: String,
    private val expectedSize: Long?,
    private val suggestedFileName: String?,
    private val provider: ProtocolBoardFileProvider,
    private val deviceId: String,
    private val onProgress: (DumpFileTransferProgress) -> Unit
) {
    /**
     * Returns whatever downloader.download() yields, and throws IllegalArgumentException before
     * any session starts when expectedSize is null or not positive.
     */
    suspend fun CoroutineScope.fetch(): File {
        val normalizedRemotePath = CrashDumpPolicy.normalizeBoardPath(remotePath)
        // 逻辑文件大小必须由调用方显式给出。
        val fileSize = expectedSize ?: throw IllegalArgumentException("低阶协议下载需要 expectedSize")
        // 裁剪到 Int 范围，避免传输器拿到负数。
        val sizeForTransmit = fileSize.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        // With 3,000,000,000 bytes the clamp gives 2147483647; a zero or negative expectedSize
        // fails here.
        require(sizeForTransmit > 0) { "低阶协议下载文件大小必须大于 0: $normalizedRemotePath" }
        // Blank names fall back to "dump.bin", then every character outside A-Z, a-z, 0-9, '.',
        // '_' and '-' becomes '_', so "core 1.dmp" becomes "core_1.dmp".
        val safeName = (suggestedFileName ?: normalizedRemotePath.substringAfterLast('/'))
            .ifBlank { "dump.bin" }
            .replace(Regex("[^A-Za-z0-9._-]"), "_")
        // The random UUID prefix gives two fetches of the same name different scratch paths.
        val scratchFile = File(provider.protocolConfig.scratchRootDir, "${UUID.randomUUID()}_$safeName")
        scratchFile.parentFile?.mkdirs()
        val linkType = provider.linkTypeFor(deviceId)
        // Only CLASSIC_BT uses the classic settings; every other link type uses the BLE values.
        val blockNum = if (linkType == BoardLinkType.CLASSIC_BT) {
            provider.protocolConfig.classicBlockNum
        } else {
            provider.protocolConfig.bleBlockNum
        }
        // The session opens outside the try, and the outer finally always ends it.
        provider.byteTransport.beginSession(deviceId)
        var linkLease: Closeable? = null
        try {
            try {
                // 先向具体 transport 申请文件传输级链路调参租约；无租约表示沿用默认连接参数。
                linkLease = (provider.byteTransport as? FileTransferAwareBoardByteTransport)
                    ?.beginFileTransfer(deviceId)
            } catch (error: Exception) {
                // Coroutine cancellation is rethrown; any other tuning error is only logged, and
                // the download goes on with no lease.
                if (error is CancellationException) throw error
                Log.w("ProtocolBoardProvider", "Download link tuning failed; continuing: device=$deviceId", error)
            }
            val blockSize = BoardFileTransferSizing.resolve(
                transport = provider.byteTransport,
                deviceId = deviceId,
                linkType = linkType,
                configuredBlockSize = if (linkType == BoardLinkType.CLASSIC_BT) {
                    provider.protocolConfig.classicBlockSize
                } else {
                    provider.protocolConfig.bleBlockSize
                }
            )
            // For example, blockSize 512 and blockNum 4 give 2048; coerceAtLeast(1) keeps the
            // window at 1 or more when the product is zero or negative.
            val requestWindowSize = (blockSize * blockNum).coerceAtLeast(1)
            provider.cleanupPendingTransfer(deviceId, linkType)

            // The counter is shared and atomic, so concurrent fetches take distinct ids.
            val transmitId = ProtocolBoardFileProvider.transmitIdGenerator.getAndIncrement()
            Log.i(
                "ProtocolBoardProvider",
                "Protocol dump download prepared: device=$deviceId, remotePath=$normalizedRemotePath, " +
                    "fileSize=$sizeForTransmit, transmitId=$transmitId, linkType=$linkType, blockSize=$blockSize, blockNum=$blockNum, requestWindowSize=$requestWindowSize"
            )
            val downloader = ProtocolBoardFileProvider.ByteTransportDownloader(
                deviceId = deviceId,
                boardFilePath = normalizedRemotePath,
                fileSize = sizeForTransmit,
                scratchFile = scratchFile,
                transmitId = transmitId,
                blockSize = blockSize,
                requestWindowSize = requestWindowSize,
                linkType = linkType,
                transport = provider.byteTransport,
                config = provider.protocolConfig,
                onProgress = onProgress
            )
            // Other callers can stop this transfer through activeCancels; the entry is removed in
            // the finally below, on success and on failure.
            provider.activeCancels[deviceId] = { downloader.requestCancel() }
            try {
                return downloader.download()
            } catch (error: Exception) {
                // 记录失败时的 transmitId，供后续清理使用。
                ProtocolBoardFileProvider.pendingCleanupTransmitIds[deviceId] = downloader.currentTransmitId()
                // The original exception is rethrown unchanged after the id is recorded.
                throw error
            } finally {
                provider.activeCancels.remove(deviceId)
            }
        } finally {
            try {
                // 租约关闭失败不应取代下载的真实结果。
                linkLease?.close()
            } catch (error: Exception) {
                // A close failure is only logged, so the download's file or exception still
                // reaches the caller.
                Log.w("ProtocolBoardProvider", "Download link restore failed: device=$deviceId", error)
            } finally {
                // Nested in a finally so that endSession runs even if closing the lease throws.
                provider.byteTransport.endSession(deviceId, "download-finished")
            }
        }
    }
}
