/*
 * Fetches the app info for a start and delivers the result through finish rather than the return
 * value, which is null on every path. A start without a pinned version first reuses AppInfoCache,
 * and offline mode reads a bundled asset. Otherwise the app info service is queried
 * asynchronously, and its callback finishes the task. Successful unversioned responses are written
 * back to the cache, and finish also records timing and reports the outcome to the app's tracker.
 */
package com.prinora.mini.core.app.startup.task

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.meta.AppInfoCache
import com.prinora.mini.core.app.meta.MiniAppInfo
import com.prinora.mini.core.app.startup.StartupTask
import com.prinora.mini.service.IAppInfoService
import com.prinora.mini.utils.MiniServices
import kotlin.io.readText

class AppInfoRequestTask(app: MiniApp) : StartupTask<MiniAppInfo?>(app) {
    companion object {
        private const val TAG = "AppInfoRequestTask"
        const val VERSION = "version"
    }

    override val async: Boolean
        get() = true

    override fun call(): MiniAppInfo? {

        app.track.timeline.appInfoBegin = SystemClock.elapsedRealtime()

        val appId = app.appId

        // Only unversioned starts may use the cache, since it holds whatever version was last
        // fetched without one.
        if (app.startParams.version.value.isEmpty()) {
            //使用当前缓存里面最新的appInfo
            val appInfo = AppInfoCache.getInfo(appId)
            if (appInfo != null) {
                finish(MiniAppInfo.from(appInfo))
                return null
            }
        }

        if (MiniSDK.settings.getBooleanValue("offlineMode")) {
            MiniSDK.d(TAG, "offline mode: $appId")
            finish(requestBuiltInAppInfo())
            return null
        }

        // Without a registered service the task finishes with null rather than waiting.
        val service: IAppInfoService? = MiniServices.appInfoService.value
        if (service == null) {
            finish(null)
            return null
        }

        val jsonObject = JSONObject()
        val version = app.startParams.version.value
        if (version.isNotEmpty()) {
            jsonObject.put("version", version)
        }

        service.queryAppInfo(appId, jsonObject, object : IAppInfoService.AppInfoCallback {
            override fun callback(statusCode: Int, appInfo: JSONObject?) {
                app.track.appInfoHttpCode = statusCode
                val info = MiniAppInfo.from(appInfo)
                //没有指定版本，就要把当前版本的appInfo缓存起来
                if (app.startParams.version.value.isEmpty() && appInfo != null && info?.ok == true) {
                    AppInfoCache.putInfo(appId, appInfo)
                    AppInfoCache.putName(appId, info.appName)
                }

                // For the app id demoapp only, a failed or not-ok response is replaced by a
                // placeholder info with version 1.0.0 and empty data.
                if (appId == "demoapp") {
                    if (appInfo == null || (null == info || !info.ok)) {
                        //请求失败时使用默认的appInfo
                        val fallbackInfo = MiniAppInfo(appId, appId, "1.0.0", JSONObject())
                        finish(fallbackInfo)
                        return
                    }
                }

                finish(info)
            }
        })

        return null
    }

    /**
     * Reads this.result after super.finish so the tracker gets the stored value, and stamps the
     * end time on every path that finishes.
     */
    override fun finish(result: Any?) {
        super.finish(result)
        app.track.timeline.appInfoEnd = SystemClock.elapsedRealtime()
        app.track.onAppInfoComplete(this.result)
    }

    /**
     * Reads mini/<appId>.json from the assets; any read or parse error yields null instead of
     * failing the task.
     */
    private fun requestBuiltInAppInfo(): MiniAppInfo? {
        val appId = app.appId
        return try {
            val input = app.context.assets.open("mini/$appId.json")
            val text = input.reader().use { it.readText() }
            if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "request builtin: $appId $text")
            val appInfoJSON = JSON.parseObject(text)
            val appInfo = MiniAppInfo.from(appInfoJSON)
            //没有指定版本，就要把当前版本的appInfo缓存起来
            if (app.startParams.version.value.isEmpty() && appInfoJSON != null && appInfo?.ok == true) {
                AppInfoCache.putInfo(appId, appInfoJSON)
                AppInfoCache.putName(appId, appInfo.appName)
            }
            appInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
