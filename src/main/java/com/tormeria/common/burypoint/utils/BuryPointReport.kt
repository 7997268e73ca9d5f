/*
 * Posts the home page's first data-load timing once, until isFirstLoadedReport is set back to
 * true. The first call sends a data_load event with seconds since launch. It also sends an
 * app_stability event with the same interval in milliseconds, the cache-load time and the request
 * cost, all read from CacheManager; later calls return at once.
 */
package com.tormeria.common.burypoint.utils

import com.google.gson.Gson
import com.tormeria.common.burypoint.AppDataLoadExtendInfo
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ViewRenderStabilityExtendInfo
import com.tormeria.common.storage.CacheManager

object BuryPointReport {
    var isFirstLoadedReport = true

    fun imagesLoadedBuryPointReport() {
        if (!isFirstLoadedReport) {
            return
        }
        // The flag is cleared before any event is built, so a repeated call skips both events.
        isFirstLoadedReport = false
        val launchCurrentTime = CacheManager.getLong("app_launch_current_time")
        // Elapsed milliseconds since the stored launch time; for example, a launch at 10000 and
        // now 13400 give 3400, sent as 3 in data_load and as 3400 in the stability event.
        val totalTimeMills = System.currentTimeMillis() - launchCurrentTime
        // When isCacheLoad is true, the stability event repeats the total time as its cache-load
        // value, otherwise it sends 0 there.
        val isCacheLoad = CacheManager.getBoolean("isCacheLoad")
        //data_load
        val dataLoadExtend = AppDataLoadExtendInfo(
            totalTimeMills / 1000,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "data_load",
            "homePage_data_load",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(dataLoadExtend)
        )
        // 首页加载稳定性数据
        val viewRenderStabilityExtendInfo = ViewRenderStabilityExtendInfo(
            totalTimeMills,
            if (isCacheLoad) totalTimeMills else 0,
            CacheManager.getLong("requestCost"),
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "app_stability",
            "viewRender_stability",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(viewRenderStabilityExtendInfo)
        )
    }
}
