/*
 * Builds analytics events for the home page and the recovery page, and hands each one to
 * BuryPointManager through the single private post helper. The public functions fix the action
 * type, action name and page id, and some put extra fields into a JSONObject. post then adds the
 * current source page and the current time, and serialises the extra fields, sending "{}" when
 * there are none.
 */
package com.tormeria.feature.health.bodyindex

import com.tormeria.common.burypoint.BuryPointManager
import org.json.JSONObject

/** 体验指数域埋点封装（通路由 [BuryPointManager] 承担）。 */
internal object BodyIndexTracker {

    fun homeExposure(actionName: String) = post("exposure", actionName, "homepage")

    fun homeClick(actionName: String) = post("click", actionName, "homepage")

    fun homeExtend(actionType: String, actionName: String, extend: JSONObject?) =
        post(actionType, actionName, "homepage", extend)

    /**
     * A null score is sent as an empty string under "score", so the key is present either way.
     */
    fun recoveryScoreClick(score: Int?) =
        homeExtend("click", "recovery_click", JSONObject().put("score", score ?: ""))

    /**
     * The caller picks the key that holds name. For example, position 2, field "card" and name
     * "sleep" give {"position":2,"card":"sleep"}.
     */
    fun homeSlot(actionType: String, actionName: String, position: Int, field: String, name: String) =
        homeExtend(actionType, actionName, JSONObject().put("position", position).put(field, name))


    fun tabClick(side: String) = homeExtend("click", "tab_click", JSONObject().put("position", side))


    /** 输入状态条曝光。 */
    fun sleepBoxEnter() = post("enter", "sleepinput_box_enter", "homepage")

    /** 输入状态条离开（SDK `exit`）。 */
    fun sleepBoxExit() = post("exit", "sleepinput_box_exit", "homepage")

    /** 睡眠输入面板点击：`actionName` 取值见各调用方。`extend` 为附加字段。 */
    fun sleepBoxClick(actionName: String, extend: JSONObject? = null) =
        post("click", actionName, "homepage", extend)

    /** 打开恢复力独立页 */
    fun recoveryEnter() = post("enter", "recovery_enter", "recovery")

    /** 离开恢复力独立页 */
    fun recoveryExit() = post("exit", "recovery_exit", "recovery")

    /** 问号点击弹出说明 */
    fun recoveryInfoClick() = post("click", "recovery_info_click", "recovery")

    fun recoveryIndicator(position: Int, name: String) = post(
        "click",
        "recovery_indicator",
        "recovery",
        JSONObject().put("position", position).put("indicator", name),
    )

    /**
     * Indexes 0 to 3 map to period labels. Any other index is sent as its own digits, so 5 is sent
     * as "5".
     */
    fun recoveryPeriod(index: Int) {
        val period = when (index) {
            0 -> "week"
            1 -> "month"
            2 -> "6month"
            3 -> "year"
            else -> index.toString()
        }

        post(
            "click", "recovery_period_click", "recovery",
            JSONObject().put("period", period)
        )
    }

    /** 恢复力图表名 → camelCase 图表标识。 */
    fun recoveryChart(chartName: String) {
        // Chart names not listed here are passed through unchanged as the chart id.
        val chartId = when (chartName) {
            "静息心率" -> "minHeartRate"
            "血氧饱和度" -> "minSpo2"
            "睡眠表现" -> "sleepPerformance"
            "睡眠连续性" -> "sleepContinuity"
            else -> chartName
        }
        post("click", "recovery_chart_click", "recovery", JSONObject().put("chart", chartId))
    }

    /**
     * sourcePageId is read when each event is posted, not when the tracker is created.
     */
    private fun post(actionType: String, actionName: String, pageId: String, extend: JSONObject? = null) {
        BuryPointManager.postEvent(
            actionType = actionType,
            actionName = actionName,
            pageId = pageId,
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = extend?.toString() ?: "{}",
        )
    }
}
