package com.tormeria.feature.device.dial

import com.tormeria.common.burypoint.BuryPointManager
import org.json.JSONObject

/**
 * Bury points of the dial ladder (tiered price) promotion on the dial detail page and its
 * next-tier dialog: each event carries the caller's fields (null ones left out) with the launch
 * and session ids, under the detail page's page id.
 */
object DialLadderTracker {

    private const val PAGE_ID = "deviceModule_watch_home_classify_watchdetail"

    fun click(actionName: String, params: Map<String, Any?>) = post("click", actionName, params)

    fun exposure(actionName: String, params: Map<String, Any?>) = post("exposure", actionName, params)

    private fun post(actionType: String, actionName: String, params: Map<String, Any?>) {
        val extendInfo = JSONObject()
        params.forEach { (key, value) -> if (value != null) extendInfo.put(key, value) }
        extendInfo.put("launchId", BuryPointManager.launchId)
        extendInfo.put("sessionId", BuryPointManager.sessionId)
        BuryPointManager.postEvent(
            actionType,
            actionName,
            PAGE_ID,
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            extendInfo.toString()
        )
    }
}
