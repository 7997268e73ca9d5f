/*
 * Gives script callers file operations over the app storage: copying a temporary file into the
 * store, deleting stored files, listing them, and reporting size, digest or creation time. Each
 * call turns a path string into a local File through app.storage and answers with either a result
 * object or an ApiError value. saveFile names each copy after the source's md5 plus suffix, and it
 * refuses when the store would grow past MAX_SIZE. removeSavedFile acts only on paths that
 * app.storage recognises as p4file URLs.
 */
package com.prinora.mini.api.file

import android.system.Os
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.FileSize
import com.prinora.mini.utils.copyTo
import com.prinora.mini.utils.md5
import com.prinora.mini.utils.sha1
import com.prinora.mini.utils.suffix
import java.io.File

class FileModule(context: ApiContext) : BaseApi(context) {

    @Api(executor = "IO")
    fun saveFile(@ApiVariable(name = "tempFilePath") tempFilePath: String): JSONObject {
        // An empty path is rejected before any storage lookup is made.
        if (tempFilePath.isEmpty()) {
            return ApiError.INVALID_REQUEST as JSONObject
        }
        val localFile = app.storage.getLocalFile(tempFilePath)
        if (localFile == null || !localFile.exists()) {
            return ApiError.create(1300002, "no such file or directory: $tempFilePath")
        }
        if (!localFile.isFile) {
            return ApiError.create(1300001, "operation not permitted")
        }
        // The current store size plus the source size must not exceed MAX_SIZE, so 195 stored plus
        // 6 incoming gives 201 > 200 and the save fails with 1300202.
        if (!checkDirSize(app.storage.storePath, localFile.path)) {
            return ApiError.create(1300202, "the maximum size of the file storage limit is exceeded")
        }

        // The destination name is the content md5 followed by the source's suffix, so identical
        // content with the same suffix always maps to one stored file name.
        val destFile: File = app.storage.getP4StoreFile(md5(localFile) + suffix(localFile))
        val saveFile = copyTo(localFile, destFile)
        // Both a null copy result and a missing destination count as failure.
        if (saveFile == null || !destFile.exists()) {
            return ApiError.FAIL as JSONObject
        }
        val result = JSONObject()
        result["savedFilePath"] = app.storage.getP4FileUrl(destFile)
        return result
    }

    @Api
    fun removeSavedFile(@ApiVariable(name = "filePath") filePath: String): JSONObject {
        if (filePath.isEmpty()) {
            return ApiError.INVALID_REQUEST as JSONObject
        }
        // Only paths that app.storage treats as p4file URLs may be removed, and any other form
        // returns INVALID_REQUEST.
        val urlStream = app.storage.isP4FileUrl(filePath)
        if (!urlStream) {
            return ApiError.INVALID_REQUEST as JSONObject
        }
        val localFile = app.storage.getLocalFile(filePath)
        // A path that resolves to no existing file still returns OK.
        if (localFile != null && localFile.exists()) {
            localFile.delete()
        }

        return ApiError.OK as JSONObject
    }

    @Api(executor = "IO")
    fun getFileInfo(
        @ApiVariable(name = "filePath") filePath: String,
        @ApiVariable(name = "digestAlgorithm", initString = "md5") digestAlgorithm: String
    ): JSONObject {
        if (filePath.isEmpty()) {
            return ApiError.INVALID_REQUEST as JSONObject
        }
        val localFile = app.storage.getLocalFile(filePath)
        if (localFile == null || !localFile.exists()) {
            return ApiError.FAIL as JSONObject
        }
        val result = JSONObject()
        result["size"] = localFile.length()
        // The match is exact, so any other value, such as "sha1" or "MD5", falls through to a sha1
        // digest.
        if ("md5" == digestAlgorithm) {
            result["digest"] = md5(localFile)
        } else {
            result["digest"] = sha1(localFile)
        }
        return result
    }

    @Api
    fun getSavedFileList(): JSONObject {
        // Only direct children of storePath are listed, and a null listFiles result gives an empty
        // fileList instead of an error.
        val savedFile = File(app.storage.storePath)
        val fileList = JSONArray()
        val files = savedFile.listFiles()
        if (files != null) {
            for (file in files) {
                fileList.add(app.storage.getP4FileUrl(file))
            }
        }
        val result = JSONObject()
        result["fileList"] = fileList
        return result
    }

    @Api
    fun getSavedFileInfo(@ApiVariable(name = "filePath") filePath: String): JSONObject {
        if (filePath.isEmpty()) {
            return ApiError.INVALID_REQUEST as JSONObject
        }
        val localFile = app.storage.getLocalFile(filePath)
        if (localFile == null || !localFile.exists()) {
            // A missing file here returns FileSystemManager.ERR_NO_SUCH_FILE, while getFileInfo
            // returns FAIL in the same case.
            return FileSystemManager.ERR_NO_SUCH_FILE
        }
        val result = JSONObject()
        result["size"] = localFile.length()
        // st_ctime is the last status change time in seconds, so multiplying by 1000 gives
        // milliseconds.
        result["createTime"] = Os.stat(localFile.path).st_ctime * 1000
        return result
    }

    /**
     * Logs and returns false only when the sum is strictly over MAX_SIZE, so a total exactly equal
     * to the limit still passes.
     */
    private fun checkDirSize(dir: String, tempFile: String): Boolean {
        // sizes in MB
        val dirSize = FileSize.getFileSize(dir, 3)
        val tempFileSize = FileSize.getFileSize(tempFile, 3)
        if (dirSize + tempFileSize > MAX_SIZE) {
            MiniSDK.e(TAG, "storage dir > ${MAX_SIZE}M")
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "FileModule"
        /**
         * This limit is compared with the sum of both FileSize results, which the comment above
         * states in MB.
         */
        private const val MAX_SIZE = 200
    }
}
