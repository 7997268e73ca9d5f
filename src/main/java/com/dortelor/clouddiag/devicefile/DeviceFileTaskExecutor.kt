package com.dortelor.clouddiag.devicefile

import android.util.Log

import com.dortelor.clouddiag.model.DeviceFileCommand
import com.dortelor.clouddiag.model.DeviceFileCommandType
import com.dortelor.clouddiag.model.DeviceFileEntryReport
import com.dortelor.clouddiag.model.DeviceFileErrorCodes
import com.dortelor.clouddiag.model.DeviceFileStage
import com.dortelor.clouddiag.model.DeviceFileTaskStatus
import com.dortelor.crashdump.BoardFileItem
import com.dortelor.crashdump.BoardFileProvider
import com.dortelor.crashdump.BoardRemoteCleanup

import java.io.File
import java.util.concurrent.CancellationException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the cloud's DEVICE_FILE commands on a watch over the board file protocol, one task at a
 * time: list a folder, send a file or a whole folder (zipped) to the command's upload URL, delete a
 * file or a folder. Each step is reported through the [DeviceFileReporter]. Putting a file onto the
 * watch (UPLOAD_FILE) needs the board file uploader, which is not in this build: it is reported
 * failed.
 */
class DeviceFileTaskExecutor(
    private val fileProvider: BoardFileProvider,
    private val remoteCleanup: BoardRemoteCleanup,
    private val scratchRootDir: File,
    private val scope: CoroutineScope,
    private val uploader: DeviceFileUploader = HttpDeviceFileUploader(),
) {
    /** A remote file found under a folder: its full path, its path below the folder, its size. */
    data class RemoteFileEntry(
        val remotePath: String,
        val relativePath: String,
        val fileSize: Long,
    )

    sealed class TaskAcquisition {
        object Acquired : TaskAcquisition()
        object Busy : TaskAcquisition()
        object Duplicate : TaskAcquisition()
        /** The last task has reported but still cleans its scratch folder; wait for it. */
        class WaitForCleanup(val completion: CompletableDeferred<Unit>) : TaskAcquisition()
    }

    /** Lets a progress report through at most once per interval; the last one is always sent. */
    class ProgressLimiter(private val intervalMs: Long = 1_000L) {
        private var lastAt = 0L

        @Synchronized
        fun tryAcquire(force: Boolean = false): Boolean {
            val now = System.currentTimeMillis()
            if (!force && now - lastAt < intervalMs) return false
            lastAt = now
            return true
        }
    }

    private val lock = Mutex()
    private var activeTaskId: String? = null
    private var activeJob: Job? = null
    private var cleanup: CompletableDeferred<Unit>? = null

    suspend fun submit(
        command: DeviceFileCommand,
        boardDeviceId: String,
        reporter: DeviceFileReporter,
    ): DeviceFileCommandAcceptance {
        var acquisition = acquire(command)
        while (acquisition is TaskAcquisition.WaitForCleanup) {
            awaitTaskCleanup(acquisition)
            acquisition = acquire(command)
        }
        return when (acquisition) {
            TaskAcquisition.Busy -> DeviceFileCommandAcceptance.BUSY
            TaskAcquisition.Duplicate -> DeviceFileCommandAcceptance.DUPLICATE
            else -> {
                start(command, boardDeviceId, reporter)
                DeviceFileCommandAcceptance.ACCEPTED
            }
        }
    }

    private suspend fun acquire(command: DeviceFileCommand): TaskAcquisition = lock.withLock {
        when {
            activeTaskId == command.taskId -> TaskAcquisition.Duplicate
            activeTaskId != null || activeJob?.isActive == true -> TaskAcquisition.Busy
            cleanup?.isCompleted == false -> TaskAcquisition.WaitForCleanup(cleanup!!)
            else -> {
                activeTaskId = command.taskId
                TaskAcquisition.Acquired
            }
        }
    }

    private suspend fun start(command: DeviceFileCommand, boardDeviceId: String, reporter: DeviceFileReporter) {
        val taskCleanup = CompletableDeferred<Unit>()
        val job = scope.launch {
            val taskScratchDir = File(scratchRootDir, command.taskId.replace(Regex("[^A-Za-z0-9_.-]"), "_"))
            try {
                taskScratchDir.mkdirs()
                executeCommand(command, this@DeviceFileTaskExecutor, boardDeviceId, reporter, ProgressLimiter(), taskScratchDir)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                Log.e(TAG, "Device file task failed: ${command.taskId}", exception)
                reportFailure(command, reporter, DeviceFileErrorCodes.EXECUTION_FAILED, exception.message ?: exception.toString())
            } finally {
                lock.withLock { if (activeTaskId == command.taskId) activeTaskId = null }
                taskScratchDir.deleteRecursively()
                taskCleanup.complete(Unit)
            }
        }
        lock.withLock {
            activeJob = job
            cleanup = taskCleanup
        }
    }

    private suspend fun reportFailure(
        command: DeviceFileCommand,
        reporter: DeviceFileReporter,
        errorCode: String,
        errorMsg: String,
    ) {
        val failed = DeviceFileTaskStatus.FAILED
        when (command.type) {
            DeviceFileCommandType.LIST -> reporter.reportList(command, failed, emptyList(), errorMsg, errorCode)
            DeviceFileCommandType.DOWNLOAD_FILE, DeviceFileCommandType.DOWNLOAD_ALL ->
                reporter.reportDownloadComplete(command, failed, command.fileName, null, command.archiveFormat, errorMsg)
            DeviceFileCommandType.DELETE_FILE, DeviceFileCommandType.DELETE_ALL ->
                reporter.reportDeleteComplete(command, failed, null, null, errorMsg)
            DeviceFileCommandType.UPLOAD_FILE, DeviceFileCommandType.UNKNOWN ->
                reporter.reportUploadComplete(command, failed, command.fileName, command.uploadFilePath, null, errorCode, errorMsg)
        }
    }

    // ==================== Commands ====================

    internal suspend fun handleList(
        command: DeviceFileCommand,
        boardDeviceId: String,
        reporter: DeviceFileReporter,
        progressLimiter: ProgressLimiter,
    ) {
        if (progressLimiter.tryAcquire()) reporter.reportProgress(command, DeviceFileStage.LISTING, null)
        val entries = if (command.recursive) {
            walk(boardDeviceId, command.path).map { entry ->
                DeviceFileEntryReport(entry.remotePath, entry.remotePath.substringAfterLast('/'), fileSize = entry.fileSize)
            }
        } else {
            listDirectFiles(boardDeviceId, command.path).map { item ->
                DeviceFileEntryReport(
                    filePath = childPath(command.path, item.fileName),
                    fileName = item.fileName,
                    fileType = if (item.isFile) "FILE" else "DIRECTORY",
                    fileSize = item.fileSize.toLong()
                )
            }
        }
        reporter.reportList(command, DeviceFileTaskStatus.SUCCESS, entries)
    }

    internal suspend fun handleDownloadFile(
        command: DeviceFileCommand,
        boardDeviceId: String,
        reporter: DeviceFileReporter,
        taskScratchDir: File,
        progressLimiter: ProgressLimiter,
    ) {
        val remotePath = command.filePath
        val fileName = remotePath.substringAfterLast('/')
        val item = listDirectFiles(boardDeviceId, parentPath(remotePath)).firstOrNull { it.isFile && it.fileName == fileName }
        if (item == null) {
            reporter.reportDownloadComplete(
                command, DeviceFileTaskStatus.FAILED, fileName, null, command.archiveFormat,
                "${DeviceFileErrorCodes.FILE_NOT_FOUND}: $remotePath"
            )
            return
        }
        if (item.fileSize > command.maxFileSize) {
            reporter.reportDownloadComplete(
                command, DeviceFileTaskStatus.FAILED, fileName, item.fileSize.toLong(), command.archiveFormat,
                "${DeviceFileErrorCodes.LIMIT_EXCEEDED}: ${item.fileSize} > ${command.maxFileSize}"
            )
            return
        }
        val local = fetch(command, boardDeviceId, reporter, progressLimiter, remotePath, item.fileSize.toLong(), taskScratchDir, fileName)
        uploadToCloud(command, reporter, progressLimiter, local, fileName, null)
    }

    internal suspend fun handleDownloadAll(
        command: DeviceFileCommand,
        boardDeviceId: String,
        reporter: DeviceFileReporter,
        taskScratchDir: File,
        progressLimiter: ProgressLimiter,
    ) {
        val entries = walk(boardDeviceId, command.dirPath).sortedWith(RelativePathComparator())
        val totalSize = entries.sumOf { it.fileSize }
        if (entries.isEmpty() || totalSize > (command.maxTotalBytes ?: command.maxFileSize)) {
            reporter.reportDownloadComplete(
                command, DeviceFileTaskStatus.FAILED, "", totalSize, command.archiveFormat,
                if (entries.isEmpty()) "${DeviceFileErrorCodes.FILE_NOT_FOUND}: ${command.dirPath}"
                else "${DeviceFileErrorCodes.LIMIT_EXCEEDED}: $totalSize bytes"
            )
            return
        }
        val archiveName = command.fileName.substringAfterLast('/').takeUnless { it == "." || it == ".." }.orEmpty().ifBlank {
            (command.dirPath.trimEnd('/').substringAfterLast('/').ifBlank { "device_files" }) + "." + command.archiveFormat
        }
        val archive = File(taskScratchDir, archiveName)
        val filesDir = File(taskScratchDir, "files")
        ZipOutputStream(archive.outputStream().buffered()).use { zip ->
            entries.forEachIndexed { index, entry ->
                val local = fetch(command, boardDeviceId, reporter, progressLimiter, entry.remotePath, entry.fileSize, filesDir, "$index.part")
                if (progressLimiter.tryAcquire()) {
                    reporter.reportProgress(
                        command, DeviceFileStage.COMPRESSING, (index + 1) * 100.0 / entries.size,
                        totalCount = entries.size, finishedCount = index + 1
                    )
                }
                zip.putNextEntry(ZipEntry(entry.relativePath))
                local.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
                local.delete()
            }
        }
        uploadToCloud(command, reporter, progressLimiter, archive, archiveName, command.archiveFormat)
    }

    internal suspend fun handleDeleteFile(
        command: DeviceFileCommand,
        boardDeviceId: String,
        reporter: DeviceFileReporter,
        progressLimiter: ProgressLimiter,
    ) {
        if (progressLimiter.tryAcquire()) reporter.reportProgress(command, DeviceFileStage.DELETING, 0.0)
        val remotePath = command.filePath
        val deleted = remoteCleanup.deleteFile(boardDeviceId, remotePath)
        val gone = deleted && listFilesForAbsenceCheck(this, boardDeviceId, parentPath(remotePath))
            .none { it.fileName == remotePath.substringAfterLast('/') }
        if (gone) {
            reporter.reportDeleteComplete(command, DeviceFileTaskStatus.SUCCESS, 1, 0)
        } else {
            reporter.reportDeleteComplete(
                command, DeviceFileTaskStatus.FAILED, 0, 1,
                if (deleted) DeviceFileErrorCodes.VERIFY_DELETE_FAILED else DeviceFileErrorCodes.DELETE_FAILED
            )
        }
    }

    internal suspend fun handleDeleteAll(
        command: DeviceFileCommand,
        boardDeviceId: String,
        reporter: DeviceFileReporter,
        progressLimiter: ProgressLimiter,
    ) {
        val root = command.dirPath
        val files = walk(boardDeviceId, root)
        val directories = mutableListOf<String>()
        collectDirectories(boardDeviceId, root, directories)
        var deletedCount = 0
        var failedCount = 0
        files.forEachIndexed { index, entry ->
            if (remoteCleanup.deleteFile(boardDeviceId, entry.remotePath)) deletedCount++ else failedCount++
            if (progressLimiter.tryAcquire()) {
                reporter.reportProgress(
                    command, DeviceFileStage.DELETING, (index + 1) * 100.0 / files.size,
                    totalCount = files.size, finishedCount = index + 1
                )
            }
        }
        // Deepest folders first, so each folder is empty when it is deleted.
        directories.sortedWith(ThenByDescendingPathComparator(DescendingPathDepthComparator(this)))
            .forEach { if (!remoteCleanup.deleteDirectory(boardDeviceId, it)) failedCount++ }
        reporter.reportDeleteComplete(
            command,
            if (failedCount == 0) DeviceFileTaskStatus.SUCCESS else DeviceFileTaskStatus.FAILED,
            deletedCount, failedCount,
            if (failedCount == 0) null else DeviceFileErrorCodes.DELETE_FAILED
        )
    }

    internal suspend fun handleUploadFile(
        command: DeviceFileCommand,
        boardDeviceId: String,
        reporter: DeviceFileReporter,
        taskScratchDir: File,
        progressLimiter: ProgressLimiter,
    ) {
        reporter.reportUploadComplete(
            command, DeviceFileTaskStatus.FAILED, command.fileName, command.uploadFilePath, null,
            DeviceFileErrorCodes.UPLOAD_FAILED,
            "putting a file onto $boardDeviceId needs the board file uploader, which is not in this build"
        )
    }

    // ==================== Helpers ====================

    internal suspend fun listDirectFiles(boardDeviceId: String, parent: String): List<BoardFileItem> =
        fileProvider.listDirectory(boardDeviceId, parent)

    internal fun pathDepth(path: String): Int = path.trim('/').split('/').count { it.isNotEmpty() }

    private suspend fun walk(boardDeviceId: String, root: String): List<RemoteFileEntry> {
        val result = mutableListOf<RemoteFileEntry>()
        suspend fun visit(directory: String) {
            listDirectFiles(boardDeviceId, directory).forEach { item ->
                val path = childPath(directory, item.fileName)
                if (item.isFile) {
                    result += RemoteFileEntry(path, path.removePrefix(root.trimEnd('/')).trimStart('/'), item.fileSize.toLong())
                } else {
                    visit(path)
                }
            }
        }
        visit(root)
        return result
    }

    private suspend fun collectDirectories(boardDeviceId: String, directory: String, into: MutableList<String>) {
        listDirectFiles(boardDeviceId, directory).filter { !it.isFile }.forEach { item ->
            val path = childPath(directory, item.fileName)
            into += path
            collectDirectories(boardDeviceId, path, into)
        }
    }

    private suspend fun fetch(
        command: DeviceFileCommand,
        boardDeviceId: String,
        reporter: DeviceFileReporter,
        progressLimiter: ProgressLimiter,
        remotePath: String,
        size: Long,
        directory: File,
        fileName: String,
    ): File {
        directory.mkdirs()
        val fetched = fileProvider.fetchFile(boardDeviceId, remotePath, size, fileName) { progress ->
            if (progressLimiter.tryAcquire()) {
                reporter.reportProgress(
                    command, DeviceFileStage.DOWNLOADING, null,
                    totalSize = progress.totalBytes, finishedSize = progress.transferredBytes
                )
            }
        }
        val target = File(directory, fileName)
        if (fetched.absoluteFile != target.absoluteFile) {
            fetched.copyTo(target, overwrite = true)
            fetched.delete()
        }
        return target
    }

    private suspend fun uploadToCloud(
        command: DeviceFileCommand,
        reporter: DeviceFileReporter,
        progressLimiter: ProgressLimiter,
        file: File,
        fileName: String,
        archiveFormat: String?,
    ) {
        val result = uploader.upload(file, command.uploadUrl) { uploaded, total, _ ->
            if (progressLimiter.tryAcquire()) {
                reporter.reportProgress(
                    command, DeviceFileStage.UPLOADING, if (total > 0) uploaded * 100.0 / total else null,
                    totalSize = total, finishedSize = uploaded
                )
            }
        }
        if (result.isSuccess) {
            reporter.reportDownloadComplete(command, DeviceFileTaskStatus.SUCCESS, fileName, file.length(), archiveFormat.orEmpty())
        } else {
            reporter.reportDownloadComplete(
                command, DeviceFileTaskStatus.FAILED, fileName, file.length(), archiveFormat.orEmpty(),
                "${DeviceFileErrorCodes.UPLOAD_FAILED}: ${result.exceptionOrNull()?.message}"
            )
        }
    }

    private fun childPath(directory: String, name: String): String =
        if (directory.endsWith("/")) directory + name else "$directory/$name"

    private fun parentPath(path: String): String =
        path.substringBeforeLast('/', "").ifBlank { "/" }

    private companion object {
        private const val TAG = "DeviceFileTaskExecutor"
    }
}

