/*
 * Chooses which app info the app starts with, based on the preload and request results. It saves a
 * fresh copy of the requested info to disk and starts a background package update when the two
 * versions differ. The chosen info lands in app.appInfo through finish, which calls onComplete and
 * completes the task only when that info is ok.
 */
package com.prinora.mini.core.app.startup.task

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.meta.MiniAppInfo
import com.prinora.mini.core.app.startup.StartupTask
import java.io.File

class AppInfoSaveTask(app: MiniApp) : StartupTask<MiniAppInfo?>(app) {
    companion object {
        private const val TAG = "AppInfoSaveTask"
        const val APP_INFO = "app-info.json"
    }

    var onComplete: (MiniAppInfo?) -> Unit = {}

    override fun call(): MiniAppInfo? {
        val requestTask =
            scheduler?.findTaskByClass(AppInfoRequestTask::class.java)
        val requestAppInfo = requestTask?.result
        // A start pinned to a version skips the cache comparison and the file write entirely.
        if (app.isStartByVersion()) {
            //版本模式-->请求哪个加载哪个
            return requestAppInfo
        }
        val preloadTask =
            scheduler?.findTaskByClass(AppInfoPreloadTask::class.java)
        val preloadAppInfo = preloadTask?.result

        // An ok response with a valid cache starts from the cached copy, whose bundle is already
        // verified. For example, cache 1.0.1 and response 1.0.2 start 1.0.1 and flag an update
        // below. Otherwise the response is used, even a failed one.
        val appInfo =
            if (requestAppInfo != null && requestAppInfo.ok && preloadAppInfo != null) preloadAppInfo
            else requestAppInfo

        if (requestAppInfo != null && appInfo != null) {
            if (appInfo.appVersion != requestAppInfo.appVersion) {
                //请求到的版本不一致-->版本更新
                app.appStatus.hasUpdate = true
                //更新离线包
                MiniSDK.runOnSubThread(
                    {
                        val syncPackTask =
                            scheduler?.findTaskByClass(SyncAppPackTask::class.java)
                        // The callback reports the update as ready only when the new main bundle
                        // file exists, then closes the bundle either way.
                        syncPackTask?.updateAppPack(requestAppInfo) {
                            if (it?.mainBundle?.file?.exists() == true) {
                                app.appStatus.appUpdateStatus = true
                                app.appStatus.notifyAppUpdateReady()
                            } else {
                                app.appStatus.appUpdateStatus = false
                                app.appStatus.notifyAppUpdateFailed()
                            }
                            it?.mainBundle?.close()
                        }
                    }, 500
                )
            }
        }
        if (requestAppInfo != null && !requestAppInfo.infoData.isEmpty() && requestAppInfo.ok) {
            try {
                val file = File(app.storage.settingPath, APP_INFO)
                val newContent = requestAppInfo.infoData.toString()
                val oldContent = preloadAppInfo?.infoData?.toString()
                // An unchanged response only refreshes the modified time, which resets the
                // seven-day expiry checked by AppInfoPreloadTask.
                if (oldContent.isNullOrEmpty() || oldContent != newContent) {
                    file.writeText(newContent)
                } else {
                    file.setLastModified(System.currentTimeMillis())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return appInfo
    }

    override fun finish(result: Any?) {
        if (result != null && result is MiniAppInfo) {
            app.appInfo = result
        }
        onComplete(app.appInfo)

        // A result that is null or not a MiniAppInfo leaves any earlier app.appInfo in place, and
        // that value decides whether the task finishes.
        if (app.appInfo?.ok == true) {
            super.finish(result)
        } else {
            MiniSDK.e(TAG, "appInfo error: ${app.appId}")
        }
    }
}
