/*
 * Exports crash dump files from a connected board to the cloud and publishes progress through one
 * StateFlow of CrashDumpState. Each export takes a transfer lease from the arbiter, then either
 * walks whitelisted remote directories or takes a single given path, and fetches every file into
 * the repository's staging directory; directory exports also pack the files into one zip. A
 * SHA-256 hash lets an already uploaded dump be skipped; otherwise a STAGED record is stored and
 * uploaded, and after a directory export the remote sources can be deleted. runningJob keeps a
 * second export from starting while one is active, and runningUploadIds keeps one record from
 * being uploaded twice at once. Per-file board downloads and cloud uploads are kept as UI items
 * inside the state, keyed by board: and cloud: ids.
 */
package com.dortelor.crashdump

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * scope defaults to a supervisor scope on the IO dispatcher, so a failing export coroutine does
 * not cancel other coroutines launched on it. onTransferCancel is passed to the arbiter as the
 * cancelCurrent callback, and preflight also calls it directly on timeout, each time with the
 * device id.
 */
class CrashDumpExporter(
    private val transferArbiter: TransferArbiter,
    private val repository: CrashDumpRepository,
    private val fileProvider: BoardFileProvider,
    private val remoteCleanup: BoardRemoteCleanup? = null,
    private val uploader: CrashDumpUploader = HttpCrashDumpUploader(),
    private val config: CrashDumpConfig = CrashDumpConfig(),
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val onTransferCancel: (String) -> Unit = {}
) {
    // Each write replaces the whole value. Most stage changes build a fresh CrashDumpState, so the
    // per-file transfer list survives only where fileTransfers is copied over explicitly.
    private val _state = MutableStateFlow(CrashDumpState())
    // Holds only the most recently launched export job, and each export entry point refuses to
    // start while it is active. The coroutine launched by resumePendingUploads is not stored here.
    private var runningJob: Job? = null
    // A concurrent set, so a record resumed by resumePendingUploads and uploaded by an export at
    // the same moment is sent by only one of them; the other gets false from add and returns.
    private val runningUploadIds =
        Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    val state: StateFlow<CrashDumpState> = _state.asStateFlow()

    // Uses binary units. 512 gives "512 B/s", 1536 gives "1.5 KB/s" and 3145728 gives "3.00 MB/s".
    // Locale.US keeps the decimal separator a dot whatever the device locale is.
    private fun formatTransferRate(bytesPerSecond: Long): String {
        if (bytesPerSecond < 1024L) {
            return "$bytesPerSecond B/s"
        }
        if (bytesPerSecond < 1024L * 1024L) {
            return String.format(Locale.US, "%.1f KB/s", bytesPerSecond / 1024.0)
        }
        return String.format(Locale.US, "%.2f MB/s", bytesPerSecond / (1024.0 * 1024.0))
    }

    // Replaces the whole transfer list, dropping any items left over from an earlier run. Each
    // item's order is its index, and upsertFileTransfer sorts by it later.
    private fun initializeBoardFileTransfers(resolutions: List<DumpArtifactResolution>) {
        val transfers = resolutions.mapIndexed { index, resolution ->
            DumpFileTransferUiItem(
                id = boardTransferId(resolution.remotePath),
                fileName = resolution.remoteFileName,
                remotePath = resolution.remotePath,
                kind = DumpFileTransferKind.BOARD_DOWNLOAD,
                totalBytes = resolution.fileSize.toLong(),
                order = index
            )
        }
        _state.value = _state.value.copy(fileTransfers = transfers)
    }

    // Replaces the item with the same id or appends it, then re-sorts by order.
    private fun upsertFileTransfer(item: DumpFileTransferUiItem) {
        val current = _state.value.fileTransfers
        val updated = if (current.any { it.id == item.id }) {
            current.map { if (it.id == item.id) item else it }
        } else {
            current + item
        }
        // Cloud items get order equal to the list size when they are inserted, so after sorting
        // they stay behind the board items.
        _state.value = _state.value.copy(fileTransfers = updated.sortedBy { it.order })
    }

    // Only the item whose id matches is transformed. An id that is not in the list leaves the
    // state unchanged, so progress for such a transfer has no effect.
    private fun updateFileTransfer(
        id: String,
        transform: (DumpFileTransferUiItem) -> DumpFileTransferUiItem
    ) {
        val current = _state.value
        _state.value = current.copy(
            fileTransfers = current.fileTransfers.map { if (it.id == id) transform(it) else it }
        )
    }

    private fun updateFileTransferProgress(id: String, progress: DumpFileTransferProgress) {
        updateFileTransfer(id) { item ->
            val totalBytes = progress.totalBytes.takeIf { it > 0L } ?: item.totalBytes
            val transferredBytes = progress.transferredBytes.coerceAtLeast(0L)
            val percent = progress.progressPercent
            // Prefer the reported percentage; fall back to the byte ratio, then to the last known value.
            val fraction = if (!percent.isInfinite() && !percent.isNaN()) {
                (percent / 100.0).toFloat()
            } else if (totalBytes > 0L) {
                // With a NaN or infinite percent, 512 of 2048 bytes gives 0.25. A finite percent
                // of 150 becomes 1.5 and is clamped to 1 below.
                transferredBytes.toFloat() / totalBytes
            } else {
                item.progress
            }.coerceIn(0f, 1f)
            val rateBytesPerSecond = progress.rateBytesPerSecond.coerceAtLeast(0L)
            item.copy(
                status = DumpFileTransferStatus.RUNNING,
                progress = fraction,
                rateText = rateBytesPerSecond.takeIf { it > 0L }?.let { formatTransferRate(it) } ?: "",
                rateBytesPerSecond = rateBytesPerSecond,
                transferredBytes = transferredBytes.coerceAtMost(
                    totalBytes.takeIf { it > 0L } ?: transferredBytes
                ),
                totalBytes = totalBytes
            )
        }
    }

    private fun markFileTransferRunning(id: String) {
        updateFileTransfer(id) { item ->
            item.copy(status = DumpFileTransferStatus.RUNNING)
        }
    }

    // Raises the total to the transferred count if more bytes arrived than were declared, so both
    // end equal. A total of 1000 with 1200 transferred ends as 1200/1200.
    private fun markFileTransferFinished(id: String) {
        updateFileTransfer(id) { item ->
            val finalBytes = item.totalBytes.coerceAtLeast(item.transferredBytes)
            item.copy(
                status = DumpFileTransferStatus.FINISHED,
                progress = 1f,
                rateText = "",
                rateBytesPerSecond = 0L,
                transferredBytes = finalBytes,
                totalBytes = finalBytes
            )
        }
    }

    // Progress and transferred bytes keep their last reported values, so the UI still shows how
    // far the transfer got.
    private fun markFileTransferFailed(id: String) {
        updateFileTransfer(id) { item ->
            item.copy(
                status = DumpFileTransferStatus.FAILED,
                rateBytesPerSecond = 0L
            )
        }
    }

    // Does the directory walk synchronously under a timeout, so the caller gets an immediate
    // result string, then launches the real export in the background with the same lease. ACCEPTED
    // only means the job was launched. Its outcome appears later in state.
    suspend fun preflightAndStartCloudCoredumpExport(
        deviceId: String,
        deviceInfo: DumpDeviceInfo,
        deviceType: CrashDumpDeviceType,
        authToken: String,
        cloudFileBaseUrl: String,
        targetDirectories: List<String> = CrashDumpPolicy.rootDirectoriesFor(deviceType)
    ): String {
        // Normalisation runs before the busy check, so it happens even when the call is then
        // refused.
        val normalizedDirectories = CrashDumpPolicy.normalizeRootDirectories(targetDirectories, deviceType)
        if (runningJob?.isActive == true) {
            return CLOUD_COREDUMP_BUSY_RET
        }
        if (authToken.isBlank()) {
            return CLOUD_COREDUMP_AUTH_TOKEN_UNAVAILABLE_RET
        }
        if (cloudFileBaseUrl.isBlank()) {
            return CLOUD_COREDUMP_UPLOAD_URL_UNAVAILABLE_RET
        }

        // Kept in a var so that the finally block releases the lease on every early return or
        // error. It is cleared once the launched job owns the lease.
        var preflightLease: TransferLease? = null

        try {
            // The timeout covers both waiting for the lease and the whole directory walk. If it
            // fires after the lease was acquired, preflightLease is already set and finally
            // releases it.
            val resolutions = withTimeout(config.preflightTimeoutMs) {
                val acquireLease = transferArbiter.acquireDumpExportLease(
                    label = "cloud coredump preflight",
                    cancelCurrent = { onTransferCancel(deviceId) }
                )
                // getOrThrow rethrows the arbiter's failure. The catch clauses below map it to
                // BUSY when it is a BoardFileTransferBusyException and to STARTUP_FAILED
                // otherwise.
                preflightLease = acquireLease.getOrThrow()
                collectRoots(deviceId, deviceInfo, deviceType, normalizedDirectories)
            }
            // all is true for an empty list, so a call with no roots also reports that no file was
            // found.
            if (resolutions.all { it.files.isEmpty() }) {
                return CLOUD_COREDUMP_NO_FILE_RET
            }
            val lease = checkNotNull(preflightLease) {
                "Dump preflight lease was not acquired"
            }
            // The launched job lists the directories again instead of reusing these resolutions,
            // so files that appear or disappear in between are picked up.
            launchDirectoryExportWithLease(
                deviceId = deviceId,
                deviceInfo = deviceInfo,
                deviceType = deviceType,
                authToken = authToken,
                cloudFileBaseUrl = cloudFileBaseUrl,
                roots = normalizedDirectories,
                lease = lease
            )
            // The launched export job now owns the lease and releases it itself.
            preflightLease = null
            return CLOUD_COREDUMP_ACCEPTED_RET
        } catch (timeout: TimeoutCancellationException) {
            onTransferCancel(deviceId)
            return CLOUD_COREDUMP_PREFLIGHT_TIMEOUT_RET
        } catch (error: BoardFileTransferBusyException) {
            // Only the busy case writes state here. Every other failure reaches the caller through
            // the return value alone.
            _state.value = CrashDumpState(
                stage = CrashDumpStage.PENDING_EXPORT,
                message = error.message ?: "当前文件传输通道忙，请稍后重试"
            )
            return CLOUD_COREDUMP_BUSY_RET
        } catch (error: Exception) {
            return CLOUD_COREDUMP_STARTUP_FAILED_RET
        } finally {
            preflightLease?.let { transferArbiter.releaseLease(it) }
        }
    }

    // Fire-and-forget variant whose outcome is visible only through state. The lease is acquired
    // inside the launched job, so runningJob is already set while the job waits for the lease.
    fun triggerDirectoryExport(
        deviceId: String,
        deviceInfo: DumpDeviceInfo,
        deviceType: CrashDumpDeviceType,
        authToken: String,
        cloudFileBaseUrl: String,
        targetDirectories: List<String> = CrashDumpPolicy.rootDirectoriesFor(deviceType)
    ) {
        val normalizedDirectories = CrashDumpPolicy.normalizeRootDirectories(targetDirectories, deviceType)
        if (runningJob?.isActive == true) {
            _state.value = CrashDumpState(
                stage = CrashDumpStage.PENDING_EXPORT,
                message = "已有 dump 导出任务在执行，请稍后重试"
            )
            return
        }
        runningJob = scope.launch {
            val acquireLease = transferArbiter.acquireDumpExportLease(
                label = "directory dump export",
                cancelCurrent = { onTransferCancel(deviceId) }
            )
            // If acquiring the lease fails, the job ends without exporting. No lease is held, so
            // the finally below is never entered and nothing is released.
            val lease = acquireLease.getOrElse { error ->
                _state.value = CrashDumpState(
                    stage = CrashDumpStage.PENDING_EXPORT,
                    message = error.message ?: "当前文件传输通道忙，请稍后重试"
                )
                return@launch
            }
            try {
                runDirectoryExport(
                    deviceId = deviceId,
                    deviceInfo = deviceInfo,
                    deviceType = deviceType,
                    authToken = authToken,
                    cloudFileBaseUrl = cloudFileBaseUrl,
                    roots = normalizedDirectories
                )
            } catch (error: Exception) {
                // Keeps the transfer list so the UI still shows which file failed.
                _state.value = CrashDumpState(
                    stage = CrashDumpStage.EXPORT_FAILED,
                    message = error.message ?: "Dump 导出失败",
                    fileTransfers = _state.value.fileTransfers
                )
            } finally {
                transferArbiter.releaseLease(lease)
            }
        }
    }

    // Runs the same export body as triggerDirectoryExport's job, except that the caller already
    // holds the lease and hands its release to this job's finally.
    private fun launchDirectoryExportWithLease(
        deviceId: String,
        deviceInfo: DumpDeviceInfo,
        deviceType: CrashDumpDeviceType,
        authToken: String,
        cloudFileBaseUrl: String,
        roots: List<String>,
        lease: TransferLease
    ) {
        runningJob = scope.launch {
            try {
                runDirectoryExport(
                    deviceId = deviceId,
                    deviceInfo = deviceInfo,
                    deviceType = deviceType,
                    authToken = authToken,
                    cloudFileBaseUrl = cloudFileBaseUrl,
                    roots = roots
                )
            } catch (error: Exception) {
                _state.value = CrashDumpState(
                    stage = CrashDumpStage.EXPORT_FAILED,
                    message = error.message ?: "Dump 导出失败",
                    fileTransfers = _state.value.fileTransfers
                )
            } finally {
                transferArbiter.releaseLease(lease)
            }
        }
    }

    // Shared pipeline: list the roots, fetch each file, zip, hash, check for a duplicate, record,
    // upload, then clean up the board. Any exception propagates to the launching job, which sets
    // EXPORT_FAILED and releases the lease.
    private suspend fun runDirectoryExport(
        deviceId: String,
        deviceInfo: DumpDeviceInfo,
        deviceType: CrashDumpDeviceType,
        authToken: String,
        cloudFileBaseUrl: String,
        roots: List<String>
    ) {
        // The ';'-joined roots become the record's artifactRemotePath and part of the duplicate
        // key, so that key depends on the roots and on the order they are passed in.
        val dumpDirectory = roots.joinToString(";")
        val rootLabel = roots.joinToString()
        _state.value = CrashDumpState(
            stage = CrashDumpStage.EXPORTING,
            message = "正在查询设备 dump 目录 $rootLabel",
            isRunning = true
        )
        val directoryResolutions = collectRoots(deviceId, deviceInfo, deviceType, roots)
        // A file reached from two roots is fetched only once, and its first occurrence wins.
        val fallbackResolutions = directoryResolutions
            .flatMap { it.files }
            .distinctBy { it.remotePath }
        // Only directories found beneath the roots are collected, never the roots themselves, so
        // cleanup leaves the root directories in place.
        val cleanupDirectories = directoryResolutions
            .flatMap { it.directories }
            .distinct()

        if (fallbackResolutions.isEmpty()) {
            _state.value = CrashDumpState(
                stage = CrashDumpStage.IDLE,
                message = "未在 $rootLabel 发现 dump 文件"
            )
            return
        }

        initializeBoardFileTransfers(fallbackResolutions)
        val stagedFiles = mutableListOf<Pair<DumpArtifactResolution, File>>()
        // Files are fetched one at a time in list order. The first failure marks that item FAILED
        // and aborts the whole export, so later items stay as they were initialised.
        fallbackResolutions.forEachIndexed { index, resolution ->
            val transferId = boardTransferId(resolution.remotePath)
            markFileTransferRunning(transferId)
            _state.value = CrashDumpState(
                stage = CrashDumpStage.EXPORTING,
                message = "正在导出 dump 文件 ${index + 1}/${fallbackResolutions.size}",
                progressText = resolution.remotePath,
                isRunning = true,
                fileTransfers = _state.value.fileTransfers
            )
            try {
                val stagedFile = fetchIntoSdkStaging(deviceId, resolution) { progress ->
                    updateFileTransferProgress(transferId, progress)
                }
                stagedFiles += resolution to stagedFile
                markFileTransferFinished(transferId)
            } catch (error: Exception) {
                markFileTransferFailed(transferId)
                throw error
            }
        }
        _state.value = CrashDumpState(
            stage = CrashDumpStage.STAGED,
            message = "Dump 文件已导出，正在打包 zip",
            progressText = "${stagedFiles.size} 个文件",
            isRunning = true,
            fileTransfers = _state.value.fileTransfers
        )
        // The zip holds every staged file. Entry names come from packageFileName, which the
        // directory walk set from the device type and root.
        val packagedFile = createDumpZip(deviceInfo, stagedFiles)
        // The duplicate key is the hash of the packed zip, not of the individual files, together
        // with the serial and the joined roots.
        val fileHash = calculateSha256(packagedFile)
        val existingRecord = repository.findUploadedDuplicate(
            deviceSn = deviceInfo.sn,
            artifactRemotePath = dumpDirectory,
            fileHash = fileHash
        )
        // A duplicate is not uploaded and no new record is written. The board sources are still
        // cleaned up, and the existing record's id becomes the active one.
        if (existingRecord != null) {
            val cleanupResult = cleanupRemote(deviceId, fallbackResolutions, cleanupDirectories)
            _state.value = CrashDumpState(
                stage = CrashDumpStage.UPLOADED,
                message = "该 dump 包已上传过，跳过重复上报${cleanupResult.messageSuffix}",
                progressText = existingRecord.fileName,
                activeRecordId = existingRecord.id,
                isRunning = false,
                fileTransfers = _state.value.fileTransfers
            )
            return
        }

        // A directory export has no dump time, and its type is fixed to "exc".
        val record = createRecord(
            deviceId = deviceId,
            deviceInfo = deviceInfo,
            artifactRemotePath = dumpDirectory,
            localFile = packagedFile,
            fileName = packagedFile.name,
            fileHash = fileHash,
            dumpTime = null,
            dumpType = "exc",
            uploadSource = "directory"
        )
        // The record is stored before uploading, so it exists even when the upload fails;
        // uploadRecord then moves its status on.
        repository.upsert(record)
        _state.value = CrashDumpState(
            stage = CrashDumpStage.STAGED,
            message = "Dump 文件已打包，准备上传",
            progressText = packagedFile.name,
            activeRecordId = record.id,
            isRunning = true,
            fileTransfers = _state.value.fileTransfers
        )
        // uploadRecord writes the UPLOADED or UPLOAD_FAILED state itself and reports upload errors
        // through its return value. It also returns false when the record is already being
        // uploaded elsewhere.
        val uploaded = uploadRecord(record, deviceInfo, authToken, cloudFileBaseUrl)
        if (uploaded) {
            val cleanupResult = cleanupRemote(deviceId, fallbackResolutions, cleanupDirectories)
            // The UPLOADED state is rewritten only when cleanup has something to add. With cleanup
            // disabled the suffix is empty, so uploadRecord's message stays.
            if (cleanupResult.messageSuffix.isNotBlank()) {
                _state.value = CrashDumpState(
                    stage = CrashDumpStage.UPLOADED,
                    message = "Dump 文件已上传到云端${cleanupResult.messageSuffix}",
                    progressText = packagedFile.name,
                    activeRecordId = record.id,
                    isRunning = false,
                    fileTransfers = _state.value.fileTransfers
                )
            }
        }
    }

    // Exports a single known path without a directory walk, zip or board cleanup. declaredFileSize
    // becomes the expected size for the fetch and the transfer item's total.
    fun triggerManualExport(
        deviceId: String,
        deviceInfo: DumpDeviceInfo,
        remotePath: String,
        declaredFileSize: Int,
        authToken: String,
        cloudFileBaseUrl: String,
        dumpType: String? = null,
        dumpTime: String? = null
    ) {
        if (runningJob?.isActive == true) {
            _state.value = CrashDumpState(
                stage = CrashDumpStage.PENDING_EXPORT,
                message = "已有 dump 导出任务在执行，请稍后重试"
            )
            return
        }

        runningJob = scope.launch {
            val acquireLease = transferArbiter.acquireDumpExportLease(
                label = "manual dump export",
                cancelCurrent = { onTransferCancel(deviceId) }
            )
            val lease = acquireLease.getOrElse { error ->
                _state.value = CrashDumpState(
                    stage = CrashDumpStage.PENDING_EXPORT,
                    message = error.message ?: "当前文件传输通道忙，请稍后重试"
                )
                return@launch
            }

            try {
                _state.value = CrashDumpState(
                    stage = CrashDumpStage.EXPORTING,
                    message = "正在从设备导出 dump 文件",
                    isRunning = true
                )
                // Turns the path and declared size into the same resolution type the directory
                // walk produces, so the fetch and the transfer item work the same way.
                val resolution = CrashDumpPolicy.resolveArtifact(remotePath, declaredFileSize, deviceInfo)
                initializeBoardFileTransfers(listOf(resolution))
                val transferId = boardTransferId(resolution.remotePath)
                markFileTransferRunning(transferId)
                val stagedFile = try {
                    fetchIntoSdkStaging(deviceId, resolution) { progress ->
                        updateFileTransferProgress(transferId, progress)
                    }
                } catch (error: Exception) {
                    markFileTransferFailed(transferId)
                    throw error
                }
                markFileTransferFinished(transferId)
                // Here the hash is of the raw file, and the duplicate key is the serial, the
                // resolved remote path and this hash.
                val fileHash = calculateSha256(stagedFile)
                val existingRecord = repository.findUploadedDuplicate(
                    deviceSn = deviceInfo.sn,
                    artifactRemotePath = resolution.remotePath,
                    fileHash = fileHash
                )
                if (existingRecord != null) {
                    _state.value = CrashDumpState(
                        stage = CrashDumpStage.UPLOADED,
                        message = "该 dump 文件已上传过，跳过重复上报",
                        progressText = existingRecord.fileName,
                        activeRecordId = existingRecord.id,
                        fileTransfers = _state.value.fileTransfers
                    )
                    return@launch
                }

                val record = createRecord(
                    deviceId = deviceId,
                    deviceInfo = deviceInfo,
                    artifactRemotePath = resolution.remotePath,
                    localFile = stagedFile,
                    fileName = resolution.remoteFileName,
                    fileHash = fileHash,
                    dumpTime = dumpTime,
                    dumpType = dumpType,
                    uploadSource = "manual"
                )
                repository.upsert(record)
                _state.value = CrashDumpState(
                    stage = CrashDumpStage.STAGED,
                    message = "Dump 文件已导出，准备上传",
                    progressText = stagedFile.name,
                    activeRecordId = record.id,
                    isRunning = true,
                    fileTransfers = _state.value.fileTransfers
                )
                // The result is not used here, because uploadRecord sets both the record status
                // and the final state itself.
                uploadRecord(record, deviceInfo, authToken, cloudFileBaseUrl)
            } catch (error: Exception) {
                _state.value = CrashDumpState(
                    stage = CrashDumpStage.EXPORT_FAILED,
                    message = error.message ?: "Dump 导出失败",
                    fileTransfers = _state.value.fileTransfers
                )
            } finally {
                transferArbiter.releaseLease(lease)
            }
        }
    }

    // Retries each record the repository reports as pending, one after another, in a coroutine not
    // stored in runningJob and without taking a transfer lease. A record is skipped when its
    // device can no longer be resolved or when the token is blank. The token and URL are read
    // again for each record.
    fun resumePendingUploads(
        deviceInfoResolver: (String) -> DumpDeviceInfo?,
        authTokenProvider: () -> String,
        cloudFileBaseUrlProvider: () -> String
    ) {
        scope.launch {
            val pendingRecords = repository.getPendingUploads()
            for (record in pendingRecords) {
                val deviceInfo = deviceInfoResolver(record.deviceAddress) ?: continue
                val authToken = authTokenProvider()
                if (authToken.isBlank()) continue
                val cloudFileBaseUrl = cloudFileBaseUrlProvider()
                uploadRecord(record, deviceInfo, authToken, cloudFileBaseUrl)
            }
        }
    }

    // Walks each root on its own, so one failing root does not stop the others. Cancellation,
    // timeouts and busy errors are rethrown at once, so the preflight timeout and busy handling
    // still see them. An error is raised only when every root failed, and it joins each root's
    // message; when some roots succeed, the failures of the rest are dropped.
    private suspend fun collectRoots(
        deviceId: String,
        deviceInfo: DumpDeviceInfo,
        deviceType: CrashDumpDeviceType,
        roots: List<String>
    ): List<DumpDirectoryArtifacts> {
        val resolutions = mutableListOf<DumpDirectoryArtifacts>()
        val failures = mutableListOf<Pair<String, Exception>>()
        roots.forEach { root ->
            try {
                resolutions += collectDirectoryArtifacts(
                    deviceId = deviceId,
                    deviceInfo = deviceInfo,
                    deviceType = deviceType,
                    rootDirectory = root,
                    directoryPath = root,
                    visitedDirectories = linkedSetOf()
                )
            } catch (error: Exception) {
                if (
                    error is TimeoutCancellationException ||
                    error is CancellationException ||
                    error is BoardFileTransferBusyException
                ) {
                    throw error
                }
                failures += root to error
            }
        }
        if (resolutions.isEmpty() && failures.isNotEmpty()) {
            throw IllegalStateException(
                failures.joinToString { (root, error) -> "$root: ${error.message}" }
            )
        }
        return resolutions
    }

    // Depth-first walk of one directory. A child counts only if its path resolves and stays within
    // the root, and a file counts only if its whitelist match name is allowed and its size is
    // positive. Returns the files found and every subdirectory beneath this directory, in visiting
    // order.
    private suspend fun collectDirectoryArtifacts(
        deviceId: String,
        deviceInfo: DumpDeviceInfo,
        deviceType: CrashDumpDeviceType,
        rootDirectory: String,
        directoryPath: String,
        visitedDirectories: MutableSet<String>
    ): DumpDirectoryArtifacts {
        val normalizedRoot = CrashDumpPolicy.requireSupportedRoot(rootDirectory)
        val normalizedDirectory = CrashDumpPolicy.requirePathWithinRoot(directoryPath, normalizedRoot, "query-directory")
        // A directory already seen in this root's walk yields nothing, which stops endless loops
        // when the same path is listed again.
        if (!visitedDirectories.add(normalizedDirectory)) {
            return DumpDirectoryArtifacts(files = emptyList(), directories = emptyList())
        }
        val entries = fileProvider.listDirectory(deviceId, normalizedDirectory)
        val resolutions = mutableListOf<DumpArtifactResolution>()
        val childDirectories = mutableListOf<String>()
        val allowedNames = CrashDumpPolicy.whitelistFor(deviceType, normalizedRoot)
        entries.forEach { entry ->
            val childPath = CrashDumpPolicy.resolveChildPath(normalizedDirectory, entry.fileName) ?: return@forEach
            if (!CrashDumpPolicy.isPathWithinRoot(childPath, normalizedRoot)) {
                return@forEach
            }
            if (entry.isFile) {
                val remoteFileName = childPath.substringAfterLast('/')
                val matchFileName = CrashDumpPolicy.whitelistMatchFileNameFor(
                    deviceType,
                    remoteFileName,
                    normalizedRoot
                )
                if (matchFileName in allowedNames && entry.fileSize > 0) {
                    val packageFileName = CrashDumpPolicy.packageFileNameFor(
                        deviceType,
                        remoteFileName,
                        normalizedRoot
                    )
                    resolutions += CrashDumpPolicy
                        .resolveArtifact(childPath, entry.fileSize, deviceInfo)
                        .copy(packageFileName = packageFileName)
                }
            } else {
                // Directories are recorded even when they hold no dump files, so cleanup can
                // remove them too.
                childDirectories += childPath
            }
        }
        // Iterates over a copy because nested directories are appended to childDirectories inside
        // the loop. The appended ones are not visited again at this level, since the recursive
        // call has already walked them.
        childDirectories.toList().forEach { childDirectory ->
            val nested = collectDirectoryArtifacts(
                deviceId = deviceId,
                deviceInfo = deviceInfo,
                deviceType = deviceType,
                rootDirectory = normalizedRoot,
                directoryPath = childDirectory,
                visitedDirectories = visitedDirectories
            )
            resolutions += nested.files
            childDirectories += nested.directories
        }
        return DumpDirectoryArtifacts(files = resolutions, directories = childDirectories)
    }

    // Asks the provider to fetch the file, checks that the result is a readable file, then moves
    // it into the staging directory under localFileName.
    private suspend fun fetchIntoSdkStaging(
        deviceId: String,
        resolution: DumpArtifactResolution,
        onProgress: ((DumpFileTransferProgress) -> Unit)? = null
    ): File {
        val localStagedFile = fileProvider.fetchFile(
            deviceId = deviceId,
            remotePath = resolution.remotePath,
            expectedSize = resolution.fileSize.toLong(),
            suggestedFileName = resolution.localFileName,
            onProgress = onProgress
        )
        // A provider that hands back a missing or unreadable file causes an
        // IllegalArgumentException here, which aborts the export.
        require(localStagedFile.exists() && localStagedFile.isFile && localStagedFile.canRead()) {
            "Provider returned unreadable dump file: ${localStagedFile.absolutePath}"
        }
        val stagedFile = File(repository.stagedDirectory, resolution.localFileName)
        // When the provider already wrote to the staging path, nothing is moved. Otherwise the
        // file is copied and the provider's file deleted, which amounts to a move across
        // directories.
        if (localStagedFile.absolutePath != stagedFile.absolutePath) {
            if (stagedFile.exists()) {
                stagedFile.delete()
            }
            localStagedFile.copyTo(stagedFile, overwrite = true)
            localStagedFile.delete()
        }
        return stagedFile
    }

    // Each call gets a new random id, even for the same file. fileSize is the local file's length
    // rather than the declared size, and the record starts as STAGED with no retries.
    private fun createRecord(
        deviceId: String,
        deviceInfo: DumpDeviceInfo,
        artifactRemotePath: String,
        localFile: File,
        fileName: String,
        fileHash: String,
        dumpTime: String?,
        dumpType: String?,
        uploadSource: String
    ): DumpUploadRecord {
        return DumpUploadRecord(
            id = UUID.randomUUID().toString(),
            deviceSn = deviceInfo.sn,
            deviceAddress = deviceId,
            artifactRemotePath = artifactRemotePath,
            localFilePath = localFile.absolutePath,
            fileName = fileName,
            fileSize = localFile.length(),
            fileHash = fileHash,
            version = deviceInfo.version,
            hardwareModel = deviceInfo.hardwareModel,
            chipModel = deviceInfo.chipModel,
            dumpTime = dumpTime,
            dumpType = dumpType,
            rebootCause = deviceInfo.rebootCause,
            rebootCount = deviceInfo.rebootCount,
            exceptionRebootCount = deviceInfo.exceptionRebootCount,
            status = DumpUploadStatus.STAGED,
            retryCount = 0,
            uploadSource = uploadSource
        )
    }

    // Returns true only on a successful upload. A record already in runningUploadIds returns false
    // at once without touching state or the repository. The finally removes the id on every path,
    // including when a repository call throws.
    private suspend fun uploadRecord(
        record: DumpUploadRecord,
        deviceInfo: DumpDeviceInfo,
        authToken: String,
        cloudFileBaseUrl: String
    ): Boolean {
        if (!runningUploadIds.add(record.id)) {
            return false
        }
        try {
        repository.updateStatus(record.id, DumpUploadStatus.UPLOADING)
        val transferId = cloudTransferId(record.id)
        // The cloud item goes after the existing items. A record that is uploaded again reuses its
        // cloud: id, so its item is replaced rather than duplicated.
        upsertFileTransfer(
            DumpFileTransferUiItem(
                id = transferId,
                fileName = record.fileName,
                remotePath = record.artifactRemotePath,
                kind = DumpFileTransferKind.CLOUD_UPLOAD,
                status = DumpFileTransferStatus.RUNNING,
                totalBytes = record.fileSize,
                order = _state.value.fileTransfers.size
            )
        )
        _state.value = CrashDumpState(
            stage = CrashDumpStage.UPLOADING,
            message = "正在上传 dump 文件到云端",
            progressText = record.fileName,
            activeRecordId = record.id,
            isRunning = true,
            fileTransfers = _state.value.fileTransfers
        )
        val uploadResult = try {
            uploader.upload(record, deviceInfo, authToken, cloudFileBaseUrl, config) { transferredBytes, totalBytes, rateBytesPerSecond ->
                val progress = if (totalBytes > 0L) {
                    // 256 of 1024 bytes gives 25.0. A zero total gives 0.0, which
                    // updateFileTransferProgress takes as a finite percent, so the bar shows 0
                    // rather than a byte ratio.
                    transferredBytes * 100.0 / totalBytes
                } else {
                    0.0
                }
                updateFileTransferProgress(
                    transferId,
                    DumpFileTransferProgress(
                        transferredBytes = transferredBytes,
                        totalBytes = totalBytes,
                        rateBytesPerSecond = rateBytesPerSecond,
                        progressPercent = progress
                    )
                )
            }
        } catch (error: Exception) {
            // Errors that are thrown are wrapped into a failure, so they take the same fold branch
            // as a failed Result.
            Result.failure(error)
        }
        // On success the record is marked UPLOADED with the current time. On failure its retry
        // count goes up by 1 and the error message is stored.
        return uploadResult.fold(
            onSuccess = {
                markFileTransferFinished(transferId)
                repository.updateStatus(
                    id = record.id,
                    status = DumpUploadStatus.UPLOADED,
                    uploadedAt = System.currentTimeMillis()
                )
                _state.value = CrashDumpState(
                    stage = CrashDumpStage.UPLOADED,
                    message = "Dump 文件已上传到云端",
                    progressText = record.fileName,
                    activeRecordId = record.id,
                    isRunning = false,
                    fileTransfers = _state.value.fileTransfers
                )
                true
            },
            onFailure = { error ->
                markFileTransferFailed(transferId)
                repository.updateStatus(
                    id = record.id,
                    status = DumpUploadStatus.UPLOAD_FAILED,
                    retryDelta = 1,
                    lastError = error.message
                )
                _state.value = CrashDumpState(
                    stage = CrashDumpStage.UPLOAD_FAILED,
                    message = error.message ?: "Dump 上传失败",
                    progressText = record.fileName,
                    activeRecordId = record.id,
                    isRunning = false,
                    fileTransfers = _state.value.fileTransfers
                )
                false
            }
        )
        } finally {
            runningUploadIds.remove(record.id)
        }
    }

    // Deletes the fetched files first, then the directories deepest first, and returns a suffix
    // that is appended to UPLOADED messages. The suffix is empty when deletion is disabled. A
    // missing cleanup capability or an empty list yields a note instead.
    private suspend fun cleanupRemote(
        deviceId: String,
        resolutions: List<DumpArtifactResolution>,
        directories: List<String>
    ): RemoteCleanupResult {
        if (!config.deleteRemoteAfterUpload) {
            return RemoteCleanupResult()
        }
        val cleanup = remoteCleanup
            ?: return RemoteCleanupResult("，单板源文件清理已跳过：未提供清理能力")
        // Deepest directories first so children are removed before their parents.
        val uniqueDirectories = directories
            .distinct()
            .sortedByDescending { it.length }
        // Files and directories are counted together. For example, 3 files and 2 directories give
        // a total of 5, reported as 5/5 when all succeed or as failures such as 1/5.
        val total = resolutions.size + uniqueDirectories.size
        if (total == 0) {
            return RemoteCleanupResult("，没有单板源文件需要清理")
        }
        var deleted = 0
        val failed = mutableListOf<String>()

        resolutions.forEach { resolution ->
            val success = try {
                cleanup.deleteFile(deviceId, resolution.remotePath)
            } catch (error: Exception) {
                false
            }
            if (success) {
                deleted++
            } else {
                failed += "file:${resolution.remotePath}"
            }
        }

        uniqueDirectories.forEach { directory ->
            val success = try {
                cleanup.deleteDirectory(deviceId, directory)
            } catch (error: Exception) {
                false
            }
            if (success) {
                deleted++
            } else {
                failed += "dir:$directory"
            }
        }

        return if (failed.isEmpty()) {
            RemoteCleanupResult("，已清理单板源文件/目录 $deleted/$total")
        } else {
            RemoteCleanupResult("，单板源文件/目录清理失败 ${failed.size}/$total")
        }
    }

    // Streams the file in 8 KiB blocks, so a large dump is never loaded whole into memory. The
    // result is 64 lowercase hex characters, and %02x on a Byte gives two digits even for a
    // negative byte.
    private fun calculateSha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read <= 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { byte -> "%02x".format(byte) }
    }

    // Packs the staged files into one zip in the package directory, named from the sanitised
    // serial and the current milliseconds. A serial of "SN 01/A" becomes "SN_01_A", and a blank
    // serial becomes "unknown".
    private fun createDumpZip(
        deviceInfo: DumpDeviceInfo,
        files: List<Pair<DumpArtifactResolution, File>>
    ): File {
        require(files.isNotEmpty()) { "没有可打包的 dump 文件" }
        val safeDeviceSn = deviceInfo.sn
            .replace(Regex("[^A-Za-z0-9._-]"), "_")
            .ifBlank { "unknown" }
        val zipFile = File(
            repository.packageDirectory,
            "${safeDeviceSn}_${System.currentTimeMillis()}_exc_dump.zip"
        )
        if (zipFile.exists()) {
            zipFile.delete()
        }
        var writtenEntryCount = 0
        // The stream is closed by use before the count is checked, so the zip is complete whenever
        // it is returned.
        ZipOutputStream(zipFile.outputStream().buffered()).use { zip ->
            val usedEntryNames = linkedSetOf<String>()
            files.forEach { (resolution, file) ->
                if (!file.exists() || !file.isFile) {
                    return@forEach
                }
                val entryName = uniqueZipEntryName(
                    rawName = zipEntryNameForResolution(resolution),
                    usedNames = usedEntryNames
                )
                zip.putNextEntry(ZipEntry(entryName))
                file.inputStream().use { input ->
                    input.copyTo(zip)
                }
                zip.closeEntry()
                writtenEntryCount++
            }
        }
        // When every file was skipped, the empty zip is deleted and the export fails.
        if (writtenEntryCount == 0) {
            zipFile.delete()
            throw IllegalStateException("Dump 打包失败：没有实际写入任何文件")
        }
        return zipFile
    }

    // The first use keeps the name, and later duplicates get _1, _2 before the extension, so
    // a.bin, a.bin, a.bin become a.bin, a_1.bin, a_2.bin. A name without a dot gets the suffix at
    // the end, as core, core_1.
    private fun uniqueZipEntryName(rawName: String, usedNames: MutableSet<String>): String {
        val normalized = rawName.ifBlank { "dump.bin" }
        if (usedNames.add(normalized)) {
            return normalized
        }
        val base = normalized.substringBeforeLast('.', normalized)
        val extension = normalized.substringAfterLast('.', "")
            .takeUnless { it.isBlank() || it == normalized }
        val suffix = extension?.let { ".$it" } ?: ""
        var index = 1
        while (true) {
            val candidate = "${base}_$index$suffix"
            if (usedNames.add(candidate)) {
                return candidate
            }
            index++
        }
    }

    // Takes the last path segment, accepting both slash kinds, from packageFileName, then
    // remoteFileName, then remotePath, then "dump.bin", and replaces anything but letters, digits,
    // dot, underscore and hyphen. "logs\core 1.bin" gives "core_1.bin".
    private fun zipEntryNameForResolution(resolution: DumpArtifactResolution): String {
        val raw = resolution.packageFileName
            .replace("\\", "/")
            .substringAfterLast('/')
            .ifBlank { resolution.remoteFileName.replace("\\", "/").substringAfterLast('/') }
            .ifBlank { resolution.remotePath.replace("\\", "/").substringAfterLast('/') }
            .ifBlank { "dump.bin" }
        return raw.replace(Regex("[^A-Za-z0-9._-]"), "_")
    }

    // Keyed by remote path, so the items built by initializeBoardFileTransfers and the later
    // status updates find each other. The prefix keeps board ids apart from cloud ids.
    private fun boardTransferId(remotePath: String): String {
        return "board:$remotePath"
    }

    private fun cloudTransferId(recordId: String): String {
        return "cloud:$recordId"
    }

    // An empty suffix means there is nothing to append to the upload message.
    private data class RemoteCleanupResult(
        val messageSuffix: String = ""
    )

    // Result strings for the caller of preflightAndStartCloudCoredumpExport; each one starts with
    // "failed." or "success." as its status word.
    companion object {
        const val CLOUD_COREDUMP_BUSY_RET = "failed. A coredump upload task is already running."
        const val CLOUD_COREDUMP_NO_FILE_RET = "failed. No coredump file was found."
        const val CLOUD_COREDUMP_AUTH_TOKEN_UNAVAILABLE_RET = "failed. The authentication token is unavailable."
        const val CLOUD_COREDUMP_UPLOAD_URL_UNAVAILABLE_RET = "failed. The cloud file upload URL is unavailable."
        const val CLOUD_COREDUMP_PREFLIGHT_TIMEOUT_RET = "failed. The coredump file check timed out. Please try again later."
        const val CLOUD_COREDUMP_STARTUP_FAILED_RET = "failed. The coredump upload could not be started."
        const val CLOUD_COREDUMP_ACCEPTED_RET = "success. Please wait about 5 minutes for file transfer and upload to complete."
    }
}