/**
 * Only call this with a WaitForCleanup acquisition. Any other variant makes the cast throw
 * ClassCastException.
 */
private suspend fun awaitTaskCleanup(acquisition: DeviceFileTaskExecutor.TaskAcquisition) {
    (acquisition as DeviceFileTaskExecutor.TaskAcquisition.WaitForCleanup).completion.await()
}

private suspend fun executeCommand(
    command: DeviceFileCommand,
    executor: DeviceFileTaskExecutor,
    boardDeviceId: String,
    reporter: DeviceFileReporter,
    progressLimiter: DeviceFileTaskExecutor.ProgressLimiter,
    taskScratchDir: File,
) {
    // LIST and the delete commands take no scratch directory. The download and upload commands get
    // taskScratchDir for local files.
    when (command.type) {
        DeviceFileCommandType.LIST -> executor.handleList(command, boardDeviceId, reporter, progressLimiter)
        DeviceFileCommandType.DOWNLOAD_FILE -> executor.handleDownloadFile(command, boardDeviceId, reporter, taskScratchDir, progressLimiter)
        DeviceFileCommandType.DOWNLOAD_ALL -> executor.handleDownloadAll(command, boardDeviceId, reporter, taskScratchDir, progressLimiter)
        DeviceFileCommandType.DELETE_FILE -> executor.handleDeleteFile(command, boardDeviceId, reporter, progressLimiter)
        DeviceFileCommandType.DELETE_ALL -> executor.handleDeleteAll(command, boardDeviceId, reporter, progressLimiter)
        DeviceFileCommandType.UPLOAD_FILE -> executor.handleUploadFile(command, boardDeviceId, reporter, taskScratchDir, progressLimiter)
        // UNKNOWN always throws, so it never reaches a handler.
        DeviceFileCommandType.UNKNOWN -> throw IllegalArgumentException("不支持的设备文件命令")
    }
}

