/*
 * Reports analytics events for the diabetes risk-prediction flow. Each public function stands for
 * one page event and calls the private post with a fixed action type, action name and page id.
 * post fills an extension record with the source, the tab and the current launch and session ids,
 * turns it into JSON, and passes it to BuryPointManager together with the source page id and the
 * current time. Only the result-page events take a source, and only the entry-page events take a
 * tab. All other events send source 0 and an empty tab.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

import android.view.MotionEvent
import android.view.View
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DiabetesTrackExtendInfo
import com.tormeria.common.log.LogUtils

/**
 * 糖尿病风险预测埋点统一上报。
 *
 * actionType 为 "exposure"（曝光）或 "click"（点击）。
 * 结果页统一使用 pageId diabeteresult，由 source 区分来源。
 */
object DiabetesRiskTracker {
    /**
     * These are the values meant for the source argument of the result-page events. Every other
     * event sends 0.
     */
    const val RESULT_SOURCE_MANUAL = 1
    const val RESULT_SOURCE_UPLOAD = 2

    // -- 预测入口页 --
    fun predictExposure(tab: String = "") = post("exposure", "diabetepredict_exposure", "diabete", 0, tab)
    fun predictClick(tab: String = "") = post("click", "diabetepredict_click", "diabete", 0, tab)
    /**
     * The manual-input entry events report under the same page id, diabete, as the predict events,
     * with the caller's tab.
     */
    fun manualInputExposure(tab: String = "") = post("exposure", "diabeteinput_exposure", "diabete", 0, tab)
    fun manualInputClick(tab: String = "") = post("click", "diabeteinput_click", "diabete", 0, tab)

    // -- 生活数据录入页 --
    fun lifeExposure() = post("exposure", "diabetelife_exposure", "diabetelife", 0, "")
    fun lifePageClick() = post("click", "diabetelife_click", "diabetelife", 0, "")
    fun lifeNextClick() = post("click", "diabetelife_next_click", "diabetelife", 0, "")

    // -- 上传入口页 --
    fun insertExposure() = post("exposure", "diabeteinsert_exposure", "diabeteinsert", 0, "")
    fun insertPageClick() = post("click", "diabeteinsert_click", "diabeteinsert", 0, "")
    fun insertUploadClick() = post("click", "diabeteinsert_upload_click", "diabeteinsert", 0, "")
    fun insertEditClick() = post("click", "diabeteinsert_edit_click", "diabeteinsert", 0, "")

    // -- 上传完成页 --
    /** 始终上报上传入口页点击，已有文件时再上报上传完成页点击 */
    fun uploadPageClick(hasFiles: Boolean) {
        // The upload-entry click is sent first and on every call, so when files exist a single
        // call posts two click events.
        insertPageClick()
        if (hasFiles) {
            uploadCompletePageClick()
        }
    }
    fun uploadCompleteExposure() = post("exposure", "diabeteupload_exposure", "diabeteupload", 0, "")
    fun uploadCompletePageClick() = post("click", "diabeteupload_click", "diabeteupload", 0, "")
    fun uploadAiClick() = post("click", "diabeteupload_AI_click", "diabeteupload", 0, "")
    fun uploadEditClick() = post("click", "diabeteupload_edit_click", "diabeteupload", 0, "")

    // -- 血糖录入页 --
    fun gluExposure() = post("exposure", "diabeteglu_exposure", "diabeteglu", 0, "")
    fun gluPageClick() = post("click", "diabeteglu_click", "diabeteglu", 0, "")
    fun gluNextClick() = post("click", "diabeteglu_next_click", "diabeteglu", 0, "")

    // -- 风险评分页 → diabeteLR --
    fun lrExposure() = post("exposure", "diabeteLR_exposure", "diabeteLR", 0, "")
    fun lrPageClick() = post("click", "diabeteLR_click", "diabeteLR", 0, "")
    fun lrAiClick() = post("click", "diabeteLR_AI_click", "diabeteLR", 0, "")

    // -- 结果页（按 source 区分）--
    fun resultExposure(source: Int) = post("exposure", "diabeteresult_exposure", "diabeteresult", source, "")
    /**
     * The source is forwarded as given. Nothing checks it against RESULT_SOURCE_MANUAL or
     * RESULT_SOURCE_UPLOAD.
     */
    fun resultPageClick(source: Int) = post("click", "diabeteresult_click", "diabeteresult", source, "")
    fun resultAskAiClick(source: Int) = post("click", "diabeteresult_askAI_click", "diabeteresult", source, "")

    // -- AI 问答 --
    fun askExposure() = post("exposure", "diabeteask_exposure", "diabeteask", 0, "")
    fun askPageClick() = post("click", "diabeteask_click", "diabeteask", 0, "")

    /** 在视图任意位置抬起手指即视为一次点击，不拦截触摸事件 */
    fun bindPageClick(view: View, onClick: () -> Unit) {
        // A view keeps only one touch listener, so this replaces any touch listener already set on
        // the view.
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) onClick()
            // Returning false leaves the event unconsumed, so the view's own click and scroll
            // handling still run. onClick fires on every ACTION_UP, even one that ends a drag, but
            // never on ACTION_CANCEL.
            false
        }
    }

    private fun post(actionType: String, actionName: String, pageId: String, source: Int = 0, tab: String = "") {
        // The launch and session ids are read from BuryPointManager at send time, so each event
        // carries the ids current when it is posted.
        val ext = DiabetesTrackExtendInfo(
            source = source,
            tab = tab,
            launchId = BuryPointManager.launchId,
            sessionId = BuryPointManager.sessionId,
        )
        val signInSourcePageId = BuryPointManager.sourcePageId
        // The timestamp is taken when post runs, before JSON serialization.
        val eventTime = System.currentTimeMillis()
        val extendInfo = GsonFactory.getSingletonGson().toJson(ext)
        BuryPointManager.postEvent(
            actionType,
            actionName,
            pageId,
            signInSourcePageId,
            eventTime,
            extendInfo,
        )
        // The log is written after postEvent returns and shows only the name, page id, source and
        // tab.
        LogUtils.d(
            "DiabetesRiskTrack",
            "buryPoint actionName=$actionName pageId=$pageId source=$source tab=$tab",
        )
    }
}
