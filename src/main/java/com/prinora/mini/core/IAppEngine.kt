/*
 * Engine contract that drives an app: lifecycle hooks, access to the service and top page, page
 * event handling and subscription, and back navigation. handlePageEvent must return true when it
 * consumes the event.
 */
package com.prinora.mini.core

import android.content.Intent

import com.alibaba.fastjson.JSONObject

/**
 * App引擎
 */
interface IAppEngine {
    /**
     * 引擎类型
     */
    val engineType: Int

    /**
     * 生命周期是否生效
     */
    val lifecycleEnabled: Boolean

    fun onServiceReady()

    fun onResume()

    fun onPause()

    val appService: IAppService?

    val topPageId: Int

    val pageCount: Int

    val topPage: IPage?

    /**
     * Page事件处理，如果处理了必须返回true
     */
    fun handlePageEvent(event: String, params: JSONObject): Boolean

    fun subscribePageHandler(event: String, params: String?, viewIds: IntArray?)

    fun onRelaunchByUser()

    fun onNewIntent(intent: Intent?)

    fun onBackPressed(): Boolean

    fun requestGoHomeOnBack(): Boolean

    companion object {
        /**
         * Engine type codes reported by engineType.
         */
        const val WEB_ENGINE = 0x01
        const val WEB_PLUS_ENGINE = 0x02
        const val WEB_MIXED_ENGINE = 0x03
    }
}