/**
 * Uses only the direct children of parent, not deeper descendants.
 */
private suspend fun listFilesForAbsenceCheck(
    executor: DeviceFileTaskExecutor,
    boardDeviceId: String,
    parent: String,
): List<BoardFileItem> = executor.listDirectFiles(boardDeviceId, parent)

private class DescendingPathDepthComparator<T>(private val executor: DeviceFileTaskExecutor) : Comparator<T> {
    /**
     * Deeper paths sort first: right is compared to left. Elements must be Strings, or the cast
     * throws.
     */
    override fun compare(left: T, right: T): Int = compareValues(
        executor.pathDepth(right as String),
        executor.pathDepth(left as String),
    )
}

private class ThenByDescendingPathComparator<T>(private val previous: Comparator<T>) : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        val first = previous.compare(left, right)
        // Equal depths are ordered by path in reverse string order, which keeps the order
        // deterministic.
        return if (first != 0) first else compareValues(right as String, left as String)
    }
}

/** 相对路径升序比较器。 */
private class RelativePathComparator<T> : Comparator<T> {
    /**
     * Elements must be RemoteFileEntry, or the cast throws.
     */
    override fun compare(left: T, right: T): Int =
        compareValues(
            (left as DeviceFileTaskExecutor.RemoteFileEntry).relativePath,
            (right as DeviceFileTaskExecutor.RemoteFileEntry).relativePath,
        )
}
