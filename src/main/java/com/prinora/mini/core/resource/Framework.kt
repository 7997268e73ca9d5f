/*
 * Keeps a framework zip on local storage and picks which copy a caller gets: a built-in asset copy
 * checked against a fixed MD5, or an online package described by app info. A call to syncFramework
 * first tries a debug override, then loads app info from a persisted JSON file or from the app
 * info service. It then reuses or downloads the zip the info names, and weighs it against the
 * built-in pack by version, build version and build time. Shared state is set once by init
 * (application, frameworkDir); cleanup of old zips stops once hasRequestPack is set;
 * builtinExpired remembers an earlier choice of the online pack.
 */
package com.prinora.mini.core.resource

import android.app.Application
import android.content.Context
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.MiniSDK.d
import com.prinora.mini.MiniSDK.e
import com.prinora.mini.MiniSDK.runOnSubThread
import com.prinora.mini.core.app.meta.MiniAppInfo
import com.prinora.mini.core.app.meta.MiniVersions
import com.prinora.mini.service.IAppInfoService
import com.prinora.mini.utils.MiniFileMD5
import com.prinora.mini.utils.MiniHttpClient
import com.prinora.mini.utils.MiniServices
import com.prinora.mini.utils.MiniStorage
import com.prinora.mini.utils.closeAll
import com.prinora.mini.utils.closeQuietly
import com.prinora.mini.utils.copyFrom
import com.prinora.mini.utils.md5
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * 框架的生命周期管理，同步管理等
 */
object Framework {
    private const val TAG = "Framework"

    /**
     * Set once by init from the application context; the safe cast leaves it null when that
     * context is not an Application, and then asset copies and downloads cannot run.
     */
    internal var application: Application? = null
    /**
     * compareAndSet lets only the first caller run the init body, even when several threads call
     * init at once.
     */
    private val initTag = AtomicBoolean()
    private var frameworkDir:String? = null

    /**
     * Null until a choice is made; true after the online pack won, false after a fallback to the
     * built-in pack, and true makes later syncs skip the built-in comparison.
     */
    internal var builtinExpired:Boolean? = null              //built-in expired and should use pack from network

    fun init(context: Context){
        if(!initTag.compareAndSet(false, true)){
            return
        }

        d(TAG, "init")

        application = context.applicationContext as? Application
        frameworkDir = MiniStorage.getFrameworkDir(context).absolutePath

        // Runs off the caller's thread: first old zips are pruned, then the built-in zip is
        // extracted; its bundle is closed at once because only the file on disk is wanted here.
        runOnSubThread {
            cleanExpiredBundles()
            syncBuiltInFramework(context)?.let { it.mainBundle.close() }      //only prepare file
        }
    }

    /**
     * 清理条件：存在多个文件
     */
    private fun cleanExpiredBundles() {
        // Nothing is deleted once a framework request has started or while a mini app is on the
        // stack, so zips are not removed during a sync or while an app is open.
        if(hasRequestPack.get() || !MiniSDK.isAppStackEmpty()){
            return
        }

        val dir = frameworkDir ?: return

        val now = System.currentTimeMillis()
        var existBundleNotExpired = false
        // The filter returns only deletion candidates: framework-*.zip files older than 7 days
        // (604,800,000 ms), never the built-in zip name. A file modified 2 days ago is kept and
        // only sets existBundleNotExpired; one modified 8 days ago is selected. A file with a
        // future timestamp, or exactly 7 days old, is not selected.
        val files = File(dir).listFiles { f ->
            val name = f.name
            when{
                 !name.startsWith("framework-") -> false
                 !name.endsWith(".zip") -> false
                 name == "framework-6332b47f789abc5a61b28a3317ddfb65.zip" -> false
                 now > f.lastModified()
                         && (now - f.lastModified() < 7 * 24 * 60 * 60 * 1000L /* 7d */)
                 -> {
                     existBundleNotExpired = true
                     false
                 }
                else -> now - f.lastModified() > 7 * 24 * 60 * 60 * 1000L // 7d
            }
        }

        files?.also {
            // Sorting by modification time puts the newest candidate last, which the removal below
            // depends on.
            if(it.size > 1) {
                it.sortBy { f -> f.lastModified() }
            }
        }

        // Checked again because a sync or an app may have started while the directory was listed.
        if(hasRequestPack.get() || !MiniSDK.isAppStackEmpty()){
            return
        }

        // If a recent zip exists, every old candidate is deleted. Otherwise the newest old one is
        // spared, and one or zero candidates means nothing is deleted. For example, with
        // candidates aged 10, 9 and 8 days and no recent zip, the 8-day file stays and the other
        // two go.
        files?.toMutableList()?.also { arr ->
            if(!existBundleNotExpired){
                if(arr.size <= 1){
                    return
                }
                arr.removeAt(arr.lastIndex)     //保留最新的，哪怕过了保留时长
            }

            for(f in arr){
                // Rechecked before each delete, so pruning stops as soon as a request begins.
                if(hasRequestPack.get() || !MiniSDK.isAppStackEmpty()){
                    return
                }
                d(TAG, "clean: $f")
                f.delete()
            }
        }
    }

