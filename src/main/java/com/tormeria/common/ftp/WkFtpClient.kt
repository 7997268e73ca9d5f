/*
 * Wraps one Apache Commons Net FTPClient in suspend functions for remote file work. connect logs
 * in and sets passive binary mode. getFileList, downloadFile, deleteFile and uploadFile each check
 * isConnected first, then run their blocking calls on Dispatchers.IO. All of them share one
 * client, so a working directory set by getFileList or uploadFile persists into later calls, and
 * nothing here serializes calls. Transfers stream data through an 8 KB buffer, report progress by
 * callback, and must close the data stream before completePendingCommand reads the server's final
 * reply.
 */
package com.tormeria.common.ftp

import com.blankj.utilcode.util.CloseUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient

class WkFtpClient {
    private val TAG = "WkFtpClient"

    private val ftpClient: FTPClient = FTPClient()

    init {
        // The encoding and timeouts are set once, before any connect. The 15 s limit covers
        // opening the socket, 30 s covers each later socket read, and the data timeout covers data
        // connections.
        ftpClient.controlEncoding = "UTF-8" // 设置编码
        ftpClient.connectTimeout = 15000    // 连接超时15秒
        ftpClient.defaultTimeout = 30000    // 命令超时30秒
        ftpClient.setDataTimeout(Duration.ofSeconds(30)) // 数据超时30秒
    }

