/*
 * Uploads feedback material to an OSS bucket and returns the resulting public URLs. For logs,
 * zipLogFile gathers files from three local directories into a timestamped zip, and startUploadLog
 * uploads it and then deletes it. Images and recordings are uploaded file by file. Every upload
 * goes through uploadOss, which turns the SDK's async callback into a suspending call. That call
 * yields OSS_HOST plus the object key on success and an empty string on failure, so callers never
 * see an exception from the upload itself.
 */
package com.tormeria.common.dfx

import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ZipUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import org.json.JSONArray
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 反馈日志、图片、录音上传到oss
 */
object IssueUpload {

    private val FILE_SEP: String = System.getProperty("file.separator")

    private const val TAG = "IssueUpload"
    private const val STS_INFO_URL = "https://sts.vendor.example/oss/sts/v2/key"
    private const val OSS_ENDPOINT = "https://oss-cn-shenzhen.aliyuncs.com"
    private const val BUCKET_NAME_DATA = "sample-oss-bucket"
    private const val OSS_HOST = "https://$BUCKET_NAME_DATA.oss.example/"

    //本地log日志路径
    private val dirPath = PathUtils.getExternalAppFilesPath() + FILE_SEP + "log"
    private val dir525Path = PathUtils.getExternalAppFilesPath() + FILE_SEP + "525log"
    private val dirDevLog = AppPath.getReceiveFileDir() + FILE_SEP + "wk_file_log"

    //组合后的zip文件需要存放的路径
    private val zipPath = PathUtils.getExternalAppFilesPath() + FILE_SEP + "tempZip" + FILE_SEP

    //服务器的feedback/logs//photos下创建该文件夹，不存在会创建的
    //feedback/record/ 音频文件
    private const val FEEDBACK_LOG_PATH = "feedback/logs/"
    private const val FEEDBACK_IMG_PATH = "feedback/photos/"
    private const val REPORT_IMG_PATH = "res/photos/"
    private const val FEEDBACK_RECORD_PATH = "feedback/record/"

    /**
     * One client is built when the object is first used and shared by every upload; its
     * credentials provider fetches temporary keys from STS_INFO_URL.
     */
    private var mOss: OSS = OSSClient(
        BaseApplication.getContext(),
        OSS_ENDPOINT,
        OSSAuthCredentialsProvider(STS_INFO_URL)
    )

    /**
     * 上传log file到oss
     * @return oss文件地址，无日志时为空
     */
    suspend fun startUploadLog(): String {
        LogUtils.i(TAG, "startUploadLog zip start")
        val zipresult = zipLogFile()
        LogUtils.i(TAG, "startUploadLog zip done pathEmpty=" + TextUtils.isEmpty(zipresult))
        if (TextUtils.isEmpty(zipresult)) {
            return ""
        }
        // The object key is the folder prefix plus the zip's own name, e.g.
        // feedback/logs/<millis>.zip.
        val result = "$FEEDBACK_LOG_PATH${File(zipresult).name}"
        LogUtils.i(TAG, "startUploadLog oss start size=" + File(zipresult).length())
        val urlStr = try {
            uploadOss(result, zipresult)
        } finally {
            File(zipresult).delete()
        }
        LogUtils.i(TAG, "startUploadLog oss done hasUrl=" + (urlStr.isNotEmpty()))
        return urlStr
    }

    suspend fun startUploadImg(imgList: List<String>): String {
        val jsonArray = JSONArray()
        // A failed upload puts an empty string into the array at that position, so the entries
        // still line up with the input order. Files with the same name map to the same object key.
        imgList.forEach { path ->
            val pictureObjectName = "$FEEDBACK_IMG_PATH${File(path).name}"
            jsonArray.put(uploadOss(pictureObjectName, path))
        }
        return jsonArray.toString()
    }

    suspend fun startUploadReportImg(imgList: List<String>): List<String> {
        val list = mutableListOf<String>()
        imgList.forEach { path ->
            val pictureObjectName = "$REPORT_IMG_PATH${File(path).name}"
            list.add(uploadOss(pictureObjectName, path))
        }
        return list
    }

    suspend fun startUploadRecord(recordPath: String): String {
        val recordObjectName = "$FEEDBACK_RECORD_PATH${File(recordPath).name}"
        return uploadOss(recordObjectName, recordPath)
    }

    /**
     * suspendCoroutine resumes exactly once, from whichever callback the SDK invokes. Both client
     * and service exceptions are turned into an empty result rather than thrown.
     */
    private suspend fun uploadOss(ossPath: String, filePath: String): String =
        suspendCoroutine { cont ->
            val objectName = ossPath
            val putObjectRequest = PutObjectRequest(BUCKET_NAME_DATA, objectName, filePath)

            // The CRC64 setting makes the SDK check the uploaded object's checksum against the
            // local file.
            putObjectRequest.setCRC64(OSSRequest.CRC64Config.YES)
            mOss.asyncPutObject(
                putObjectRequest,
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        cont.resume(OSS_HOST + request?.objectKey.orEmpty())
                    }

                    // The callback arguments are ignored here; the caller cannot tell a client
                    // failure from a service failure.
                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        //上传失败返回空地址
                        cont.resume("")
                    }
                }
            )
        }

    /**
     * @return 返回zip文件路径，失败时为空
     */
    private fun zipLogFile(): String {
        val dir = File(dirPath)
        // Without the main log directory, nothing is zipped, even if the other two directories
        // hold files.
        if (!dir.exists() || !dir.isDirectory) {
            return ""
        }

        val files = mutableListOf<File>()
        //log文件
        val fileList = FileUtils.listFilesInDir(dirPath)
        fileList.forEach { file ->
            if (file.name.lowercase(Locale.getDefault()).contains("log_")) {
                //log日志，取7天内
                if (is7Day(file.lastModified())) {
                    files.add(file)
                }
            } else if (file.name.lowercase(Locale.getDefault()).contains("siche")) {
                //私策
                files.add(file)
            } else {
                //ble、chartlog...直接上传本地所有日志
                files.add(file)
            }
        }

        //525log
        val file525 = FileUtils.listFilesInDir(dir525Path)
        // Everything in the 525log and wk_file_log directories is added without any age filter.
        file525.forEach { file ->
            files.add(file)
        }
        //wk_file_log
        val fileDevLog = FileUtils.listFilesInDir(dirDevLog)
        fileDevLog.forEach { file ->
            files.add(file)
        }

        // The zip is named by the current time in milliseconds, so separate calls produce separate
        // archives.
        val zipFile = File(zipPath, System.currentTimeMillis().toString() + ".zip")
        FileUtils.createOrExistsFile(zipFile)
        try {
            ZipUtils.zipFiles(files, zipFile)
            //返回zip地址
            return zipFile.absolutePath
        } catch (e: Exception) {
            LogUtils.e(TAG, "zipFiles error:${e.message}")
            // The partly written zip is removed and the method falls through to return an empty
            // path, which startUploadLog treats as having no log.
            zipFile.delete()
        }
        return ""
    }

    /**
     * 判断文件时间是否是7天内
     */
    private fun is7Day(lastModified: Long) =
        System.currentTimeMillis() - lastModified < 7 * 24 * 60 * 60 * 1000
}
