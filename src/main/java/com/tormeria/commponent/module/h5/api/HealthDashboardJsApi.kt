/*
 * Gives a web page health data and a few native actions under the JS name "healthDashboard". The
 * data calls (health data, scene config, 7-day history) load on the IO dispatcher and build JSON.
 * They then switch to Main and hand a page function name and its argument to callJs. The page
 * therefore gets results later, through onHealthData, onSceneConfig and onHealthHistory, not as
 * return values. saveScene and jumpNativeFunction pass the page's raw string on to
 * HealthDashboardRepository, and goBack finishes the host only when mContext is an Activity.
 */
package com.tormeria.commponent.module.h5.api

import android.app.Activity
import android.webkit.JavascriptInterface

import com.tormeria.common.EventMgr
import com.tormeria.commponent.module.h5.JsApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * 健康仪表盘 JS交互主类
 * JS 调用此类方法 → Kotlin 处理 → callJsMethodEvent 回传数据
 */
class HealthDashboardJsApi : JsApi() {

    override fun getName(): String = "healthDashboard"

    // 通过 callJsMethodEvent 调用页面 JS 方法，参数以单引号包裹
    private fun callJs(functionName: String, json: String) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again: a'b\c becomes a'b\\c and then a\'b\\c. That stays one JS string
        // literal inside the single quotes added below.
        val escaped = json.replace("\\", "\\\\").replace("'", "\\'")
        // The event carries a Pair of function name and quoted argument, and its subscriber runs
        // the actual JS call.
        EventMgr.callJsMethodEvent.post(functionName to "'$escaped'")
    }

    /**
     * JS端获取健康数据
     * → JS: healthDashboard.getHealthData()
     * 数据来源: HealthDashboardRepository.loadHealthJson()
     * 回传: onHealthData(json)
     */
    @JavascriptInterface
    fun getHealthData() {
        // The bridge call returns at once, and the result arrives later through the onHealthData
        // callback.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // An exception while loading or posting is caught and dropped, so in that case the
                // page gets no onHealthData call at all.
                val json = HealthDashboardRepository.loadHealthJson()
                withContext(Dispatchers.Main) {
                    callJs("onHealthData", json.toString())
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * JS端获取场景配置
     * → JS: healthDashboard.getSceneConfig()
     * 数据来源: HealthDashboardRepository.loadSceneConfig()
     * 回传: onSceneConfig(json)
     */
    @JavascriptInterface
    fun getSceneConfig() {
        GlobalScope.launch(Dispatchers.IO) {
            // There is no try block here, so an exception from loadSceneConfig ends the coroutine
            // without any onSceneConfig callback.
            val config = HealthDashboardRepository.loadSceneConfig()
            // Only these three config fields reach the page.
            val json = JSONObject().apply {
                put("activeScene", config.activeScene)
                put("isConnected", config.isConnected)
                put("locale", config.locale)
            }
            withContext(Dispatchers.Main) {
                callJs("onSceneConfig", json.toString())
            }
        }
    }

    /**
     * JS端保存场景变更
     * ← JS: healthDashboard.saveScene(sceneJson)
     * 存储: HealthDashboardRepository.saveScene()
     */
    @JavascriptInterface
    fun saveScene(json: String) {
        // Nothing is sent back to the page, and the JSON string is passed on without being parsed
        // here.
        GlobalScope.launch(Dispatchers.IO) {
            HealthDashboardRepository.saveScene(json)
        }
    }

    /**
     * JS端返回上一页
     * ← JS: healthDashboard.goBack()
     */
    @JavascriptInterface
    fun goBack() {
        (mContext as? Activity)?.finish()
    }

    /**
     * JS端跳转原生页面
     * ← JS: healthDashboard.jumpNativeFunction(typeJson)
     * 跳转: HealthDashboardRepository.jump()
     */
    @JavascriptInterface
    fun jumpNativeFunction(json: String) {
        // This runs directly on the calling bridge thread, not on a coroutine like the loaders.
        HealthDashboardRepository.jump(mContext, json)
    }

    /**
     * JS端获取最近7天健康趋势数据
     * → JS: healthDashboard.getHealthHistory()
     * 数据来源: HealthDashboardScoreService.getScoreHistory(7)
     * 回传: onHealthHistory(json)
     */
    @JavascriptInterface
    fun getHealthHistory() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The 7 asks for the last seven days.
                val history = HealthDashboardScoreService.getScoreHistory(7)
                val daysArray = JSONArray()
                // Each day map becomes an object with all six keys. A missing key becomes "" for
                // date and weekday and 0 for the numbers, so the page always sees every field.
                for (day in history) {
                    daysArray.put(JSONObject().apply {
                        put("date", day["date"] ?: "")
                        put("weekday", day["weekday"] ?: "")
                        put("score", day["score"] ?: 0)
                        put("steps", day["steps"] ?: 0)
                        put("heartRate", day["heartRate"] ?: 0)
                        put("stress", day["stress"] ?: 0)
                    })
                }
                // The result is wrapped as {"days":[...]}, and an empty history gives {"days":[]}.
                val json = JSONObject().apply { put("days", daysArray) }
                withContext(Dispatchers.Main) {
                    callJs("onHealthHistory", json.toString())
                }
            } catch (e: Exception) { }
        }
    }
}