    /**
     * 连接并登录
     */
    suspend fun connect(host: String, user: String, pwd: String): Boolean {
        // This shortcut checks only that the socket is open, so a second call with a different
        // host or user still returns true.
        if (ftpClient.isConnected) {
            return true
        }
        LogUtils.i(TAG, "connect start")
        return withContext(Dispatchers.IO) {
            try {
                ftpClient.connect(host)
                if (!ftpClient.login(user, pwd)) {
                    LogUtils.w(TAG, "connect login fail")
                    // Closing after a rejected login means the next connect opens a fresh session
                    // instead of hitting the isConnected shortcut on an unauthenticated socket.
                    disconnect()
                    return@withContext false
                }
                // 设置被动模式
                ftpClient.enterLocalPassiveMode()
                // These are session settings, so they are applied after login. Binary type keeps
                // file bytes from being changed by ASCII line-ending conversion.
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE)
                LogUtils.i(TAG, "connect success")
                true
            } catch (e: Exception) {
                LogUtils.e(TAG, "connect error: ", e)
                false
            }
        }
    }

    suspend fun getFileList(dirPath: String? = null): List<RemoteFile> {
        LogUtils.i(TAG, "getFileList dirPath: " + dirPath)
        if (!isConnected()) return emptyList()
        return try {
            withContext(Dispatchers.IO) {
                // This directory change stays on the shared client. A failed change and an empty
                // directory both produce an empty list.
                if (!ftpClient.changeWorkingDirectory(dirPath)) {
                    LogUtils.i(TAG, "getFileList switch dir fail")
                    return@withContext emptyList()
                }
                // 获取文件数组
                val ftpFiles = ftpClient.listFiles()
                // Entry paths are built from the server's working directory, for example "/data"
                // plus "a.bin" gives "/data/a.bin", while at root "/" the result is "//a.bin".
                val workingDir = ftpClient.printWorkingDirectory()
                val list = ftpFiles.map { file ->
                    RemoteFile(
                        fileName = file.name,
                        fileSize = file.size,
                        isDir = file.isDirectory,
                        path = "$workingDir/${file.name}", // 拼入路径
                        createTime = file.timestamp.timeInMillis
                    )
                }
                LogUtils.i(TAG, "getFileList list: " + list)
                list
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getFileList error: ", e)
            emptyList()
        }
    }

    suspend fun downloadFile(
        remoteFile: RemoteFile,
        localPath: String,
        callback: (Int, String) -> Unit
    ) {
        // Download callback contract: 0 to 99 while running, 100 on success, and -1 with a message
        // on failure. Every call is made on Dispatchers.Main.
        if (!isConnected()) {
            withContext(Dispatchers.Main) {
                callback(-1, "")
            }
            return
        }
        LogUtils.i(
            TAG,
            "downloadFile remoteFile: " + remoteFile.fileName + " ,fileSize: " + remoteFile.fileSize + " start"
        )
        withContext(Dispatchers.IO) {
            try {
                val totalSize = remoteFile.fileSize // 获取文件总大小
                // FileOutputStream truncates any existing file at localPath, so a failed download
                // leaves a partial file.
                FileOutputStream(localPath).use { outputStream ->
                    ftpClient.retrieveFileStream(remoteFile.path).use { inputStream ->
                        val buffer = ByteArray(BUFFER_SIZE)
                        var bytesRead: Int
                        var totalBytesRead = 0L
                        var lastPercent = -1
                        var lastLogPercent = -1
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                            totalBytesRead += bytesRead
                            // 计算进度
                            val percent = (totalBytesRead.toDouble() / totalSize * 100).toInt()
                            // Main is only dispatched when the integer percent rises, not after
                            // every buffer.
                            if (percent > lastPercent) {
                                lastPercent = percent
                                if (lastPercent >= 100) {
                                    // 完成前进度不超过99
                                    lastPercent = 99
                                }
                                // For example, 37% gives 3, which logs "30%" once per ten-point
                                // step.
                                val logPercent = lastPercent / 10 // 每10%记录日志
                                if (logPercent > lastLogPercent) {
                                    lastLogPercent = logPercent
                                    LogUtils.i(
                                        TAG,
                                        "downloadFile remoteFile: " + remoteFile.fileName + " progress: " + logPercent * 10 + "%"
                                    )
                                }
                                // Each progress callback suspends the read loop until Main has run
                                // it.
                                withContext(Dispatchers.Main) {
                                    callback(lastPercent, "")
                                }
                            }
                        }
                        // The inner use block then closes the network stream;
                        // completePendingCommand below can only read the transfer reply after that
                        // close.
                        outputStream.flush() // 确保所有数据写入磁盘
                    }
                    // 必须调用 completePendingCommand 确认传输完成
                    if (!ftpClient.completePendingCommand()) {
                        // Throwing sends control to the catch, so the caller gets -1 rather than
                        // 100 even though bytes were written locally.
                        LogUtils.e(TAG, "downloadFile 传输未完成: $remoteFile")
                        throw IOException("downloadFile 传输未完成")
                    }
                }
                LogUtils.i(TAG, "downloadFile remoteFile: " + remoteFile.fileName + " success")
                withContext(Dispatchers.Main) {
                    // 100 is sent only after the server has confirmed the transfer.
                    callback(100, "")
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "downloadFile remoteFile: " + remoteFile.fileName + " error: ", e)
                withContext(Dispatchers.Main) {
                    callback(-1, e.message ?: "")
                }
            }
        }
    }

    suspend fun deleteFile(remoteFile: RemoteFile): Boolean {
        if (!isConnected()) return false
        LogUtils.i(TAG, "deleteFile remoteFile: " + remoteFile.fileName)
        return withContext(Dispatchers.IO) {
            try {
                // The stored full path is used, so the result does not depend on the current
                // working directory. A negative reply and an exception both give false.
                val success = ftpClient.deleteFile(remoteFile.path)
                if (!success) {
                    LogUtils.w(
                        TAG,
                        "deleteFile fail code: " + ftpClient.replyCode + ", msg:" + ftpClient.replyString
                    )
                } else {
                    LogUtils.i(TAG, "deleteFile success")
                }
                success
            } catch (e: Exception) {
                LogUtils.e(TAG, "deleteFile error: ", e)
                false
            }
        }
    }


    suspend fun uploadFile(
        localPath: String,
        dirPath: String,
        fileName: String,
        callback: (error: Int, size: Long) -> Unit
    ) {
        if (!isConnected()) {
            LogUtils.i(TAG, "uploadFile is not Connected")
            // Upload callback contract: (0, bytes) for progress and success, (-1, 0) for failure.
            // Unlike downloadFile, callbacks run on the caller's context here and on the IO thread
            // inside withContext.
            callback(-1, 0)
            return
        }
        LogUtils.i(TAG, "uploadFile dir: " + dirPath + ", fileName:" + fileName)
        withContext(Dispatchers.IO) {
            try {
                if (!ftpClient.changeWorkingDirectory(dirPath)) {
                    LogUtils.i(TAG, "uploadFile switch dir fail")
                    callback(-1, 0)
                    return@withContext
                }
                // The cleaned name is stored relative to dirPath set just above, for example "a
                // [1].bin" becomes "a1.bin".
                val newFileName = fixFileName(fileName)
                val file = File(localPath)
                val inputStream = FileInputStream(file)
                val fileSize = file.length()
                var cacheStream: FileOutputStream? = null
                try {
                val outputStream = ftpClient.storeFileStream(newFileName)
                
                LogUtils.i(TAG, "uploadFile fileName: " + fileName + ", newFileName: " + newFileName+ ", totalSize: " + fileSize)
                
                // Every byte sent is also copied to this cache file, whose name joins the current
                // time in milliseconds with the original, uncleaned fileName.
                val tempFilePath = AppPath.getAppOTACache() + "${System.currentTimeMillis()}_temp." + fileName
                val cachePath = FileOutputStream(tempFilePath)
                cacheStream = cachePath

                // Progress is capped at fileSize - 1, for example at most 999 for a 1000-byte
                // file, so the full size is reported only after the server confirms.
                ProgressOutputStream(outputStream) { bytesWritten ->
                    if (bytesWritten < fileSize) {
                        callback(0, bytesWritten)
                    } else {
                        callback(0, fileSize - 1)
                    }
                }.use { progressStream -> inputStream.use { input ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var bytesRead: Int
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        progressStream.write(buffer, 0, bytesRead)
                        cachePath.write(buffer, 0, bytesRead)
                    }
                    progressStream.flush() // 确保所有数据写入
                    cachePath.flush() // 确保所有数据写入磁盘
                } }
                
                CloseUtils.closeIO(cachePath)
                } finally {
                    // Runs even when opening the remote stream or copying throws, so the local
                    // input and cache streams are closed on every path.
                    CloseUtils.closeIO(inputStream, cacheStream)
                }
                
                // 必须调用 completePendingCommand 确认传输完成
                if (!ftpClient.completePendingCommand()) {
                    // Throwing reaches the catch below, which reports (-1, 0).
                    LogUtils.e(TAG, "uploadFile 传输未完成: $fileName")
                    throw IOException("uploadFile 传输未完成")
                }
                // 等待2秒后回调完成
                delay(2000)
                // This is sent 2 s after the server confirms. delay suspends without blocking the
                // IO thread.
                callback(0, fileSize)
            } catch (e: Exception) {
                LogUtils.e(TAG, "uploadFile error: ", e)
                callback(-1, 0)
            }
        }

    }

    /**
     * Strips spaces, square and angle brackets, and 《》 from the name, for example "My <v2>
     * [a].bin" becomes "Myv2a.bin".
     */
    private fun fixFileName(fileName: String): String {
        return fileName.replace(" ", "")
            .replace("[", "")
            .replace("]", "")
            .replace("<", "")
            .replace(">", "")
            .replace("《", "")
            .replace("》", "")
            .replace("》", "")
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        LogUtils.i(TAG, "disconnect")
        try {
            // Errors are logged, not thrown, so connect's failure path and callers' cleanup can
            // call this without a try block.
            if (ftpClient.isConnected) {
                ftpClient.disconnect()
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "disconnect error: ", e)
        }
    }

    fun isConnected(): Boolean{
        return ftpClient.isConnected
    }

    /**
     * Sets the chunk size for both transfer loops, which also sets how often progress is checked.
     */
    private val BUFFER_SIZE = 8 * 1024
}
