package com.tormeria.howear.oss

import com.tormeria.module.data.sync.OssManager
import kotlin.concurrent.thread

/**
 * Puts a local file into the cloud store under the given object name, off the main thread, through
 * OssManager (which holds the client and the buckets: the avatar bucket goes to its image bucket,
 * any other to its data bucket). The callback gets true and the object name, or false and why.
 */
object OssService {

    private const val AVATAR_BUCKET = "shenzhen-file-bucket"

    fun asyncPut(objectName: String, localFile: String, bucket: String, callback: (Boolean, String) -> Unit) {
        thread(name = "OssService") {
            val ok = try {
                if (bucket == AVATAR_BUCKET) OssManager.uploadAvatarOssFile(objectName, localFile)
                else OssManager.uploadOssFile(objectName, localFile)
            } catch (e: Exception) {
                callback(false, e.message ?: e.toString())
                return@thread
            }
            callback(ok, if (ok) objectName else "upload failed: $objectName")
        }
    }
}