    /**
     * Set once the service returns valid info; after that, syncFrameworkAppInfo tries the
     * persisted JSON before asking the service again.
     */
    private val hasSyncByAppInfo = AtomicBoolean()
    /**
     * Set at the start of syncFramework and never cleared in this object, so cleanup is skipped
     * for the rest of the process after the first request.
     */
    private val hasRequestPack = AtomicBoolean()

    /**
     * 同步框架（同步）
     * @return null if fail
     */
    @Synchronized
    fun syncBuiltInFramework(context:Context): MiniPack? {
        // Initialising here ensures frameworkDir exists before the path is built. The method is
        // synchronized on the object, so the init-time call and later syncs never copy the asset
        // into the same file at once.
        if(application == null){
            init(context)
        }

        d(TAG, "sync framework by built-in zip: [2025-08-12 15:30:13] 6332b47f789abc5a61b28a3317ddfb65")

        // The file name is fixed by the built-in hash, and cleanExpiredBundles excludes this name.
        val file = File(frameworkDir, "framework-6332b47f789abc5a61b28a3317ddfb65.zip")
        // An existing copy is reused only when its MD5 matches; a mismatch, such as a partial
        // copy, falls through and the asset is copied over it again.
        if(file.exists()) {
            val md5 = MiniFileMD5.of(file)
            d(TAG, "exists md5: $md5")
            if ("6332b47f789abc5a61b28a3317ddfb65" == md5) {
                d(TAG, "sync framework exists md5 ok")
                return MiniPack("framework", MiniBundle(file, md5))
            }
        }

        try {
            // If application is null nothing is copied. An IOException is only logged, and the MD5
            // check below then decides the result.
            application?.assets?.open("mini/framework.zip")?.also { ins ->
                copyFrom(file, ins)
                closeQuietly(ins)
            }
        } catch (e: IOException){
            e(TAG, e.message)
        }

        // A missing file gives an empty string, which never matches, so the result is null.
        val md5 = if(file.exists()) MiniFileMD5.of(file) else ""
        d(TAG, "new file md5: $md5")
        return if ("6332b47f789abc5a61b28a3317ddfb65" == md5) {
            d(TAG, "sync framework md5 ok")
            MiniPack("framework", MiniBundle(file, md5))
        } else {
            d(TAG, "sync framework fail")
            null
        }
    }

    /**
     * Debug-only override: overwrite.md5 holds a hash, and the zip named by that hash is used only
     * if its MD5 equals the text and it contains script/service.js. The returned pack is flagged
     * overwrite; a rejected bundle is closed.
     */
    private fun checkOverwrite(): MiniPack? {
        // Comparing with true treats a null debug flag as release.
        if(MiniSDK.isDebug() != true){
            return null
        }
        val file = File(frameworkDir, "overwrite.md5")
        if(!file.exists()){
            return null
        }

        val md5 = try { file.readText() } catch (e: Exception){
            e.printStackTrace(); null
        }

        if (md5.isNullOrEmpty()) {
            return null
        }

        val zipFile = File(frameworkDir, "framework-${md5}.zip")
        if (!zipFile.exists()) {
            return null
        }

        val md5of = if(zipFile.exists()) MiniFileMD5.of(zipFile) else ""

        if (md5of == md5) {
            d(TAG, "overwrite: $zipFile")
            val pack = MiniPack("framework", MiniBundle(zipFile, md5of))
            pack.overwrite = true
            if(pack.mainBundle.exists("script/service.js")){
                return pack
            } else {
                pack.mainBundle.close()
            }
        }
        return null
    }

