/*
 * Appends binary records to rotating files in an offline_data folder under the app's files
 * directory, and keeps only the newest files by name. writeData opens a new file when none is open
 * or when the next write would go past the size limit. It then either syncs to disk after a batch
 * of writes or schedules a delayed sync on the main looper. Public methods and the delayed
 * runnable all lock this instance, so the stream, size and counters are never changed by two
 * threads at once. After close, writeData refuses all input.
 */
package com.dortelor.clouddiag.storage

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 数据文件存储管理器
 * 负责管理离线数据文件的写入、列举和清理
 */
class DataFileStorage(private val context: Context) {

    companion object {
        private const val TAG = "DataFileStorage"
        private const val FILE_PREFIX = "bt_data_"

        // 单个文件最大大小和保留的文件数
        private const val MAX_FILE_SIZE = 100L * 1024 * 1024  // 100MB
        /**
         * cleanOldFiles keeps this many matching files, the newest first by name.
         */
        private const val MAX_FILE_COUNT = 10
        private const val FLUSH_DELAY_MS = 1_000L
        private const val FLUSH_BATCH_COUNT = 10
    }

    private val storageDir: File by lazy { File(context.filesDir, "offline_data") }
    private val flushHandler = Handler(Looper.getMainLooper())
    private val flushRunnable = Runnable {
        synchronized(this) {
            try {
                flushBuffer("timeout")
            } catch (e: IOException) {
                Log.e(TAG, "Error flushing buffer: ${e.message}")
            }
        }
    }

