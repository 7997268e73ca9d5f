/*
 * Runs a directory export of the given roots while holding a transfer lease, and reports the
 * outcome through _state. If the lease is refused, the state becomes PENDING_EXPORT and no export
 * runs. Otherwise runDirectoryExport runs, failures become EXPORT_FAILED, and the lease is
 * released afterwards.
 */
package com.dortelor.crashdump

suspend fun CrashDumpExporter.triggerDirectoryExport(
    roots: List<String>,
    deviceId: String,
    deviceInfo: DumpDeviceInfo,
    deviceType: CrashDumpDeviceType,
    authToken: String,
    cloudFileBaseUrl: String
) {
    val reason = "dump directory export:${roots.joinToString(";")}"
    val leaseResult = transferArbiter.acquireDumpExportLease(reason) { onTransferCancel(deviceId) }
    leaseResult.exceptionOrNull()?.let {
        _state.value = CrashDumpState(
            CrashDumpStage.PENDING_EXPORT,
            it.message ?: "当前文件传输通道忙，请稍后重试"
        )
        // Returns before the try block, so nothing is released; no lease was acquired.
        return
    }
    val lease = leaseResult.getOrThrow()
    try {
        runDirectoryExport(
            deviceId = deviceId,
            deviceInfo = deviceInfo,
            deviceType = deviceType,
            authToken = authToken,
            cloudFileBaseUrl = cloudFileBaseUrl,
            roots = roots
        )
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported as
        // EXPORT_FAILED.
        throw e
    } catch (e: Exception) {
        // The existing fileTransfers are copied into the failure state, so per-file entries
        // survive the stage change.
        _state.value = CrashDumpState(
            CrashDumpStage.EXPORT_FAILED,
            e.message ?: "Dump 导出失败",
            fileTransfers = _state.value.fileTransfers
        )
    } finally {
        // Runs on success, failure and cancellation alike, so the lease is returned on every exit
        // path after acquisition.
        transferArbiter.releaseLease(lease)
    }
}
