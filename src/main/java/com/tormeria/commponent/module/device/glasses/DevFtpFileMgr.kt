/*
 * Moves media files between the app and a device's FTP server. It lists the remote picture, audio,
 * video and music folders, downloads files into per-type local folders, uploads music and OTA
 * files, and deletes remote files. Each operation except uploadOTAFiles opens and closes its own
 * WkFtpClient session with the fixed user and pwd. Downloads are written to a shared downloadTemp
 * folder first and then copied into the folder chosen by file type. A download counter drives
 * isDownload, and the listing, upload and delete calls back off while it is set. File type is
 * decided only by the file-name extension.
 */
package com.tormeria.commponent.module.device.glasses

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.ftp.RemoteFile
import com.tormeria.common.ftp.WkFtpClient
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.utils.FileUtils as CommonFileUtils
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object DevFtpFileMgr {

    private const val TAG = "DevFtpFileMgr"

    private const val user = "bk7258"
    private const val pwd = "FTP_PASSWORD"

    private const val FILE_TYPE_UNDEFINED = -1
    private const val FILE_TYPE_IMG = 0
    private const val FILE_TYPE_VIDEO = 1
    private const val FILE_TYPE_AUDIO = 2

    private const val FILE_TYPE_MP3 = 3


    /**
     * A quick gate read without the lock by the listing, upload and delete methods. beginDownload
     * and endDownload write it inside the lock.
     */
    @Volatile
    private var isDownload: Boolean = false

    /**
     * Counts downloads in progress and is only changed under synchronized(this), so overlapping
     * downloads keep isDownload true until the last one ends. For example, with two batches
     * running the count is 2; when the first ends it drops to 1 and isDownload stays true.
     */
    private var downloadCount = 0

    private fun beginDownload() {
        synchronized(this) {
            downloadCount++
            isDownload = true
        }
    }

    /**
     * Must be paired one-to-one with beginDownload. Both callers put it in a finally block, so an
     * exception cannot leave the count raised.
     */
    private fun endDownload() {
        synchronized(this) {
            downloadCount--
            isDownload = downloadCount > 0
        }
    }

    private const val REMOTE_IMG_DIR = "/Pictures"

    private const val REMOTE_VIDEO_DIR = "/Videos"

    private const val REMOTE_AUDIO_DIR = "/Audio"

    private const val REMOTE_MUSIC_DIR = "/Music"

    private const val REMOTE_OTA_DIR = "/OTA"

    /**
     * Lazy, so AppPath is first queried on use rather than when the object loads. Each folder name
     * is appended to getGlassesDir() with no separator added.
     */
    val LOCAL_IMG_DIR by lazy {
        "${AppPath.getGlassesDir()}img"
    }
    val LOCAL_VIDEO_DIR by lazy {
        "${AppPath.getGlassesDir()}video"
    }
    val LOCAL_AUDIO_DIR by lazy {
        "${AppPath.getGlassesDir()}audio"
    }

    val LOCAL_VIDEO_COVER by lazy {
        "${AppPath.getGlassesDir()}cover"
    }

    val LOCAL_MUSIC_SHARE_DIR by lazy {
        "${AppPath.getGlassesDir()}music"
    }

    val LOCAL_VIDEO_HANDLER_DIR by lazy {
        "${AppPath.getGlassesDir()}videoHandler"
    }

    val LOCAL_IMG_HANDLER_DIR by lazy {
        "${AppPath.getGlassesDir()}imgHandler"
    }

    /**
     * downloadFiles launches on this scope, so its loop and callbacks start on the main
     * dispatcher. Nothing here cancels the scope.
     */
    private val scope = MainScope()

    /**
     * 获取所有远程文件
     */
    suspend fun getRemoteFiles(host: String): List<RemoteFile> {
        // While a download runs this returns an empty list instead of opening a second session, so
        // callers cannot tell it apart from an empty device.
        if (isDownload) return emptyList()
        val client = WkFtpClient()
        val isConnected = client.connect(host, user, pwd)
        if (!isConnected) {
            return emptyList()
        }
        // Each folder is filtered to its own type by extension, so an .mp4 stored under /Pictures
        // is dropped. The result lists images first, then audio, then videos.
        val imgList = client.getFileList(REMOTE_IMG_DIR).filter {
            getFileType(it) == FILE_TYPE_IMG
        }

        val audioList = client.getFileList(REMOTE_AUDIO_DIR).filter {
            getFileType(it) == FILE_TYPE_AUDIO
        }
        val videoList = client.getFileList(REMOTE_VIDEO_DIR).filter {
            getFileType(it) == FILE_TYPE_VIDEO
        }
        client.disconnect()
        return imgList + audioList + videoList
    }

    suspend fun getRemoteMusic(host: String): List<RemoteFile> {
        if (isDownload) return emptyList()

        val client = WkFtpClient()
        val isConnected = client.connect(host, user, pwd)
        if (!isConnected) {
            return emptyList()
        }
        // Unlike getRemoteFiles, music entries are returned without any extension filter.
        val list = client.getFileList(REMOTE_MUSIC_DIR)
        client.disconnect()
        return list
    }

    /**
     * index is the position in the list given to downloadFiles. progress is 0 at start, 100 on
     * success and -1 on failure. After a connection failure or an exception, onDownloadEnd is sent
     * once with index list.size - 1, which is -1 for an empty list.
     */
    interface OnDownloadFtpFileCallback {
        fun onDownloadStart(index: Int, progress: Int)
        fun onDownloadProgress(index: Int, progress: Int)
        fun onDownloadEnd(isSuccess: Boolean, index: Int, progress: Int, message: String)
    }

    /**
     * Returns at once and does the work in scope. Files are handled in list order on one
     * connection, and each one gets onDownloadStart followed by exactly one onDownloadEnd.
     */
    fun downloadFiles(
        host: String,
        list: List<RemoteFile>,
        callback: OnDownloadFtpFileCallback
    ) {
        scope.launch {
            val client = WkFtpClient()
            try {
                // This is set before connecting so other calls back off for the whole batch. The
                // finally block releases it on every exit.
                beginDownload()
                val isConnected = client.connect(host, user, pwd)
                if (isConnected) {
                    for (index in list.indices) {
                        val remoteFile = list[index]
                        val fileType = getFileType(remoteFile)
                        val localDir = getLocalFileDirByType(fileType)
                        callback.onDownloadStart(index, 0)
                        // Rejects unknown extensions, which map to an empty folder. It also
                        // rejects names whose canonical path would leave the type folder or the
                        // temp folder, such as "../x.jpg".
                        if (!TextUtils.isEmpty(localDir) && isFileNameInDirs(remoteFile.fileName, localDir)) {
                            val downloadTempDir =
                                "${AppPath.getGlassesDir()}downloadTemp/"

                            val downloadTempPath =
                                "$downloadTempDir/${remoteFile.fileName}"
                            // Removes any leftover temp file with the same name before the new
                            // download writes to it.
                            FileUtils.createFileByDeleteOldFile(downloadTempPath)
                            var isSuccess = false
                            var errMsg: String = ""
                            // isSuccess becomes true only when the client reports 100. errMsg
                            // keeps the info string of the last report, and that string becomes
                            // the failure message.
                            client.downloadFile(
                                remoteFile,
                                downloadTempPath
                            ) { progress: Int, info: String ->
                                if (progress == 100) {
                                    isSuccess = true
                                } else {
                                    callback.onDownloadProgress(index, progress)
                                }
                                errMsg = info
                            }
                            // The temp file is deleted whether or not the copy succeeds. The
                            // remote file is deleted only after a successful copy, so a failed
                            // copy leaves it on the device.
                            if (isSuccess) {
                                val isCopied = FileUtils.copy(
                                    downloadTempPath,
                                    "${localDir}/${remoteFile.fileName}"
                                )
                                FileUtils.delete(downloadTempPath)
                                if (isCopied) {
                                    client.deleteFile(remoteFile)
                                    callback.onDownloadEnd(true, index, 100, "")
                                } else {
                                    callback.onDownloadEnd(false, index, -1, "文件复制失败")
                                }
                            } else {
                                FileUtils.delete(downloadTempPath)
                                callback.onDownloadEnd(false, index, -1, errMsg)
                            }
                        } else {
                            LogUtils.i("GlassesFileMgr", "index $index")
                            callback.onDownloadEnd(false, index, -1, "文件不存在")
                        }
                    }
                    client.disconnect()
                } else {
                    isDownload = true
                    callback.onDownloadEnd(
                        false,
                        list.size - 1,
                        -1,
                        "FTP连接失败"
                    )
                }
            } catch (e: Exception) {
                // Any exception stops the rest of the batch. Remaining files get no callbacks, and
                // one failure is reported against the last index.
                LogUtils.e("GlassesFileMgr", "error ", e)
                runCatching { client.disconnect() }
                callback.onDownloadEnd(
                    false,
                    list.size - 1,
                    -1,
                    e.message ?: ""
                )
            } finally {
                endDownload()
            }
        }

    }

    /**
     * Both checks are needed because the same name is joined to two folders: the type folder and
     * the temp folder.
     */
    private fun isFileNameInDirs(fileName: String, localDir: String): Boolean {
        return isInsideDir(localDir, fileName) &&
                isInsideDir("${AppPath.getGlassesDir()}downloadTemp/", fileName)
    }

    /**
     * Canonicalizing resolves ".." and symlinks. Requiring a separator after the base rejects the
     * base itself and sibling paths that share its prefix; for example, base /a/img would
     * otherwise accept /a/img2/x. An empty fileName resolves to the base and so returns false.
     */
    private fun isInsideDir(dir: String, fileName: String): Boolean {
        val base = File(dir).canonicalFile
        val target = File(base, fileName).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    private fun saveFileToAlbum(fileType: Int, downloadTempDir: String, localPath: String) {
        GlobalScope.launch(Dispatchers.IO) {
            if (fileType == FILE_TYPE_VIDEO) {
                CommonFileUtils.saveVideoToAlbum(BaseApplication.getContext(), localPath)
            } else if (fileType == FILE_TYPE_IMG) {
                CommonFileUtils.saveImgToAlbum(BaseApplication.getContext(), localPath)
            }
            // 删除临时文件
            FileUtils.delete(localPath)
        }
    }

    /**
     * 下载文件，同步获取到文件
     * @param host 地址
     * @param remoteFile 要下载的文件
     */
    suspend fun downloadFile(
        host: String,
        remoteFile: RemoteFile
    ): String {
        // Returns the local path on success and an empty string otherwise, and it keeps the remote
        // file. It does not check isDownload; it raises the counter itself.
        val client = WkFtpClient()
        try {
            beginDownload()
            val fileType = getFileType(remoteFile)
            val localDir = getLocalFileDirByType(fileType)
            // The name is checked before connecting, so an unknown type or an escaping name is
            // rejected with no network traffic.
            if (!TextUtils.isEmpty(localDir) && isFileNameInDirs(remoteFile.fileName, localDir)) {
                val isConnected = client.connect(host, user, pwd)
                if (isConnected) {
                    val downloadTempDir =
                        "${AppPath.getGlassesDir()}downloadTemp/"

                    val downloadTempPath = "$downloadTempDir/${remoteFile.fileName}"
                    FileUtils.createFileByDeleteOldFile(downloadTempPath)
                    var isSuccess = false
                    // A report of -1 clears the flag and 100 sets it, so whichever of the two
                    // arrives last decides the result.
                    client.downloadFile(remoteFile, downloadTempPath) { i: Int, _: String ->
                        if (i == -1) {
                            isSuccess = false
                        }
                        if (i == 100) {
                            isSuccess = true
                        }
                    }
                    if (isSuccess) {
                        val generalDir = "${localDir}/${remoteFile.fileName}"
                        FileUtils.copy(
                            downloadTempPath,
                            generalDir
                        )
                        FileUtils.delete(downloadTempPath)
                        client.disconnect()
                        return generalDir
                    } else {
                        client.disconnect()
                        return ""
                    }
                }
            }
        }catch (e: Exception) {
            runCatching { client.disconnect() }
        } finally {
            endDownload()
        }
        return ""
    }


    /**
     * The callback receives a percentage from 0 to 100, or -1 when a download is running, the
     * connection fails, the file is empty or the client reports an error.
     */
    suspend fun uploadMusicFile(
        host: String,
        filePath: String,
        fileName: String,
        callback: (progress: Int) -> Unit
    ) {
        if (isDownload) {
            callback.invoke(-1)
            return
        }
        val client = WkFtpClient()
        val isConnected = client.connect(host, user, pwd)
        if (isConnected) {
            // A zero-length file is refused with -1. File.length also returns 0 for a file that
            // does not exist.
            if (FileUtils.getFileByPath(filePath).length() == 0L){
                callback.invoke(-1)
                client.disconnect()
                return
            }
            val totalSize =
                FileUtils.getFileByPath(filePath).length()
            client.uploadFile(filePath, REMOTE_MUSIC_DIR, fileName) { offset: Int, total: Long ->
                if (offset == -1) {
                    callback.invoke(-1)
                    client.disconnect()
                } else {
                    // Worked example: totalSize 1000 and total 996 gives 99.6, which rounds to
                    // 100, so it is clamped to 99. A value of 100 is therefore sent only once
                    // every byte is written, and that report also closes the session.
                    val percent = (total.toDouble() / totalSize) * 100
                    var roundedNumber: Int = percent.roundToInt()
                    if (total < totalSize && roundedNumber == 100) {
                        roundedNumber = 99
                    }
                    callback.invoke(roundedNumber)
                    if (roundedNumber == 100) {
                        client.disconnect()
                    }
                }
            }
        } else {
            callback.invoke(-1)
        }
    }


    /**
     * The caller supplies the client, and this method connects and disconnects it. Files go to
     * /OTA one by one in list order. A failure on one file is reported with its index and offset
     * -1, and the loop continues with the next file.
     */
    suspend fun uploadOTAFiles(
        host: String,
        client: WkFtpClient,
        fileList: List<File>,
        callback: (offset: Int, index: Int, totalWriteSize: Long, totalSize: Long) -> Unit
    ) {
        if (isDownload) {
            LogUtils.i(TAG, "uploadOTAFiles isDownload")
            callback.invoke(-1, 0, 0, 0)
            return
        }

        val isConnected = client.connect(host, user, pwd)
        if (isConnected) {
            LogUtils.i(TAG, "uploadOTAFiles start")
            for (index:  Int in fileList.indices) {
                val totalSize = fileList[index].length()
                var path = fileList[index].path
                var fileName = fileList[index].name
                client.uploadFile(path, REMOTE_OTA_DIR, fileName) { offset: Int, totalWriteSize: Long ->
                    if (offset == -1) {
                        callback.invoke(-1, index, 0, totalSize)
                    } else {
                        // offset 0 marks a progress report. totalWriteSize is what the client
                        // reports, and totalSize is this file's local length.
                        callback.invoke(0, index, totalWriteSize, totalSize)
                    }
                }
            }
            client.disconnect()
        } else {
            LogUtils.i(TAG, "uploadOTAFiles isConnected = false")
            callback.invoke(-1, 0, 0, 0)
        }
    }

    /**
     * Deletes any given remote file and returns the client's result, or false while a download
     * runs or when the connection fails.
     */
    suspend fun deleteMusicFile(host: String, remoteFile: RemoteFile): Boolean {
        if (isDownload) {
            return false
        }
        val client = WkFtpClient()
        val isConnected = client.connect(host, user, pwd)
        if (isConnected) {
            val isDelete = client.deleteFile(remoteFile)
            client.disconnect()
            return isDelete
        } else {
            return false
        }
    }

    /**
     * An empty string means no folder. Both download paths treat it as a reason to reject the
     * file.
     */
    public fun getLocalFileDirByType(fileType: Int): String {
        return when (fileType) {
            FILE_TYPE_IMG -> {
                LOCAL_IMG_DIR
            }

            FILE_TYPE_VIDEO -> {
                LOCAL_VIDEO_DIR
            }

            FILE_TYPE_AUDIO -> {
                LOCAL_AUDIO_DIR
            }

            FILE_TYPE_MP3 -> {
                LOCAL_MUSIC_SHARE_DIR
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Uses a case-insensitive suffix match on the name. For example, "a.PNG" gives FILE_TYPE_IMG,
     * "b.mp3" gives FILE_TYPE_AUDIO and "c.txt" gives FILE_TYPE_UNDEFINED.
     */
    fun getFileType(file: RemoteFile): Int {
        val type = file.fileName
        if (type.endsWith(".jpeg", true) || type.endsWith(".png", true) || type.endsWith(
                ".JPG",
                true
            )
        ) {
            return FILE_TYPE_IMG
        } else if (type.endsWith(".wav", true) || type.endsWith(".mp3", true)) {
            return FILE_TYPE_AUDIO
        } else if (type.endsWith(".avi", true) || type.endsWith(".mp4", true)) {
            return FILE_TYPE_VIDEO
        } else if (type.endsWith(".mp3", true)) {
            return FILE_TYPE_MP3
        }

        return FILE_TYPE_UNDEFINED
    }
}