    private var currentOutputStream: FileOutputStream? = null
    private var currentFileSize: Long = 0
    /**
     * Never reset, so each file name is tried only once per instance: index 0 adds no suffix, and
     * later rotations add _1, _2 and so on.
     */
    private var nextFileIndex: Long = 0
    private var pendingWriteCount = 0
    private var closed = false
    private val fileNameFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)

    /**
     * 初始化存储目录
     */
    @Synchronized
    fun init() {
        // Calling init after close throws IllegalStateException.
        check(!closed) { "DataFileStorage is closed" }
        ensureStorageDirectory()
        Log.d(TAG, "DataFileStorage initialized, dir: ${storageDir.absolutePath}")
        cleanOldFiles()
    }

    /**
     * 写入数据（二进制）
     */
    @Synchronized
    fun writeData(data: ByteArray): Boolean {
        if (closed) return false
        return try {
            // Example: with 104857590 bytes written and a 20-byte record, 104857610 is over
            // 104857600, so the file rotates. A single record larger than the limit still goes
            // whole into a fresh file.
            if (currentOutputStream == null || currentFileSize + data.size > MAX_FILE_SIZE) {
                rotateFile()
            }
            val stream = currentOutputStream ?: throw IOException("No active offline file")
            stream.write(data)
            currentFileSize += data.size
            pendingWriteCount += 1
            // Every tenth write syncs at once. Otherwise each write restarts the one-second timer,
            // so a sync comes after a pause in writing.
            if (pendingWriteCount >= FLUSH_BATCH_COUNT) {
                flushBuffer("batch_count")
            } else {
                flushHandler.removeCallbacks(flushRunnable)
                flushHandler.postDelayed(flushRunnable, FLUSH_DELAY_MS)
            }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Error writing data to file: ${e.message}")
            // The failed stream is closed without flushing, and the next write rotates to a new
            // file.
            discardActiveStream()
            false
        } catch (e: SecurityException) {
            Log.e(TAG, "Offline file access denied: ${e.message}")
            discardActiveStream()
            false
        }
    }

    private fun flushBuffer(reason: String) {
        val stream = currentOutputStream ?: return
        stream.flush()
        // Syncing the descriptor forces written bytes to storage, not just out of Java buffers.
        stream.fd.sync()
        pendingWriteCount = 0
        Log.d(TAG, "Offline file flushed: reason=$reason")
    }

    /**
     * 旋转文件（创建新文件）
     */
    private fun rotateFile() {
        // Cleanup runs before the new file exists, so right after a rotation up to MAX_FILE_COUNT
        // + 1 matching files can exist.
        sealActiveFile("rotate")
        ensureStorageDirectory()
        cleanOldFiles()

        val timestamp = fileNameFormat.format(Date())
        var file: File
        do {
            val suffix = nextFileIndex++
            val suffixText = if (suffix == 0L) "" else "_$suffix"
            file = File(storageDir, "$FILE_PREFIX$timestamp$suffixText.bin")
        } while (!file.createNewFile())
        currentOutputStream = FileOutputStream(file, true)
        currentFileSize = 0
        Log.d(TAG, "Rotated to new file: ${file.name}")
    }

    private fun ensureStorageDirectory() {
        // The last isDirectory check accepts a folder that became present even though mkdirs
        // returned false.
        if (!storageDir.isDirectory && !storageDir.mkdirs() && !storageDir.isDirectory) {
            throw IOException("Cannot create offline storage directory: $storageDir")
        }
    }

    private fun listStorageFiles(): List<File> {
        if (!storageDir.exists()) {
            return emptyList()
        }
        // A missing folder counts as empty, but a folder that cannot be read raises IOException.
        return storageDir.listFiles()?.toList()
            ?: throw IOException("Cannot list offline files: $storageDir")
    }

    private fun sealActiveFile(reason: String) {
        val stream = currentOutputStream
        try {
            flushBuffer(reason)
        } finally {
            // The finally block clears state and closes the stream even if the flush throws; an
            // error from close still propagates.
            resetActiveFile()
            stream?.close()
        }
    }

    private fun resetActiveFile() {
        currentOutputStream = null
        currentFileSize = 0
        pendingWriteCount = 0
        flushHandler.removeCallbacks(flushRunnable)
    }

    private fun discardActiveStream() {
        val stream = currentOutputStream
        resetActiveFile()
        try {
            stream?.close()
        } catch (e: IOException) {
            Log.e(TAG, "Error closing failed offline file: ${e.message}")
        }
    }

    /**
     * 清理旧文件
     */
    private fun cleanOldFiles() {
        try {
            val files = listStorageFiles()
                .filter { it.name.startsWith(FILE_PREFIX) && it.name.endsWith(".bin") }
                .sortedByDescending { it.name }  // 按文件名排序（时间戳）

            if (files.size > MAX_FILE_COUNT) {
                val filesToDelete = files.drop(MAX_FILE_COUNT)
                for (file in filesToDelete) {
                    if (file.delete()) {
                        Log.d(TAG, "Deleted old file: ${file.name}")
                    } else {
                        Log.w(TAG, "Failed to delete old file: ${file.name}")
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error cleaning old files: ${e.message}")
        }
    }

    /**
     * 获取存储统计信息
     */
    @Synchronized
    @Throws(IOException::class)
    fun getStorageStats(): StorageStats {
        // Flushes instead of sealing, so lengths include buffered bytes and writing continues in
        // the same file.
        flushBuffer("getStorageStats")
        val files = listStorageFiles()
            .filter { it.name.startsWith(FILE_PREFIX) && it.name.endsWith(".bin") }

        val totalSize = files.sumOf { it.length() }
        Log.d(TAG, "getStorageStats() found ${files.size} files in ${storageDir.absolutePath}, total size: $totalSize")
        return StorageStats(
            totalFiles = files.size,
            totalSize = totalSize,
            maxFiles = MAX_FILE_COUNT,
            maxFileSize = MAX_FILE_SIZE
        )
    }

    /**
     * 清理所有数据
     */
    @Synchronized
    @Throws(IOException::class)
    fun clearAll() {
        sealActiveFile("clearAll")
        for (file in listStorageFiles()) {
            // Deletes every entry in the folder, not just matching files; a failed delete counts
            // only if the file is still there.
            if (!file.delete() && file.exists()) {
                throw IOException("Cannot delete offline file: $file")
            }
        }
        Log.d(TAG, "Cleared all offline data files")
    }

    /**
     * 关闭资源
     */
    @Synchronized
    fun close() {
        if (closed) return
        closed = true
        // The flag is set before sealing, so writes are refused even if sealing throws.
        sealActiveFile("close")
        Log.d(TAG, "DataFileStorage closed")
    }

    /**
     * 存储统计信息
     */
    data class StorageStats(
        val totalFiles: Int,
        val totalSize: Long,
        val maxFiles: Int,
        val maxFileSize: Long
    ) {
        /**
         * 获取格式化的文件大小
         */
        fun getFormattedSize(): String {
            // Example: 1536 gives "1 KB" by integer division; 5242880 gives "5.00 MB".
            return when {
                totalSize < 1024 -> "$totalSize B"
                totalSize < 1024 * 1024 -> "${totalSize / 1024} KB"
                totalSize < 1024 * 1024 * 1024 -> "%.2f MB".format(Locale.US, totalSize / (1024.0 * 1024))
                else -> "%.2f GB".format(Locale.US, totalSize / (1024.0 * 1024 * 1024))
            }
        }

        /**
         * 获取格式化的最大文件大小
         */
        fun getFormattedMaxSize(): String {
            return when {
                // With the current constant, 104857600 gives "100.00 MB".
                maxFileSize < 1024 * 1024 -> "${maxFileSize / 1024} KB"
                maxFileSize < 1024 * 1024 * 1024 -> "%.2f MB".format(Locale.US, maxFileSize / (1024.0 * 1024))
                else -> "%.2f GB".format(Locale.US, maxFileSize / (1024.0 * 1024 * 1024))
            }
        }
    }

    /**
     * 获取所有缓存文件
     * @return 缓存文件列表
     */
    @Synchronized
    fun getCacheFiles(): List<File> {
        // Sealing closes the active file, so the next writeData starts a new one; results are
        // ordered newest first by modification time.
        sealActiveFile("getCacheFiles")
        return listStorageFiles()
            .filter { it.isFile && it.name.startsWith(FILE_PREFIX) && it.name.endsWith(".bin") }
            .sortedByDescending { it.lastModified() }
    }

    /**
     * 清空所有缓存文件
     * @return true 表示至少删除了一个文件且全部删除成功，否则为 false
     */
    @Synchronized
    fun clearCacheFiles(): Boolean {
        return try {
            val files = getCacheFiles()
            var deletedCount = 0

            // Failed deletions are counted as not deleted rather than thrown.
            files.forEach { file ->
                if (file.delete()) {
                    deletedCount++
                }
            }

            Log.i(TAG, "Cleared $deletedCount cache files")
            // Example: three files with two deleted returns false, and an empty folder also
            // returns false.
            deletedCount > 0 && deletedCount == files.size
        } catch (e: Exception) {
            Log.e(TAG, "Error clearing cache files", e)
            false
        }
    }
}
