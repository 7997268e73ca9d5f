/*
 * Loads the app info saved by an earlier start from the settings directory and offers it as this
 * task's result. It does so only when the file is fresh and the matching main bundle zip is
 * already on disk with the expected MD5. Callers can hook onExistCache to react as soon as a
 * usable cached copy is found.
 */
package com.prinora.mini.core.app.startup.task

import com.alibaba.fastjson.JSON
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.meta.MiniAppInfo
import com.prinora.mini.core.app.startup.StartupTask
import com.prinora.mini.utils.MiniFileMD5
import java.io.File

class AppInfoPreloadTask(app: MiniApp) : StartupTask<MiniAppInfo>(app) {
    companion object {
        private const val TAG = "AppInfoPreloadTask"
        /**
         * Seven days in milliseconds; AppInfoSaveTask refreshes the file's modified time, so an
         * unchanged file stays loadable.
         */
        private const val APP_INFO_EXPIRED_TIME = 604800000L
    }

    /**
     * Read once on first access, so the file checks run at most once per task instance.
     */
    val existAppInfo: MiniAppInfo? by lazy { readAppInfoFile() }

    var onExistCache: (MiniAppInfo) -> Unit = {}

    override fun call(): MiniAppInfo? {
        val appInfo = existAppInfo
        if (appInfo != null) onExistCache(appInfo)
        MiniSDK.d(TAG, "appInfo file content exists: ${appInfo != null}")
        return appInfo
    }

    private fun readAppInfoFile(): MiniAppInfo? {
        val file = File(app.storage.settingPath, "app-info.json")
        if (file.exists()) {
            val lastModified = file.lastModified()
            //过7天没有更新就不加载
            if (System.currentTimeMillis() - lastModified > APP_INFO_EXPIRED_TIME) {
                MiniSDK.w(TAG, "exists app info file but expired: ${app.appId}")
                return null
            }
            val content = try {
                file.readText()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (content.isNullOrEmpty()) return null
            val appId = app.appId

            val appInfo = try {
                MiniAppInfo.from(JSON.parseObject(content))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // A parse failure, a null result or a missing main bundle URL all mean there is no
            // usable cache.
            if (appInfo?.mainBundleUrl.isNullOrEmpty()) {
                return null
            }

            //检测聚合包是否下载，主包md5是否正确
            val zipFile = File(
                app.storage.sourcePath,
                "$appId-${appInfo?.mainBundleMd5}.zip"
            )
            // The zip name embeds the expected MD5, e.g. appId-abc.zip for md5 abc, and the file's
            // computed MD5 must also equal it.
            if (!zipFile.exists() || appInfo?.mainBundleMd5 != MiniFileMD5.of(zipFile)) {
                return null
            }
            return appInfo
        }
        return null
    }
}