    /**
     * 框架同步：获取线上框架包，若内置包版本更高且构建时间更晚则回退到内置包，
     * 获取失败时使用内置包；线上框架包信息来自网络时写入文件
     */
    @AnyThread
    fun syncFramework(context: Context, minVersion:String, callback: (MiniPack?)->Unit) {
        // Marks a request as started so that pruning of old zips stops.
        hasRequestPack.set(true)

        if(application == null){
            init(context)
        }

        // A valid debug override is returned without any network or built-in comparison.
        val debugPack = checkOverwrite()
        if (null != debugPack) {
            callback(debugPack)
            return
        }

        d(TAG, "sync framework: min = $minVersion")

        // Filled in by syncFrameworkAppInfo: true when the info came from the persisted file,
        // which decides below whether to write it back.
        val appInfoFromLocal = AtomicBoolean()

        // When no app info can be had, or its package cannot be obtained, the built-in pack is
        // returned, and that may itself be null.
        syncFrameworkAppInfo(minVersion, appInfoFromLocal){ info ->

            if(info == null){
                d(TAG, "sync framework fail by built-in")
                callback(syncBuiltInFramework(context))
                return@syncFrameworkAppInfo
            }


            d(TAG, "sync appInfo ok: ${info.appVersion}")
            syncFrameworkByInfo(info) { pack ->

                if(null == pack){
                    d(TAG, "sync framework fail by built-in")
                    callback(syncBuiltInFramework(context))
                    return@syncFrameworkByInfo
                }

                // Once the online pack has won in this process, it is returned directly without
                // the built-in comparison.
                if(builtinExpired == true){
                    d(TAG, "built-in expired, use online framework")
                    callback(pack)
                    return@syncFrameworkByInfo
                }

                // Only info from the network is written out, on a worker thread with no delay.
                if(appInfoFromLocal.get() == false) {
                    //app info came from network, persist it
                    runOnSubThread({ writeFrameworkAppInfoToFile(info) }, 0)
                }


                // If the built-in pack cannot be produced, the block is skipped and the online
                // pack wins.
                val builtinPack = syncBuiltInFramework(context)
                builtinPack?.run {
                    d(TAG, "built-in pack: [${this.mainBuildTime}]")
                    d(TAG, "service pack: [${pack.mainBuildTime}]")

                    // A positive result means the built-in pack was built later than the online
                    // one.
                    val timeResult = this.mainBuildTimeMillis.compareTo(pack.mainBuildTimeMillis)
                    d(TAG, "built-in pack: ${this.mainVersion}")
                    d(TAG, "service pack: ${pack.mainVersion}")
                    val versionResult = this.mainVersions.compareTo(pack.mainVersions)
                    //fall back only when built-in is newer in both version and build time
                    if(versionResult > 0 && timeResult > 0){
                        e(TAG, "fallback to built-in for too low version")
                        pack.mainBundle.close()     //no need for out-of-date
                        builtinExpired = false
                        callback(this)
                        return@syncFrameworkByInfo
                    }

                    // For equal versions, a higher build version plus a later build time selects
                    // the built-in pack. With equal build versions, a later built-in build time
                    // alone is enough.
                    if(versionResult == 0) {    //version the same, compare build version
                        d(TAG, "built-in pack: ${this.mainBuildVersion}")
                        d(TAG, "service pack: ${pack.mainBuildVersion}")
                        val buildVersionResult =
                            this.mainBuildVersions.compareTo(pack.mainBuildVersions)
                        if (buildVersionResult > 0 && timeResult > 0) {
                            e(TAG, "fallback to built-in for too low build version")
                            pack.mainBundle.close()
                            builtinExpired = false
                            callback(this)
                            return@syncFrameworkByInfo
                        }

                        if (buildVersionResult == 0 && timeResult > 0) {
                            e(TAG, "fallback to built-in for too old build time")
                            pack.mainBundle.close()
                            builtinExpired = false
                            callback(this)
                            return@syncFrameworkByInfo
                        }
                    }
                    // The online pack won, so the built-in bundle is closed and builtinExpired is
                    // set so later syncs skip this comparison.
                    this.mainBundle.close()
                }

                d(TAG, "sync framework ok by service")
                builtinExpired = true
                callback(pack)
            }
        }
    }

