/*
 * Sets up mini-app bundle folders in the app's files storage and reads their app.json.
 * extractPresetBundle drives the main path: it reuses a version folder that already passes
 * isVersionDirValid, otherwise recreates the folder, copies the preset zip from assets into it and
 * hands the zip to unzipBundle. unzipBundle extracts through a temporary folder into the zip's own
 * folder, optionally validates the result, and in a finally block deletes the zip and the
 * temporary folder. getLatestVersion scans numbered version folders for the highest valid one.
 * app.json is parsed with Gson into AppJson, from assets or from a file, and updateEntryPageId
 * rewrites it in place.
 */
package com.tormeria.howear.rn.utils

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ZipUtils
import com.tormeria.howear.rn.Constant
import java.io.File
import java.io.FileOutputStream

class BundleUtils {

    companion object {
        private const val TAG = "BundleUtils"
        /**
         * These two names decide whether a version folder is valid in isVersionDirValid;
         * getLatestVersion and the app.json helpers also find files by them.
         */
        private const val BUNDLE_FILE_NAME = "index.android.bundle"
        private const val APP_JSON_FILE_NAME = "app.json"
        /**
         * app.json 数据类：包含名称、appId、appKey、版本号、entryPageId 和页面列表
         */
        data class AppJson(
            val name: String?,
            val appId: String?,
            val appKey: String?,
            val version: Int,
            val entryPageId: Long?,
            val pages: List<String>?
        )

        /**
         * 解析 minApp 版本号
         * 从 assets 中读取 app.json，解析其 version 字段
         */
        fun getVersionFromAssets(context: Context, firmId: String, appId: String): Int? {
            val assetsPath = Constant.getAppJsonPathInAssets(context, firmId, appId)
            /**
             * A null result means the asset could not be opened, read or parsed, since
             * readAppJsonFromAssets turns every error into null.
             */
            val result = readAppJsonFromAssets(context, assetsPath)?.version
            if (result != null) {
                LogUtils.i(TAG, "getVersionFromAssets: firmId=$firmId appId=$appId version=$result")
            } else {
                LogUtils.w(TAG, "getVersionFromAssets: failed to get version for firmId=$firmId appId=$appId")
            }
            return result
        }

        /**
         * 从 assets 中读取并解析 app.json
         */
        private fun readAppJsonFromAssets(context: Context, assetsPath: String): AppJson? {
            // Exceptions from opening, reading or parsing are logged and become null, so callers
            // only ever see failure as a null result.
            return runCatching {
                LogUtils.d(TAG, "readAppJsonFromAssets: reading from assets/$assetsPath")
                context.assets.open(assetsPath).use { inputStream ->
                    val json = inputStream.bufferedReader().use { it.readText() }
                    LogUtils.d(TAG, "readAppJsonFromAssets: json content = $json")
                    // A null parse result is logged as an error but still returned as is.
                    val result = GsonUtils.fromJson(json, AppJson::class.java)
                    if (result != null) {
                        LogUtils.i(TAG, "readAppJsonFromAssets: success, version=${result.version}, appId=${result.appId}")
                    } else {
                        LogUtils.e(TAG, "readAppJsonFromAssets: failed to parse json")
                    }
                    result
                }
            }.onFailure { error ->
                LogUtils.e(TAG, "readAppJsonFromAssets: error reading assets/$assetsPath, ${error.message}")
            }.getOrNull()
        }

        /**
         * 将 assets 中的 minApp 预设包解压到 files 目录
         * @param context 上下文
         * @param firmId 厂商ID
         * @param appId 应用ID
         * @param version 版本号
         * @return 是否成功
         */
        fun extractPresetBundle(context: Context, firmId: String, appId: String, version: Int): Boolean {
            // destDir is built outside runCatching so that onFailure can delete it after an
            // exception.
            val destDir = File(Constant.getAppVersionPathInFiles(context, firmId, appId, version))
            return runCatching {
                val zipName = Constant.getZipName(appId)
                val assetsPath = Constant.getZipPathInAssets(context, firmId, appId)

                LogUtils.i(
                    TAG,
                    "extractPresetBundle: start, firmId=$firmId appId=$appId, version=$version, assetsPath=$assetsPath"
                )

                // 如果目标目录已存在且有效，直接返回
                if (destDir.exists() && isVersionDirValid(destDir)) {
                    LogUtils.i(
                        TAG,
                        "extractPresetBundle: target directory already exists and is valid, skip: ${destDir.absolutePath}"
                    )
                    // This return leaves extractPresetBundle from inside runCatching, so a folder
                    // that already validates is reused without touching the zip asset.
                    return true
                }

                // 如果目录已存在但无效，先删除
                if (destDir.exists()) {
                    LogUtils.d(TAG, "extractPresetBundle: cleaning existing directory: ${destDir.absolutePath}")
                    // A present but invalid folder is wiped so stale files from an earlier attempt
                    // cannot mix with the new extraction.
                    destDir.deleteRecursively()
                }

                // The zip must sit directly inside destDir, because unzipBundle extracts into the
                // zip's parent folder and validates that folder.
                destDir.mkdirs()
                LogUtils.d(TAG, "extractPresetBundle: created target directory: ${destDir.absolutePath}")

                // 将 assets 中的 zip 文件复制到目标目录
                val zipFile = File(destDir, zipName)
                LogUtils.d(TAG, "extractPresetBundle: copying zip from assets to target: ${zipFile.absolutePath}")
                // Both streams are closed by use even if the copy throws; the exception then
                // reaches onFailure, which deletes destDir.
                context.assets.open(assetsPath).use { inputStream ->
                    FileOutputStream(zipFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                LogUtils.d(TAG, "extractPresetBundle: zip file copied, size=${zipFile.length()}")

                // 解压 zip 文件
                if (unzipBundle(zipFile, needValidation = true)) {
                    LogUtils.i(
                        TAG,
                        "extractPresetBundle: success, firmId=$firmId appId=$appId, version=$version, destDir=${destDir.absolutePath}"
                    )
                    true
                } else {
                    LogUtils.e(TAG, "extractPresetBundle: unzip failed, cleaning up")
                    // 解压失败，清理目录
                    if (destDir.exists()) {
                        destDir.deleteRecursively()
                    }
                    false
                }
            }.onFailure { error ->
                LogUtils.e(
                    TAG,
                    "extractPresetBundle: error, firmId=$firmId appId=$appId, version=$version, ${error.message}",
                    error
                )
                // 清理可能创建的目录
                if (destDir.exists()) {
                    destDir.deleteRecursively()
                }
            }.getOrDefault(false)
        }

        /**
         * 从文件中读取 app.json 的原始内容
         */
        fun readAppConfigFromFile(filePath: String): String? {
            // Returns the raw text without parsing. A missing file gives null, but read errors are
            // not caught here and reach the caller.
            val file = File(filePath)
            if (!file.exists()) {
                LogUtils.e(TAG, "readAppJsonFromFile: file not exist: $filePath")
                return null
            }

            LogUtils.d(TAG, "readAppJsonFromFile: reading from $filePath")
            val json = file.readText()
            LogUtils.d(TAG, "readAppJsonFromFile: json content = $json")
            return json
        }

        /**
         * 从文件中读取并解析 app.json
         */
        fun readAppJsonFromFile(filePath: String): AppJson? {
            return runCatching {
                val json = readAppConfigFromFile(filePath)
                LogUtils.d(TAG, "readAppJsonFromFile: json content = $json")
                // This return leaves readAppJsonFromFile directly, so a missing file skips
                // onFailure and is logged only by readAppConfigFromFile.
                if (json == null) return null
                val result = GsonUtils.fromJson(json, AppJson::class.java)
                if (result != null) {
                    LogUtils.i(TAG, "readAppJsonFromFile: success, version=${result.version}, appId=${result.appId}")
                } else {
                    LogUtils.e(TAG, "readAppJsonFromFile: failed to parse json")
                }
                result
            }.onFailure { error ->
                LogUtils.e(TAG, "readAppJsonFromFile: error reading $filePath, ${error.message}")
            }.getOrNull()
        }

        /**
         * 检查版本目录是否有效
         * 有效标准：包含 index.android.bundle 和 app.json 文件，且文件不为空
         * @param versionDir 版本目录
         * @return 是否有效
         */
        fun isVersionDirValid(versionDir: File): Boolean {
            // A valid folder must be a directory holding a non-empty index.android.bundle and a
            // non-empty app.json.
            if (!versionDir.exists() || !versionDir.isDirectory) {
                LogUtils.d(TAG, "isVersionDirValid: directory not exist or not a directory: ${versionDir.absolutePath}")
                return false
            }

            val bundleFile = File(versionDir, BUNDLE_FILE_NAME)
            val appJsonFile = File(versionDir, APP_JSON_FILE_NAME)

            // A zero-length file counts as missing. For example, a 0-byte bundle next to a
            // non-empty app.json yields isValid=false.
            val bundleExists = bundleFile.exists() && bundleFile.length() > 0
            val appJsonExists = appJsonFile.exists() && appJsonFile.length() > 0
            val isValid = bundleExists && appJsonExists

            LogUtils.d(
                TAG,
                "isVersionDirValid: dir=${versionDir.absolutePath}, " +
                    "bundleExists=$bundleExists (${bundleFile.absolutePath}), " +
                    "appJsonExists=$appJsonExists (${appJsonFile.absolutePath}), " +
                    "isValid=$isValid"
            )

            if (!isValid) {
                if (!bundleExists) {
                    LogUtils.w(TAG, "isVersionDirValid: bundle file missing or empty: ${bundleFile.absolutePath}")
                }
                if (!appJsonExists) {
                    LogUtils.w(TAG, "isVersionDirValid: app.json file missing or empty: ${appJsonFile.absolutePath}")
                }
            }

            return isValid
        }

        /**
         * 解压 zip 文件到 zip 同级目录
         * @param zipFile zip 压缩包文件
         * @param needValidation 是否需要校验解压后的目录是否有效（检查 bundle 和 app.json 文件）
         * @return 是否解压成功
         */
        fun unzipBundle(zipFile: File, needValidation: Boolean = true): Boolean {
            // The temporary folder is named unzip and sits inside the zip's own folder. It is
            // declared before try so the finally block can remove it on every path, including
            // early returns.
            val tempDir = File(zipFile.parentFile, "unzip")

            return try {
                LogUtils.i(TAG, "unzipBundle: start, zipFile=${zipFile.absolutePath}, needValidation=$needValidation")

                if (!zipFile.exists()) {
                    LogUtils.e(TAG, "unzipBundle: zip file not exist: ${zipFile.absolutePath}")
                    return false
                }

                val targetDir = zipFile.parentFile
                if (targetDir == null || !targetDir.exists()) {
                    LogUtils.e(TAG, "unzipBundle: target directory not exist")
                    return false
                }

                // 解压到临时目录
                if (tempDir.exists()) {
                    tempDir.deleteRecursively()
                }
                tempDir.mkdirs()
                LogUtils.d(TAG, "unzipBundle: unzipping to temp directory: ${tempDir.absolutePath}")
                ZipUtils.UnZipFolder(zipFile.absolutePath, tempDir.absolutePath)

                // 从临时目录复制所有子目录和文件到目标目录
                LogUtils.d(TAG, "unzipBundle: copying files from unzip directory to target directory")
                // Files in targetDir with the same relative path are overwritten by the extracted
                // ones; files not in the zip stay in place.
                val copied = tempDir.copyRecursively(targetDir, overwrite = true)
                if (!copied) {
                    LogUtils.e(TAG, "unzipBundle: failed to copy files recursively")
                    return false
                }

                // 校验解压后的目录是否有效
                if (needValidation) {
                    // When validation fails, the whole target folder is deleted, not only the
                    // extracted files, so anything else kept beside the zip is removed too.
                    if (!isVersionDirValid(targetDir)) {
                        LogUtils.e(TAG, "unzipBundle: target directory is invalid")
                        // 清理无效的解压结果
                        targetDir.deleteRecursively()
                        return false
                    }
                    LogUtils.i(TAG, "unzipBundle: success with validation, targetDir=${targetDir.absolutePath}")
                } else {
                    LogUtils.i(TAG, "unzipBundle: success, targetDir=${targetDir.absolutePath}")
                }

                true
            } catch (e: Exception) {
                LogUtils.e(TAG, "unzipBundle: error during extraction: ${e.message}", e)
                false
            } finally {
                // 清理临时文件和目录
                if (zipFile.exists()) {
                    // The zip is deleted whether extraction worked or not, so a retry must copy it
                    // in again, as extractPresetBundle does.
                    zipFile.delete()
                }
                if (tempDir.exists()) {
                    tempDir.deleteRecursively()
                }
            }
        }

        /**
         * 获取 app.json 文件路径
         * @param versionDir 版本目录
         * @return app.json 文件路径，如果不存在返回 null
         */
        fun getAppJsonFilePath(versionDir: File): String? {
            // Only existence is checked here, so an empty app.json still returns a path, unlike in
            // isVersionDirValid.
            val appJsonFile = File(versionDir, APP_JSON_FILE_NAME)
            return if (appJsonFile.exists()) {
                LogUtils.d(TAG, "getAppJsonFilePath: found app.json at ${appJsonFile.absolutePath}")
                appJsonFile.absolutePath
            } else {
                LogUtils.w(TAG, "getAppJsonFilePath: app.json not found in ${versionDir.absolutePath}")
                null
            }
        }

        /**
         * 更新 app.json 中的 entryPageId 字段
         * @param versionDir 版本目录
         * @param entryPageId 入口页面ID
         * @return 是否成功
         */
        fun updateEntryPageId(versionDir: File, entryPageId: Long?): Boolean {
            // The early returns below leave the function from inside runCatching; only exceptions
            // from reading, serializing or writing reach onFailure and give false.
            return runCatching {
                val appJsonFile = File(versionDir, APP_JSON_FILE_NAME)
                if (!appJsonFile.exists()) {
                    LogUtils.e(TAG, "updateEntryPageId: app.json not exist in ${versionDir.absolutePath}")
                    return false
                }

                val appJsonPath = appJsonFile.absolutePath
                val appJson = readAppJsonFromFile(appJsonPath)
                if (appJson == null) {
                    LogUtils.e(TAG, "updateEntryPageId: failed to read app.json")
                    return false
                }

                // copy keeps the other five fields. The file is rewritten from AppJson alone, so
                // any key in the original JSON outside those six fields is not written back.
                val updatedAppJson = appJson.copy(entryPageId = entryPageId)
                val json = GsonUtils.toJson(updatedAppJson)
                appJsonFile.writeText(json)
                LogUtils.i(TAG, "updateEntryPageId: success, entryPageId=$entryPageId")
                true
            }.onFailure { error ->
                LogUtils.e(TAG, "updateEntryPageId: error: ${error.message}", error)
            }.getOrDefault(false)
        }

        /**
         * 获取最新版本号
         * @param context 上下文
         * @param firmId 厂商ID
         * @param appId 应用ID
         * @return Pair<当前版本索引文件, 当前版本号>，如果找不到返回 null
         */
        fun getLatestVersion(context: Context, firmId: String, appId: String): Pair<File, Int>? {
            val rootDir = File(Constant.getAppIdPathInFiles(context, firmId, appId))
            if (!rootDir.exists()) {
                LogUtils.d(TAG, "getLatestVersion: root directory not exist: ${rootDir.absolutePath}")
                return null
            }

            // listFiles returns null when the path is not a directory or cannot be read, and
            // isNullOrEmpty treats that like an empty folder.
            val versionDirs = rootDir.listFiles()
            if (versionDirs.isNullOrEmpty()) {
                LogUtils.d(TAG, "getLatestVersion: no version directories found in ${rootDir.absolutePath}")
                return null
            }

            // Starting at 0 means only folders named with a positive integer can win; a folder
            // named 0 or -1 never replaces the start value.
            var latestVersion = 0
            var latestVersionDir: File? = null

            for (dir in versionDirs) {
                if (!dir.isDirectory) continue

                val versionStr = dir.name
                // Non-numeric names such as v2 or unzip are skipped.
                val version = versionStr.toIntOrNull() ?: continue

                // Validation runs only for candidates above the current best. For folders 3, 5 and
                // 7 where 7 lacks its bundle, 7 is logged as invalid and 5 is chosen, whatever
                // order listFiles returns them in.
                if (version > latestVersion) {
                    if (isVersionDirValid(dir)) {
                        latestVersion = version
                        latestVersionDir = dir
                    } else {
                        LogUtils.w(
                            TAG,
                            "getLatestVersion: version dir is invalid, version=$version, path=${dir.absolutePath}"
                        )
                    }
                }
            }

            return if (latestVersionDir != null) {
                // The pair holds the bundle file inside the chosen folder, not the folder itself;
                // validation above already confirmed that the bundle is non-empty.
                val currentVersionBundle = File(latestVersionDir, BUNDLE_FILE_NAME)
                LogUtils.i(
                    TAG,
                    "getLatestVersion: latest version=$latestVersion, bundlePath=${currentVersionBundle.absolutePath}"
                )
                Pair(currentVersionBundle, latestVersion)
            } else {
                LogUtils.d(TAG, "getLatestVersion: no valid version found")
                null
            }
        }

    }
}
