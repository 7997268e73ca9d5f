/*
 * Fetches a remote JSON config for the blind-box popup, keeps it in memory for five minutes, and
 * exposes typed getters with fixed fallbacks. Every getter goes through getConfig, which blocks
 * the calling thread on a network request when the cache is empty or expired. A failed fetch keeps
 * whatever config was last loaded. A separate check reports whether a device is stored and
 * connected.
 */
package com.tormeria.feature.device.dial

import android.util.Log

import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.device.dial.api.BlindBoxApiHolder
import com.tormeria.feature.device.dial.js.BlindBoxNetLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.json.JSONObject

import kotlin.jvm.JvmStatic

/**
 * 盲盒下发态开关配置 Helper
 *
 * 通过接口获取后台配置，控制盲盒入口本地弹窗的显示逻辑。
 * 缓存 5 分钟，避免重复请求。
 *
 * 依赖: BlindBoxApiHolder
 */
object BlindBoxConfigHelper {
    private const val TAG = "BlindBoxConfig"

    private var config: JSONObject? = null
    /**
     * Stays 0 until the first success; since config is then still null, the first call always
     * fetches.
     */
    private var lastFetchTime: Long = 0
    private const val CACHE_TTL = 5 * 60 * 1000L  // 5 分钟缓存

    /** 获取配置（自动缓存） */
    fun getConfig(): JSONObject? {
        val now = System.currentTimeMillis()
        // Cache hit: loaded at t, a call at t+299 999 ms returns the cached object, while one at
        // t+300 000 ms fetches again.
        if (config != null && (now - lastFetchTime) < CACHE_TTL) return config
        try {
            BlindBoxNetLog.req(TAG, "GET", "/auth/blindBox/config")
            // runBlocking holds the caller's thread until the IO-dispatched request finishes.
            val result = runBlocking(Dispatchers.IO) {
                BlindBoxApiHolder.service.blindBoxConfig()
            }
            BlindBoxNetLog.resp(TAG, "GET", "/auth/blindBox/config", result.code, result.msg, result.data)
            // Only a successful, non-null response replaces the cache; otherwise lastFetchTime is
            // unchanged, so the next call retries and meanwhile any stale config is returned.
            if (result.isSuccess && result.data != null) {
                // If data is not a Map, the cast throws and is handled below like a network
                // failure.
                config = JSONObject(result.data as Map<*, *>)
                lastFetchTime = now
                Log.w(TAG, ">>> config loaded: $config")
            }
        } catch (e: Exception) {
            BlindBoxNetLog.fail(TAG, "GET", "/auth/blindBox/config", e)
            Log.w(TAG, ">>> config fetch failed: ${e.message}")
        }
        return config
    }

    /**
     * With no config or a missing key, each getter falls back to false or its default text.
     */
    fun isEnabled(): Boolean = getConfig()?.optBoolean("enabled", false) ?: false
    fun shouldShowPopup(): Boolean = getConfig()?.optBoolean("showPopup", false) ?: false
    fun shouldShowAfterPurchase(): Boolean = getConfig()?.optBoolean("showAfterPurchase", false) ?: false
    fun getPopupTitle(): String = getConfig()?.optString("popupTitle", "表盘盲盒上线啦") ?: "表盘盲盒上线啦"
    fun getPopupDesc(): String = getConfig()?.optString("popupDesc", "随机抽取精选表盘") ?: "随机抽取精选表盘"
    fun getPopupBtnText(): String = getConfig()?.optString("popupBtnText", "去看看") ?: "去看看"

    /**
     * 检查设备是否就绪。
     * @param showToast 为 true 时，未就绪则给出 toast 提示
     */
    @JvmStatic
    @JvmOverloads
    fun isDeviceReady(showToast: Boolean = true): Boolean {
        // Ready only when a current device is stored and the device service also reports a
        // connection.
        val ready = DeviceDao.getCurrentDevice() != null && ServiceManager.getDeviceService().isConnected
        if (!ready && showToast) {
            ToastUtils.showToast("当前处于未连接状态，请先连接设备")
        }
        return ready
    }
}