    /**
     * 同步框架（异步）
     */
    @WorkerThread
    internal fun syncFrameworkByInfo(appInfo:MiniAppInfo?, callback: (MiniPack?)->Unit){
        // Without app info or a bundle URL there is nothing to fetch, and the result is null.
        val url = appInfo?.mainBundleUrl
        if(appInfo == null || url.isNullOrEmpty()){
            callback(null)
            return
        }

        // A missing MD5 becomes an empty string; the cache check then fails, and no downloaded
        // file can match it.
        val md5 = appInfo.mainBundleMd5 ?: ""
        val file = File(frameworkDir, "framework-$md5.zip")
        // A cached zip with the right hash is reused without downloading; if it lacks
        // script/service.js the result is null and no download is tried.
        if(file.exists() && md5.isNotEmpty() && md5 == MiniFileMD5.of(file)){
            val bundle = MiniBundle(file, md5)
            if(bundle.exists("script/service.js")) {
                callback(MiniPack("framework", bundle))
            } else {
                e(TAG, "file not exists: framework script/service.js")
                bundle.close()
                callback(null)
            }
            return
        }

        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        MiniHttpClient.enqueue(request, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e(TAG, "onFailure: ${call.request()} $e")
                callback(null)
            }

            override fun onResponse(call: Call, response: Response) {
                var tmp:File? = null
                var ins:InputStream? = null
                var os:OutputStream? = null
                try {
                    // A fresh uuid gives each download its own temp file, so concurrent downloads
                    // do not write to the same file.
                    val uuid = MiniSDK.uuid() + ".zip"
                    tmp = application?.let { File(MiniStorage.getFrameworkTempDir(it), "tmp_${uuid}") }
                    // The response body is streamed into the temp file; any exception resets tmp
                    // to null, so the hash check below fails.
                    ins = response.body?.byteStream()
                    os = FileOutputStream(tmp)
                    ins?.copyTo(os)
                } catch (err:Exception){
                    err.printStackTrace()
                    tmp = null
                } finally {
                    closeAll(ins, os)
                }

                val tmpFile = tmp
                // The temp file must match the expected MD5 before it may replace anything at the
                // final path.
                if(tmpFile != null && md5 == md5(tmpFile)) {
                    // Another sync may have produced the target meanwhile; a valid one is used as
                    // is, and a corrupt one is deleted so the rename can succeed.
                    if(file.exists()){
                        //文件已存在可能要（简单）覆盖
                        if(md5 == MiniFileMD5.of(file)){    //md5文件校验
                            val target = MiniBundle(file, md5)
                            if(target.exists("script/service.js")) {
                                callback(MiniPack("framework", target))
                            } else {
                                e(TAG, "file not exists: framework script/service.js")
                                target.close()
                                callback(null)
                            }
                            return
                        } else {
                            //文件存在但不完成，说明文件可能被损坏
                            file.delete()   //需要删除，否则rename会失败
                        }
                    }

                    // After the rename the file is hashed again; a failed rename, a mismatch or a
                    // missing script/service.js all end in null.
                    if(tmpFile.renameTo(file) && md5 == MiniFileMD5.of(file)){
                        val target = MiniBundle(file, md5)
                        if(target.exists("script/service.js")) {
                            callback(MiniPack("framework", target))
                            return
                        }
                        e(TAG, "file not exists: framework script/service.js")
                        target.close()
                    }
                    callback(null)
                    return
                }

                // A temp file with the wrong hash is deleted and the result is null.
                d(TAG, "download file check md5 error: $md5")
                tmpFile?.delete()
                callback(null)
            }
        })
    }

    /**
     * Synchronized writer for framework-appInfo.json; nothing is written when the info or its
     * infoData is null, and write errors are only logged.
     */
    @Synchronized
    internal fun writeFrameworkAppInfoToFile(miniAppInfo: MiniAppInfo?){
        d(TAG, "write appInfo: ${miniAppInfo?.appVersion}")
        miniAppInfo?.infoData?.also {
            try {
                File(frameworkDir, "framework-appInfo.json").writeText(it.toString())
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * A missing or unreadable file throws, and both that and an empty file give null.
     */
    @AnyThread
    internal fun readFrameworkAppInfoFromFile(): MiniAppInfo? {
        val appInfo = try {
            val content = File(frameworkDir, "framework-appInfo.json").readText()
            if(content.isNotEmpty()){
                MiniAppInfo.from(JSON.parseObject(content))
            } else {
                null
            }
        } catch (e: Exception){
            e.printStackTrace()
            null
        }

        d(TAG, "read appInfo from file: ${appInfo?.appVersion}")
        return appInfo
    }

    /**
     * 同步框架信息
     */
    private fun syncFrameworkAppInfo(minVersion:String, appInfoFromLocal: AtomicBoolean, callback: (MiniAppInfo?) -> Unit){
        // After the service has answered once in this process, persisted info is reused if its
        // version is at least minVersion. A missing file gives -1 and falls through; for example,
        // file version 1.2.0 with minVersion 0.0.1 is accepted.
        if(hasSyncByAppInfo.get()){     //avoid unnecessary change to new pack
            val appInfo = readFrameworkAppInfoFromFile()
            val result = appInfo?.appVersions?.compareTo(MiniVersions(minVersion)) ?: -1
            if(result >= 0){
                d(TAG, "sync appInfo from file: ${appInfo?.appVersion} >= $minVersion")
                appInfoFromLocal.set(true)
                callback(appInfo)
                return
            }
        }

        // In offline mode null is returned, which makes syncFramework use the built-in pack.
        if(MiniSDK.settings.getBooleanValue("offlineMode")){
            d(TAG, "offline mode: framework app info get null")
            callback(null)
            return
        }

        // With no service registered, the persisted info is used, and it may be null.
        val service = MiniServices.appInfoService.value
        if(service == null){
            appInfoFromLocal.set(true)
            val appInfo = readFrameworkAppInfoFromFile()
            callback(appInfo)
        } else {
            service.queryAppInfo("framework", JSONObject(), object: IAppInfoService.AppInfoCallback {
                override fun callback(statusCode: Int, appInfo: JSONObject?) {
                    // Valid info is passed on even when it is below minVersion; that case is only
                    // logged.
                    val info = MiniAppInfo.from(appInfo)
                    if(info != null && info.ok){
                        hasSyncByAppInfo.set(true)
                        appInfoFromLocal.set(false)
                        d(TAG, "sync appInfo from service: ${info.appVersion}")

                        if(info.appVersions.compareTo(MiniVersions(minVersion)) < 0){
                            e(TAG, "${info.appVersion} < $minVersion")
                        }
                        callback(info)
                    } else {
                        // A failed or invalid service answer falls back to the persisted info.
                        appInfoFromLocal.set(true)
                        val localInfo = readFrameworkAppInfoFromFile()
                        callback(localInfo)
                    }
                }
            })
        }
    }

    /**
     * 启动完成后操作
     */
    fun onStartupComplete(context: Context){
        // Deferred by 1000 ms onto a worker thread so that it runs after startup.
        runOnSubThread({ doOnStartupComplete(context) }, 1000)
    }

    private fun doOnStartupComplete(context:Context){
        // Uses the lowest version bound, so any persisted info at version 0.0.1 or higher is
        // accepted. It reads four files from the chosen bundle, logs their contents only in debug
        // builds, then closes the bundle.
        syncFramework(context, "0.0.1") { pack ->
            pack?.mainBundle?.also {
                val appjson = it.readText("app.json")
                if(MiniSDK.isDebug() == true) {
                    d(TAG, "app.json: $appjson")
                }
                val css = it.readText("css/index.css")
                if(MiniSDK.isDebug() == true) {
                    d(TAG, "index.css: $css")
                }
                val service = it.readText("script/service.js")
                if(MiniSDK.isDebug() == true) {
                    d(TAG, "service.js: $service")
                }
                val script = it.readText("script/view.js")
                if(MiniSDK.isDebug() == true) {
                    d(TAG, "view.js: $script")
                }
                it.close()
            }
        }
    }
}
