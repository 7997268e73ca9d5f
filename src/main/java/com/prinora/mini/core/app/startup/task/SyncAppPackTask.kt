/*
 * Resolves the application's zip package during startup and reports it through finish rather than
 * through the return value. call first uses the pack produced by CheckOverwriteTask. Without one,
 * it downloads from the AppInfoSaveTask result's mainBundleUrl, or falls back to a zip bundled in
 * the app's assets. Both sources store the zip under storage.sourcePath as "<appId>-<md5>.zip" and
 * reuse that file when its MD5 already matches. Fresh bytes go to a temp file and are renamed into
 * place only after the MD5 check passes. track.appZipFrom records "local" or "remote" only when it
 * is still unset.
 */
package com.prinora.mini.core.app.startup.task

import android.os.SystemClock
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.meta.MiniAppInfo
import com.prinora.mini.core.app.startup.StartupTask
import com.prinora.mini.core.resource.MiniBundle
import com.prinora.mini.core.resource.MiniPack
import com.prinora.mini.utils.MiniFileMD5
import com.prinora.mini.utils.MiniHttpClient
import com.prinora.mini.utils.MiniServices
import com.prinora.mini.utils.closeAll
import com.prinora.mini.utils.closeQuietly
import com.prinora.mini.utils.copyFrom
import com.prinora.mini.utils.md5
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * 同步应用压缩包
 */
internal class SyncAppPackTask(app: MiniApp) : StartupTask<MiniPack>(app) {

    companion object {
        private const val TAG = "SyncAppPackTask"
    }

    override val async: Boolean
        get() = true

    /**
     * Always returns null. The download branch calls finish later from its callback, after call
     * has returned, and every other branch calls finish before returning.
     */
    override fun call(): MiniPack? {
        app.track.timeline.appZipBegin = SystemClock.elapsedRealtime()
        val appId = app.appId
        // scheduler is nullable, so both looked-up results may be null. A null appInfo sends
        // control to the builtin fallback.
        val appInfoTask = scheduler?.findTaskByClass(AppInfoSaveTask::class.java)
        val appInfo = appInfoTask?.result
        val checkOverwriteTask = scheduler?.findTaskByClass(CheckOverwriteTask::class.java)
        val overwritePack = checkOverwriteTask?.result
        var appPack: MiniPack? = overwritePack
        if (appPack == null) {
            if (appInfo != null && !appInfo.mainBundleUrl.isNullOrEmpty()) {
                // The task's result arrives only when this callback fires, so call returns at once
                // without finishing.
                updateAppPack(appInfo) { pack ->
                    finish(pack)
                }
                return null
            } else {
                // Passing null places no MD5 constraint on the builtin bundle.
                appPack = requestBuiltinAppPack(null)
                if (appPack != null) {
                    MiniSDK.d(TAG, "doInBackground by builtin: $appId -> $appPack")
                    if (app.track.appZipFrom == null) {
                        app.track.appZipFrom = "local"
                    }
                }
            }
        }
        // The overwrite pack and the builtin pack must both contain service.html, or the task
        // finishes with null.
        if (checkAppPackServiceHtml(appPack)) {
            finish(appPack)
        } else {
            finish(null)
        }
        return null
    }

    /**
     * Returns true only when the main bundle's file exists and holds service.html. If the file
     * exists but lacks service.html, the bundle is closed. A null bundle or a missing file returns
     * false without closing anything.
     */
    private fun checkAppPackServiceHtml(appPack: MiniPack?): Boolean {
        val service = appPack?.mainBundle
        if (service != null && service.file != null && service.file!!.exists()) {
            if (service.exists("service.html")) {
                return true
            } else {
                MiniSDK.e(TAG, "service not exists: ${appPack.appId} service.html")
                service.close()
            }
        }
        return false
    }

