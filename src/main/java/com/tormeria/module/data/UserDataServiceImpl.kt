/*
 * Uploads user files to OSS storage by delegating to OssManager, and reports the storage base URL.
 */
package com.tormeria.module.data

import android.content.Context
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.tormeria.commponent.module.data.service.UserDataService
import com.tormeria.module.data.sync.OssManager

class UserDataServiceImpl : UserDataService {

    override fun init(context: Context?) {
    }

    override suspend fun uploadAvatar(fileName: String, localFile: String): Pair<Boolean, String> {
        // Avatars always go under the cdn/howear/ prefix; for example, a.png becomes
        // cdn/howear/a.png. That path is returned with the upload result so the caller knows where
        // the file was stored.
        val ossPath = "cdn/howear/$fileName"
        val uploadResult = OssManager.uploadAvatarOssFile(ossPath, localFile)
        return Pair(uploadResult, ossPath)
    }

    override suspend fun uploadToOss(failPathAndName: String, localFile: String, progressCallback: OSSProgressCallback<PutObjectRequest>?) =
        OssManager.uploadOssFile(failPathAndName, localFile, progressCallback)

    override fun getOssUrl(): String {
        return "https://oss-bucket.example/"
    }

}
