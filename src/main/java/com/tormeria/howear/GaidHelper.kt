package com.tormeria.howear

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.tormeria.common.log.LogUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * GAID (Google 广告标识符) 获取工具
 *
 * 使用方式：
 *   在 Application 或 MainActivity 中调用 [initGaid]
 *   ```
 *   GaidHelper.initGaid(this) { gaid ->
 *       // gaid 已就绪
 *   }
 *   ```
 *   之后随时访问 [gaid] 取到已获取的值（可能为空字符串，表示尚未成功获取）
 */
object GaidHelper {

    private const val TAG = "GaidHelper"

    /** 已获取的 GAID，默认空字符串 */
    var gaid: String = ""
        private set

    /**
     * 异步获取 GAID，并缓存到 [gaid]
     *
     * 内部在 Dispatchers.IO 中执行，避免阻塞主线程。
     *
     * @param context 任意 Context，内部转为 applicationContext 使用
     * @param callback 可选回调，在主线程回传获取到的 GAID（空字符串表示获取失败）
     */
    fun initGaid(context: Context, callback: ((String) -> Unit)? = null) {
        // The coroutine can outlive the caller, so only the application context is captured, never
        // an Activity.
        val appCtx = context.applicationContext
        // GlobalScope is not tied to any lifecycle. Each call starts its own fetch, and the fetch
        // that finishes last sets gaid.
        GlobalScope.launch(Dispatchers.IO) {
            val result = fetchGaid(appCtx)
            // A failed fetch becomes "", so gaid is never null and "" always means no ID.
            val safeGaid = result?.first ?: ""
            gaid = safeGaid

            // These branches only choose a log line. The callback gets safeGaid in every case.
            if (result == null) {
                LogUtils.d(TAG, "GAID 获取失败，无 GMS / 网络异常")
            } else if (result.second) {
                LogUtils.d(TAG, "用户开启限制广告跟踪，ID=${safeGaid}")
            } else {
                LogUtils.d(TAG, "GAID 获取成功: ${safeGaid}")
            }

            // 在主线程回调（若调用方是 Activity 可直接操作 UI）
            withContext(Dispatchers.Main) {
                // Runs on the main thread even on failure, with "".
                callback?.invoke(safeGaid)
            }
        }
    }

    // ─────────────────────── 内部实现 ───────────────────────

    /**
     * 同步（在 IO 线程）向 Google Play Services 请求广告 ID
     *
     * @return Pair(id, limitEnabled)，null 表示 GMS 不可用或发生异常
     */
    private fun fetchGaid(context: Context): Pair<String, Boolean>? {
        return try {
            // AdvertisingIdClient.getAdvertisingIdInfo 是 @WorkerThread 的阻塞调用，
            // 必须在 IO 线程调用，不可在主线程执行。
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // A null id from GMS becomes "" here. The limit-tracking flag is only used for
            // logging.
            Pair(info.id ?: "", info.isLimitAdTrackingEnabled)
        } catch (e: GooglePlayServicesNotAvailableException) {
            LogUtils.d(TAG, "设备无 Google 服务: ${e.message}")
            null
        } catch (e: GooglePlayServicesRepairableException) {
            LogUtils.d(TAG, "Google 服务需修复/更新: ${e.message}")
            null
        } catch (e: IOException) {
            LogUtils.d(TAG, "GAID 网络异常: ${e.message}")
            null
        } catch (e: Exception) {
            LogUtils.e(TAG, "GAID 获取异常: ${e.message}")
            null
        }
    }
}
