/*
 * Builds the home page AI group chat H5 URL for the current environment, decides whether the entry
 * is shown, and opens the page in the H5 container. open needs both a login and a non-empty uid;
 * if either is missing it posts a login redirect event through AiChatRoomTracker and navigates to
 * the login page. When both are present it opens the page with HTTP auth for the shared host and a
 * fixed background color, then posts the open event.
 */
package com.tormeria.howear.view.home

import android.content.Context
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config

/**
 * 首页 AI 群聊入口：H5 URL 构造、可见性判断与打开（未登录时跳转登录页）。
 * 埋点上报由 AiChatRoomTracker 处理。
 */
object AiChatRoomEntrance {

    private const val TAG = "botChat"

    private const val H5_URL_PRO = "https://ai-chat.example/model-chat/index.html"
    private const val H5_URL_TEST = "https://ai-chat.example/dev2/model-chat/index.html"

    // Basic Auth（正式 / 测试环境共用）
    private const val AUTH_HOST = "ai-chat.example"
    private const val AUTH_USER = "YOUR_AUTH_USER"
    private const val AUTH_PASS = "YOUR_AUTH_PASSWORD"

    /**
     * The hex literal is larger than Int.MAX_VALUE, so Kotlin types it as Long; toInt() keeps the
     * same ARGB bits as the Int color the web view expects.
     */
    private const val WEB_BG_COLOR = 0xFFFCFAF8.toInt()

    /**
     * 当前环境的 H5 基础 URL（测试环境用 test，否则用 pro）。
     */
    fun getH5BaseUrl(): String = if (EvnMgr.isTest()) H5_URL_TEST else H5_URL_PRO

    /**
     * 入口是否开启：当前一律返回 false，仅记录 AB 配置日志。
     */
    fun isEnabled(): Boolean {
        // Both AB values are read only for this log line, with defaults false and empty string,
        // and never affect the result.
        LogUtils.i(TAG, "isEnabled: false, overseas=true, abKey=superAppOtherPageConfig/enableBotChat, abBoolean=${NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/enableBotChat", false)}, abRaw=${NorthStarABManager.getABTestValue("superAppOtherPageConfig/enableBotChat", "")}")
        return false
    }

    fun open(context: Context) {
        val baseUrl = getH5BaseUrl()
        if (!UserDao.hasLogin()) {
            AiChatRoomTracker.loginRedirect(baseUrl)
            Navigator.start(context, "/appPage/login")
            return
        }
        // A logged-in state can still lack a uid, and the uid is required in the query string, so
        // a null or empty uid takes the same login path as no login.
        val userId = UserDao.getUid().takeIf { it.isNullOrEmpty().not() }
        if (userId == null) {
            AiChatRoomTracker.loginRedirect(baseUrl)
            Navigator.start(context, "/appPage/login")
            return
        }
        // For uid 123 this gives the base URL followed by ?userId=123&inApp=1.
        val url = "$baseUrl?userId=$userId&inApp=1"

        ServiceManager.getH5Service().open(
            context, H5Config.Builder()
                .setUrl(url)
                .setTitle(context.getString(R.string.home_ai_chat_room))
                .setShowTitle(false)
                .setWebBackgroundColor(WEB_BG_COLOR)
                .setShowPageLoading(true)
                .setHttpAuth(AUTH_HOST, AUTH_USER, AUTH_PASS)
                .isFinish(true)
                .build()
        )
        // The open event carries the base URL, not the full URL with the uid, and is posted only
        // after the H5 service call returns.
        AiChatRoomTracker.open(baseUrl)
    }
}
