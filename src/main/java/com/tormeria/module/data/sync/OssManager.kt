/*
 * Wraps one OSS client, built when the object is first used, and runs blocking transfers with it:
 * it reads a data object as text, uploads a local file to the data bucket, and uploads an avatar
 * file to the image bucket. Each transfer catches its own exceptions and reports failure by
 * returning an empty string or false instead of throwing. These are synchronous SDK calls, so
 * callers must run them off the main thread. typeToOssFolder turns a numeric data type into a
 * folder name.
 */
package com.tormeria.module.data.sync

import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.EvnMgr
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object OssManager {

    /**
     * Created once in init from the application context. Every transfer method uses this client,
     * so all of them share one credentials provider.
     */
    private val mOss: OSS
    private val TAG = "OssManager"

    private const val STS_INFO_URL = "https://sts.sync-service.example/oss/sts/v2/key"
    private const val OSS_ENDPOINT = "https://oss-cn-shenzhen.aliyuncs.com" //外网连接地址

    const val OSS_URL = "https://shenzhen-oss-data.oss.example/"
    /**
     * downloadOssFile and uploadOssFile use this bucket; avatars go to BUCKET_NAME_IMAGE instead.
     */
    private const val BUCKET_NAME_DATA = "shenzhen-oss-data" //data集合

    private const val BUCKET_NAME_IMAGE = "shenzhen-file-bucket" //头像

    init {
        // 使用自定义的鉴权模式。
        val credentialProvider = OSSAuthCredentialsProvider(EvnMgr.redirect(STS_INFO_URL)) //获取STS的服务端地址
        // The provider gets STS credentials from STS_INFO_URL, so no access keys are kept in the
        // app. Both addresses follow the wk.server setting, as the app's other servers do.
        mOss = OSSClient(BaseApplication.getContext(), EvnMgr.redirect(OSS_ENDPOINT), credentialProvider)
    }


    /**
     * 阿里云oss下载操作
     */
    fun downloadOssFile(failPathAndName: String): String {
        // failPathAndName is the full object key, folder and name, inside the data bucket.
        val getObject = GetObjectRequest(BUCKET_NAME_DATA, failPathAndName)

        // Download progress is only logged; the caller gets no progress callback for downloads.
        getObject.setProgressListener { _, currentSize, totalSize ->
            LogUtils.i(TAG, "\"downloadProgress: $currentSize  total_size: $totalSize\"")
        }

        try {
            val getResult = mOss.getObject(getObject)
            // use closes the reader, and the object stream under it, on every exit, including the
            // early return inside the block.
            BufferedReader(InputStreamReader(getResult.objectContent)).use { reader ->
                val text = reader.readText()
                // Empty content falls through to the final return, so an empty object and a failed
                // read give the same result.
                if (!TextUtils.isEmpty(text)) {
                    return text
                }
            }
        } catch (clientException: ClientException) {
            // 本地异常如网络异常等
            clientException.printStackTrace()
            LogUtils.i(TAG, "ClientException error = " + clientException.message)
        } catch (serviceException: ServiceException) {
            // 服务异常
            LogUtils.e(
                TAG,
                "error = " + serviceException.requestId
                        + "-" + serviceException.errorCode + "-" + serviceException.hostId + "-" + serviceException.rawMessage
            )
        } catch (e: IOException) {
            LogUtils.i(TAG, "IOException error = " + e.message)
            e.printStackTrace()
        }

        // Reached after any caught exception or when the object's text was empty.
        return ""
    }

    /**
     * 阿里云oss上传操作
     * 获取文件在服务器的存储路径和文件名
     * 获取需要上传的文件地址
     */
    fun uploadOssFile(
        failPathAndName: String,
        localFile: String,
        progressCallback: OSSProgressCallback<PutObjectRequest>? = null
    ): Boolean {

        val put = PutObjectRequest(BUCKET_NAME_DATA, failPathAndName, localFile)

        // Asks the SDK to check the upload with a CRC64 checksum, so a mismatch surfaces as an
        // exception and the method returns false.
        put.crc64 = OSSRequest.CRC64Config.YES

        // Null by default, in which case no upload progress is reported.
        put.progressCallback = progressCallback

        try {
            // Blocks until the upload finishes. Client, service and any other exceptions are all
            // caught below.
            mOss.putObject(put)
            return true
        } catch (e: Exception) {
            LogUtils.i(TAG, "uploadOssFile error = " + e.message)
            e.printStackTrace()
        }
        return false
    }

    /**
     * 阿里云oss上传头像
     */
    fun uploadAvatarOssFile(failPathAndName: String, localFile: String): Boolean {

        // Same steps as uploadOssFile, but into the image bucket, with no progress callback and no
        // log line on failure.
        val put = PutObjectRequest(BUCKET_NAME_IMAGE, failPathAndName, localFile)

        put.crc64 = OSSRequest.CRC64Config.YES

        try {
            mOss.putObject(put)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Returns the folder name for a data type code. The codes 10000 and 10010 both give step, and
     * 10001 and 10008 both give heart_rate, so each pair shares one folder. Any unlisted code,
     * including zero or a negative one, gives test.
     */
    fun typeToOssFolder(dataType: Int): String {
        return when (dataType) {
            10000, 10010 -> "step"
            10001, 10008 -> "heart_rate"
            10002 -> "blood_pressure"
            10003 -> "blood_oxygen"
            10004 -> "blood_sugar"
            10005 -> "sleep"
            10006 -> "fatigue"
            10007 -> "temperature"
            10009 -> "immunity"
            10011 -> "weight"
            10012 -> "heart_low" // 心率过低
            10013 -> "heart_high" // 心率过高
            10014 ->"sleep_apnea" //睡眠呼吸暂停
            else -> "test"
        }
    }
}
