/*
 * Posts the home page AI chat events. Each public method only fixes an action type and name and
 * passes the H5 URL to post. post wraps that URL with the current launch and session ids in an
 * AppletClickExtentInfo, turns it into JSON with the shared Gson, and sends it as a homePage event
 * stamped with the current time.
 */
package com.tormeria.howear.view.home

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.AppletClickExtentInfo
import com.tormeria.common.burypoint.BuryPointManager

/**
 * 首页 AI 群聊 H5 入口的埋点工具，事件携带 [AppletClickExtentInfo]。
 */
object AiChatRoomTracker {

    private fun post(actionType: String, actionName: String, h5Url: String) {
        val ext = AppletClickExtentInfo(
            h5Url,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            actionType, actionName, pageId = "homePage",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(ext)
        )
    }

    fun entryExposure(h5Url: String) {
        post("exposure", "homePage_botChat_exposure", h5Url)
    }

    fun entryClick(h5Url: String) {
        post("click", "homePage_botChat_click", h5Url)
    }

    /**
     * open and loginRedirect are both posted as click events and differ only in their action
     * names.
     */
    fun open(h5Url: String) {
        post("click", "homePage_botChat_open", h5Url)
    }

    fun loginRedirect(h5Url: String) {
        post("click", "homePage_botChat_login_redirect", h5Url)
    }
}
