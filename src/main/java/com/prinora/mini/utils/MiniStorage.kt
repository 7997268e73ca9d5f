/*
 * Builds the on-disk layout under the app's internal files directory: mini/framework for shared
 * framework files and mini/app/<appId> for each mini program, with per-user store, temp, setting
 * and usr subdirectories. Every directory getter creates its directory on demand with mkdirs and
 * returns the File whatever mkdirs reports. Directory getters call each other down the tree, so
 * creating a per-user directory also creates the app directory above it.
 */
package com.prinora.mini.utils

import android.content.Context

import java.io.File

object MiniStorage {

    const val SCHEME_FILE = "file://"
    const val SCHEME_P4_FILE = "p4file://"

    const val DIR_USR = "usr"

    /**
     * 临时数据作用域标识
     */
    const val PREFIX_TMP = "tmp_"

    /**
     * 本地数据作用域标识
     */
    const val PREFIX_STORE = "store_"

    /**
     * 小程序 文件存取 根目录
     * @return 根目录path
     */
    fun getMiniRootPath(context: Context): String {
        // Ends with a slash so callers can append segments directly, as getMiniAppPath does with
        // "app/"; a files directory of /data/x/files yields /data/x/files/mini/.
        return context.filesDir.toString() + "/mini/"
    }

    /**
     * 框架根目录
     * @return 框架占用文件路径 File
     */
    fun getFrameworkDir(context: Context): File {
        val file = File(getMiniRootPath(context), "framework")
        // If a regular file already sits at this path, the directory check fails, mkdirs cannot
        // create the directory, and that file's path is still returned.
        if (file.exists() && file.isDirectory) {
            return file
        }
        file.mkdirs()
        return file
    }

    /**
     * 框架目录下临时文件存放目录
     * @return 框架临时文件存放目录 File
     */
    fun getFrameworkTempDir(context: Context): File {
        val file = File(getFrameworkDir(context), "temp")
        // Only existence is checked here, unlike the other getters, so a plain file named temp is
        // returned as is.
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * 小程序存放对应路径
     * @return 小程序存放根目录
     */
    fun getMiniAppPath(context: Context): String {
        return "${getMiniRootPath(context)}app/"
    }

    /**
     *小程序目录
     * @param appId 小程序id
     */
    fun getMiniAppDir(context: Context, appId: String): File {
        // appId is used as a path segment without change, so each distinct id gets its own
        // directory under mini/app/.
        val file = File(getMiniAppPath(context), appId)
        if (file.exists() && file.isDirectory) {
            return file
        }
        file.mkdirs()
        return file
    }

    /**
     *小程序Source目录
     * @param appId 小程序id
     */
    fun getMiniAppSourceDir(context: Context, appId: String): File {
        val file = File(getMiniAppDir(context, appId), "source")
        if (file.exists() && file.isDirectory) {
            return file
        }
        file.mkdirs()
        return file
    }

    /**
     * 小程序，本地缓存数据根目录
     * @param appId 小程序id
     * @param userId 用户id
     */
    fun getMiniAppStoreDir(context: Context, appId: String, userId: String): File {
        val file = File(getMiniAppDir(context, appId), "store")
        if (!file.exists() || !file.isDirectory) {
            file.mkdirs()
        }
        // Each user gets a separate folder, giving mini/app/<appId>/store/<userId>; the temp,
        // setting and usr getters below follow the same two-step pattern.
        val file1 = File(file, userId)
        if (file1.exists() && file1.isDirectory) {
            return file1
        }
        file1.mkdirs()
        return file1
    }

    /**
     * 小程序，运行过程中缓存的临时文件存放目录
     * @param appId 小程序id
     * @param userId 用户id
     */
    fun getMiniAppTempDir(context: Context, appId: String, userId: String): File {
        val file = File(getMiniAppDir(context, appId), "temp")
        if (!file.exists() || !file.isDirectory) {
            file.mkdirs()
        }
        val file1 = File(file, userId)
        if (file1.exists() && file1.isDirectory) {
            return file1
        }
        file1.mkdirs()
        return file1
    }

    /**
     * 小程序，运行设置缓存文件存放目录
     * @param appId 小程序id
     * @param userId 用户id
     */
    fun getMiniAppSettingDir(context: Context, appId: String, userId: String): File {
        val file = File(getMiniAppDir(context, appId), "setting")
        if (!file.exists() || !file.isDirectory) {
            file.mkdirs()
        }
        val file1 = File(file, userId)
        if (file1.exists() && file1.isDirectory) {
            return file1
        }
        file1.mkdirs()
        return file1
    }

    /**
     * 小程序，文件数据存取目录
     * @param appId 小程序id
     * @param userId 用户id
     */
    fun getMiniAppUsrDir(context: Context, appId: String, userId: String): File {
        val file = File(getMiniAppDir(context, appId), DIR_USR)
        if (!file.exists() || !file.isDirectory) {
            file.mkdirs()
        }
        val file1 = File(file, userId)
        if (file1.exists() && file1.isDirectory) {
            return file1
        }
        file1.mkdirs()
        return file1
    }
}
