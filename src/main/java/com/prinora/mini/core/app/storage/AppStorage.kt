package com.prinora.mini.core.app.storage

import android.content.Context
import android.net.Uri
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.utils.MiniStorage
import java.io.File

/**
 * 小程序存储
 */
open class AppStorage(val app: MiniApp) {

    companion object {
        private const val TAG = "AppStorage"
    }

    /** 设置项 */
    internal val setting: MiniSetting by lazy {
        MiniSetting(app)
    }

    /** 缓存目录 */
    open val tempPath by lazy {
        getMiniAppTempPath(app.context)
    }

    /** 存储目录 */
    open val storePath by lazy {
        getMiniAppStorePath(app.context)
    }

    /** 自定义的用户可控制的存储目录 */
    open val usrPath by lazy {
        getMiniAppUsrPath(app.context)
    }

    /** 配置目录 */
    open val settingPath by lazy {
        getMiniAppSettingPath(app.context)
    }

    /** 源代码目录 */
    open val sourcePath by lazy {
        getMiniAppSourcePath(app.context)
    }

    /**
     * 框架存储目录
     */
    open val frameworkPath by lazy {
        getMiniFrameworkPath(app.context)
    }

    private fun getMiniFrameworkPath(context: Context): String {
        return MiniStorage.getFrameworkDir(context).absolutePath + File.separator
    }

    private fun getMiniAppSourcePath(context: Context): String {
        return MiniStorage.getMiniAppSourceDir(context, app.appId).absolutePath + File.separator
    }

    private fun getMiniAppStorePath(context: Context): String {
        return MiniStorage.getMiniAppStoreDir(
            context,
            app.appId,
            app.userId
        ).absolutePath + File.separator
    }

    private fun getMiniAppTempPath(context: Context): String {
        return MiniStorage.getMiniAppTempDir(
            context,
            app.appId,
            app.userId
        ).absolutePath + File.separator
    }

    private fun getMiniAppSettingPath(context: Context): String {
        return MiniStorage.getMiniAppSettingDir(
            context,
            app.appId,
            app.userId
        ).absolutePath + File.separator
    }

    private fun getMiniAppUsrPath(context: Context): String {
        return MiniStorage.getMiniAppUsrDir(
            context,
            app.appId,
            app.userId
        ).absolutePath + File.separator
    }

    fun getLocalFile(filePath: String?): File? {
        if (filePath.isNullOrEmpty()) {
            return null
        }
        var localPath: String? = null
        if (filePath.startsWith("p4file://")) {
            val subPath = filePath.substring("p4file://".length)
            when {
                subPath.startsWith("tmp_") -> {
                    return fileInside(getP4TempFile(subPath), tempPath)
                }
                subPath.startsWith("store_") -> {
                    return fileInside(getP4StoreFile(subPath), storePath)
                }
                subPath.startsWith("usr") -> {
                    return fileInside(getP4UsrFile(subPath.substring(3)), usrPath)
                }
            }
        } else if (filePath.startsWith("file://")) {
            localPath = filePath.substring("file://".length)
        }
        if (localPath != null) {
            return fileInStorage(File(localPath))
        } else if (filePath.contains(':')) {
            return null
        } else {
            return fileInStorage(File(filePath))
        }
    }

    /**
     * Tries the temp, store and usr directories in that order and returns the first match.
     */
    private fun fileInStorage(file: File): File? {
        return fileInside(file, tempPath) ?: fileInside(file, storePath) ?: fileInside(file, usrPath)
    }

    /**
     * Compares canonical paths so that '..' segments or symlinks cannot leave basePath, e.g.
     * tmp_../../x is rejected, and the added separator stops a sibling like /data/tmp2 matching
     * /data/tmp. Returns the original, non-canonical file, or null if canonicalisation throws.
     */
    private fun fileInside(file: File, basePath: String): File? {
        return try {
            val base = File(basePath).canonicalFile
            val target = file.canonicalFile
            if (target == base || target.path.startsWith(base.path + File.separator)) file else null
        } catch (e: java.io.IOException) {
            null
        }
    }

    /**
     * Adds the tmp_ prefix when missing, so a.png and tmp_a.png name the same file.
     */
    fun getP4TempFile(filePath: String): File {
        val fileName = if (filePath.startsWith("tmp_")) filePath else "tmp_${filePath}"
        return File(tempPath, fileName)
    }

    fun getP4StoreFile(filePath: String): File {
        val fileName = if (filePath.startsWith("store_")) filePath else "store_${filePath}"
        return File(storePath, fileName)
    }

    fun getP4UsrFile(filePath: String): File {
        return File(usrPath, filePath)
    }

    fun getP4FileUrl(file: File): String {
        if (file.path.startsWith(tempPath)) {
            val name = file.path.substring(tempPath.length)
            val fileName = if (name.startsWith("tmp_")) name else "tmp_${name}"
            return "p4file://${fileName}"
        } else if (file.path.startsWith(storePath)) {
            val name = file.path.substring(storePath.length)
            val fileName = if (name.startsWith("store_")) name else "store_${name}"
            return "p4file://${fileName}"
        } else if (file.path.startsWith(usrPath)) {
            // The separator after usr reaches getP4UsrFile as a leading separator once
            // getLocalFile strips the three letters.
            return "p4file://usr${File.separator}${file.path.substring(usrPath.length)}"
        } else {
            return Uri.fromFile(file).toString()
        }
    }

    fun isP4FileUrl(path: String): Boolean {
        return path.startsWith("p4file://")
    }

    fun isP4TempFileUrl(path: String): Boolean {
        return path.startsWith("p4file://tmp_")
    }

    fun isP4StoreFileUrl(path: String): Boolean {
        return path.startsWith("p4file://store_")
    }

    fun isP4UsrFileUrl(path: String): Boolean {
        return path.startsWith("p4file://usr")
    }

    /**
     * Deletes the direct entries of the temp directory and logs each result; listFiles returns
     * null for a missing directory, so nothing happens then.
     */
    fun clearTempFiles() {
        val files = File(tempPath).listFiles()
        files?.forEach {
            MiniSDK.d(TAG, "clearTempFiles: $it ${it.delete()}")
        }
    }

}
