/*
 * Declares OSS-backed user file operations: reading the OSS address, uploading a local file to a
 * remote path with optional progress reporting, and uploading an avatar that returns success
 * paired with a string.
 */
package com.tormeria.commponent.module.data.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

interface UserDataService : IProvider {
    /**
     * 获取 oss 地址
     */
    fun getOssUrl(): String

    /**
     * 上传文件到 oss
     */
    suspend fun uploadToOss(
        failPathAndName: String,
        localFile: String,
        progressCallback: OSSProgressCallback<PutObjectRequest>? = null
    ): Boolean

    /**
     * 上传头像
     */
    suspend fun uploadAvatar(fileName: String, localFile: String): Pair<Boolean, String>
}