    /**
     * Answers through callback: synchronously for an empty URL, a valid cached file or offline
     * mode, and otherwise from MiniHttpClient's response or failure handler. A pack served from
     * the cached file is not checked for service.html here.
     */
    fun updateAppPack(appInfo: MiniAppInfo, callback: (MiniPack?) -> Unit) {
        val appId = app.appId
        val url = appInfo.mainBundleUrl
        if (url.isNullOrEmpty()) {
            return callback(null)
        }
        val md5 = appInfo.mainBundleMd5 ?: ""

        // The name embeds the expected MD5, so a new bundle version maps to a new file. For
        // example, appId "a1" with md5 "ff" gives "a1-ff.zip".
        val sourceFile = File(app.storage.sourcePath, "$appId-$md5.zip")
        if (sourceFile.exists() && md5 == MiniFileMD5.of(sourceFile)) {
            if (app.track.appZipFrom == null) {
                app.track.appZipFrom = "local"
            }
            return callback(MiniPack(appId, MiniBundle(sourceFile, md5)))
        }
        // In offline mode the network is never tried, and a missing or stale cached file yields
        // null.
        if (MiniSDK.settings.getBooleanValue("offlineMode")) {
            MiniSDK.d(TAG, "offline mode: $appId, error no built in")
            return callback(null)
        }
        MiniHttpClient.enqueue(Request.Builder().url(url).get().build(),
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        MiniSDK.e(TAG, "onFailure: ${call.request()} $e")
                        callback(null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        var tempFile: File? = null
                        var inputStream: InputStream? = null
                        var outputStream: FileOutputStream? = null
                        try {
                            // The HTTP code is recorded and the body is copied whatever the
                            // status. A body that doesn't match the expected MD5 is then rejected
                            // by the check below.
                            app.track.appZipHttpCode = response.code
                            val tempFileName = "${MiniSDK.uuid()}.zip"
                            tempFile = app.storage.getP4TempFile(tempFileName)
                            inputStream = response.body?.byteStream()
                            outputStream = FileOutputStream(tempFile)
                            inputStream?.copyTo(outputStream)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Clearing tempFile makes the MD5 check fail, so a copy that threw is
                            // never used.
                            tempFile = null
                        } finally {
                            closeAll(inputStream, outputStream)
                        }
                        val check = tempFile != null && md5 == tempFile.md5()
                        if (check) {
                            // sourceFile is checked again because it may have been written since
                            // the first check. A matching file is used as is; otherwise it is
                            // deleted so the temp file can take its name.
                            if (sourceFile.exists()) {
                                if (md5 == MiniFileMD5.of(sourceFile)) {
                                    if (app.track.appZipFrom == null) {
                                        app.track.appZipFrom = "local"
                                    }
                                    return callback(MiniPack(appId, MiniBundle(sourceFile, md5)))
                                }
                                sourceFile.delete()
                            }
                            // A failed rename reports null. A renamed file whose MD5 no longer
                            // matches reaches the bare return below.
                            if (tempFile!!.renameTo(sourceFile)) {
                                if (md5 == MiniFileMD5.of(sourceFile)) {
                                    if (app.track.appZipFrom == null) {
                                        app.track.appZipFrom = "remote"
                                    }
                                    val appPack = MiniPack(appId, MiniBundle(sourceFile, md5))
                                    // A downloaded pack must contain service.html, the same rule
                                    // call applies to the other sources.
                                    if (checkAppPackServiceHtml(appPack)) {
                                        return callback(appPack)
                                    }
                                    return callback(null)
                                }
                            } else {
                                return callback(null)
                            }
                            return
                        }
                        MiniSDK.d(TAG, "download file check md5 error: $md5")
                        tempFile?.delete()
                        callback(null)
                    }
                })
    }

    /**
     * Copies assets "mini/<appId>.zip" into the source cache. Returns null when no builtin service
     * exists, when it has no MD5 for this app, or when a non-empty checkMD5 differs from that MD5.
     */
    fun requestBuiltinAppPack(checkMD5: String?): MiniPack? {
        val appId = app.appId
        val builtinAppService = MiniServices.builtinAppService.value
        if (builtinAppService == null) {
            return null
        }

        val builtInMd5 = builtinAppService.getAppBundleMD5(appId)
        if (builtInMd5.isNullOrEmpty()) {
            return null
        }
        if (!checkMD5.isNullOrEmpty() && checkMD5 != builtInMd5) {
            return null
        }
        val appSourceFile = File(app.storage.sourcePath, "$appId-$builtInMd5.zip")
        // A cached file with the builtin MD5 is returned without touching the assets.
        if (appSourceFile.exists() && builtInMd5 == MiniFileMD5.of(appSourceFile)) {
            MiniSDK.d(TAG, "hit builtin app cache file: $appId $builtInMd5")
            return MiniPack(appId, MiniBundle(appSourceFile, builtInMd5))
        }

        val tempFileName = "${MiniSDK.uuid()}.zip"
        val tempFile = app.storage.getP4TempFile(tempFileName)

        var inputStream: InputStream? = null
        try {
            // An IOException is only logged. Whatever was copied is then rejected by the MD5
            // comparison below.
            inputStream = app.context.assets.open("mini/$appId.zip")
            tempFile.copyFrom(inputStream)
        } catch (e: IOException) {
            MiniSDK.e(TAG, e.message)
        } finally {
            inputStream?.closeQuietly()
        }
        if (builtInMd5 != tempFile.md5()) {
            MiniSDK.d(TAG, "builtin temp file check md5 error: $builtInMd5")
            tempFile.delete()
            return null
        }
        // Any file already here failed the MD5 check above, so it is removed before the rename.
        if (appSourceFile.exists()) {
            appSourceFile.delete()
        }
        // Null results both from a failed rename and from a renamed file whose MD5 differs.
        if (tempFile.renameTo(appSourceFile)) {
            if (builtInMd5 == MiniFileMD5.of(appSourceFile)) {
                return MiniPack(appId, MiniBundle(appSourceFile, builtInMd5))
            }
        }
        return null
    }
}
