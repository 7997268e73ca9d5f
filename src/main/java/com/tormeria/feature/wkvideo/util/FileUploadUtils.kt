/*
 * Uploads cover images, videos and verification photos to object storage and returns their public
 * URLs. Media keys are built from the current date, a millisecond timestamp, the file's base name
 * and its width and height. Each upload goes through one shared client and suspends the coroutine
 * until the storage SDK calls back. On success the result is the bucket host plus the object key.
 * On failure it is an empty string, so callers must test for that instead of catching an
 * exception.
 */
package com.tormeria.feature.wkvideo.util

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.AttrsEntity
import com.tormeria.common.utils.DateUtil
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FileUploadUtils {

    private const val TAG = "FileUploadUtils"





    private const val STS_INFO_URL = "https://sts.example/oss/sts/v2/key"

    // Bucket名称（海外）
    private const val BUCKET_HK = "hk-material-bucket"

    // 所在地域 地址（海外）
    private const val OSS_ENDPOINT_HK = "https://oss-cn-hongkong.aliyuncs.com"

    // 所在地域 地址（国内）
    private const val OSS_ENDPOINT_CN = "https://oss-cn-shenzhen.aliyuncs.com"


    // Bucket名称（国内）
    private const val BUCKET_CN = "cn-material-bucket"

    /**
     * One client is shared by every upload. It is created when the object is first used, with the
     * Hong Kong endpoint and a credentials provider that fetches temporary tokens from the STS
     * URL.
     */
    private var mOss: OSS = OSSClient(BaseApplication.getContext(), OSS_ENDPOINT_HK, OSSAuthCredentialsProvider(STS_INFO_URL))


    private const val OSS_HOST_HK = "https://hk-material-bucket.oss-cn-hongkong.aliyuncs.com/"
    private const val OSS_HOST_CN = "https://cn-material-bucket.oss-cn-shenzhen.aliyuncs.com/"

    private const val CDN_PATH_IMG = "cdn/example/app/img/"
    private const val CDN_PATH_VIDEO = "cdn/example/app/video/"

    private const val VERIFY_IMG_PATH = "ver/photos/"

    /**
     * A type of 1 selects the cover image and its dimensions. Any other value selects the video.
     */
    suspend fun uploadVideoOrPhoto(
        type: Int,
        attrsEntity: AttrsEntity,

        ): String {

        val dateSdf = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd")
        val filepath: String
        if (type == 1) {
            filepath = attrsEntity.coverFilepath
        } else {
            filepath = attrsEntity.videoFilepath
        }
        // 获取文件名和后缀，用于址名、重命名路径
        val fileName = File(filepath).name
        // The file name must contain a dot. Without one, lastIndexOf returns -1 and substring
        // throws before any upload starts.
        val fileNameIndex = fileName.lastIndexOf(".")
        val fileNameWithoutExtension = fileName.substring(0, fileNameIndex)
        val fileExtension = fileName.substring(fileNameIndex + 1)


        val ossPath: String
        if (type == 1) {
            // Example: "clip.jpg" at 720 by 1280 becomes "clips_720_1280.jpg". The "s_" is
            // appended directly to the base name, and the key is then the image prefix, the date
            // folder, a slash, the current millis and this name.
            val imgPathTransFormation =
                "$fileNameWithoutExtension" + "s_" +attrsEntity.coverWidth +"_"+ attrsEntity.coverHeight +"." + fileExtension
            ossPath =
                CDN_PATH_IMG + dateSdf + "/" + System.currentTimeMillis() + imgPathTransFormation

        } else {
            val imgPathTransFormation =
                "$fileNameWithoutExtension" + "s_" + attrsEntity.videoWidth +"_"+ attrsEntity.videoHeight +"."  + fileExtension


            ossPath =
                CDN_PATH_VIDEO + dateSdf + "/" + System.currentTimeMillis() + imgPathTransFormation

        }

        LogUtils.d("ossdebug", "ossPath=$ossPath")
        // Returns the public URL, or an empty string if the upload failed.
        return uploadFile(ossPath, filepath)
    }


    /**
     * Builds the key the same way as uploadVideoOrPhoto. In addition, it sends percentage strings
     * through the callback while the upload runs.
     */
    suspend fun uploadFileWithProgress(
        type: Int,
        attrsEntity: AttrsEntity,
        callback: BaseCallback<String>
    ): String {
        val dateSdf = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd")
        val filepath: String
        if (type == 1) {
            filepath = attrsEntity.coverFilepath
        } else {
            filepath = attrsEntity.videoFilepath
        }
        // 获取文件名和后缀，用于址名、重命名路径
        val fileName = File(filepath).name
        val fileNameIndex = fileName.lastIndexOf(".")
        val fileNameWithoutExtension = fileName.substring(0, fileNameIndex)
        val fileExtension = fileName.substring(fileNameIndex + 1)


        val ossPath: String
        if (type == 1) {
            val imgPathTransFormation =
                "$fileNameWithoutExtension" + "s_" +attrsEntity.coverWidth +"_"+ attrsEntity.coverHeight +"." + fileExtension
            ossPath =
                CDN_PATH_IMG + dateSdf + "/" + System.currentTimeMillis() + imgPathTransFormation

        } else {
            val imgPathTransFormation =
                "$fileNameWithoutExtension" + "s_" + attrsEntity.videoWidth +"_"+ attrsEntity.videoHeight +"."  + fileExtension


            ossPath =
                CDN_PATH_VIDEO + dateSdf + "/" + System.currentTimeMillis() + imgPathTransFormation
        }
        LogUtils.d("ossdebug", "ossPath=$ossPath")
        return uploadFileWithProgressBar(ossPath, filepath, callback)
    }

    /**
     * Verification photos keep their original file name under the verify prefix, with no date or
     * timestamp, so two files with the same name map to the same key.
     */
    suspend fun startUploadVerifyImg(imgPath: String): String {

        val fileName = VERIFY_IMG_PATH + File(imgPath).name
        return uploadFile(fileName, imgPath)

    }


    suspend fun uploadFileWithProgressBar(
        ossPath: String,
        imgPath: String,
        callback: BaseCallback<String>
    ): String =
        uploadOssWithProgressBar(ossPath, imgPath, callback)

    suspend fun uploadFile(ossPath: String, imgPath: String): String =
        uploadOss(ossPath, imgPath)


    /**
     * suspendCoroutine bridges the SDK callback into a coroutine. Each branch resumes it once, and
     * failures never throw to the caller.
     */
    private suspend fun uploadOss(ossPath: String, filePath: String): String =
        suspendCoroutine {

            val put = PutObjectRequest(BUCKET_HK, ossPath, filePath)
            // Asks the SDK to compare CRC64 checksums of the local and stored data.
            put.crc64 = OSSRequest.CRC64Config.YES
            mOss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                    LogUtils.i(TAG, "upload success")
                    val uploadPath = OSS_HOST_HK + request.objectKey
                    it.resume(uploadPath)
                }

                override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?
                ) {
                    LogUtils.i(TAG, "upload fail$clientExcepion")
                    // The exceptions are only logged. The caller sees an empty string.
                    it.resume("")
                }
            })
        }


    private suspend fun uploadOssWithProgressBar(
        ossPath: String,
        filePath: String,
        callback: BaseCallback<String>
    ): String = suspendCoroutine {

        val put = PutObjectRequest(BUCKET_HK, ossPath, filePath)
        put.crc64 = OSSRequest.CRC64Config.YES

        // Starts at 0, so the first progress event always passes the one-second throttle.
        var currentTime = 0L
        var i = 0
        // Report progress at most once per second, and always once the upload is complete
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
            val now = System.currentTimeMillis()

            if (now - currentTime >= 1000) {
                currentTime = now
                LogUtils.d(
                    "PutObject",
                    "currentSize: " + currentSize + " totalSize: " + totalSize + ",,,i=" + i++
                )
                // Example: 512 of 2048 bytes gives 25.0, which is sent as "25". A totalSize of 0
                // gives NaN, which becomes 0.
                callback.callback(
                    200,
                    (currentSize.toDouble() / totalSize.toDouble() * 100).toInt().toString()
                )
            }
            // Completion always sends "100" regardless of the throttle. If the same event also
            // passed the throttle, 100 is reported twice.
            if (currentSize == totalSize) {
                callback.callback(
                    200,
                    100.toString()
                )
            }
        }

        mOss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                LogUtils.i(TAG, "upload success")

                // The URL is the Hong Kong bucket host plus the object key that was actually
                // uploaded.
                val path = OSS_HOST_HK + request.objectKey

                it.resume(path)
            }

            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                LogUtils.i(TAG, "upload fail$clientExcepion")

                // As in uploadOss, a failure resumes with an empty string rather than an
                // exception.
                it.resume("")
            }
        })


    }

}
