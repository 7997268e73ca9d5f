/*
 * Routes events published by the service script to the app. A few exact event names get their own
 * handling. Any other name that starts with "custom_event_" is forwarded through
 * app.notifyPageSubscribeHandler to the pages listed in viewIds. The service-ready event records a
 * timeline mark, initialises app config from params and then calls app.onServiceReady, in that
 * order. Data-change events also call app.onHomeReady while the home page is not yet marked ready.
 */
package com.prinora.mini.core.engine

import android.os.SystemClock
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IPublishBridge
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.utils.toIntArray

class AppPublishBridge(val app: MiniApp) : IPublishBridge {

    companion object {
        private const val TAG = "AppPublishBridge"
    }

    override fun publish(event: String, params: String?, viewIds: String?) {
        MiniSDK.d(TAG, "publish: $event $viewIds $params")

        // Branches are tested top to bottom, so exact names win over the canvas test, which wins
        // over the prefix test. Because the canvas test uses contains, a name like
        // "x_custom_event_canvas" is still forwarded.
        when {
            event == "custom_event_serviceReady" -> {
                // 引擎启动初始化业务线程
                onEventServiceReady(params)
            }
            event == "custom_event_appDataChange" -> {
                // 页面数据变更，首页未就绪时通知首页就绪
                onEventAppDataChanged(event, params, viewIds)
                // The data is forwarded first; onHomeReady runs after it on every data change for
                // as long as homeReady reads false.
                if (!app.appStatus.homeReady) {
                    app.onHomeReady()
                }
            }
            event == "custom_event_H5_LOG_MSG" -> {
                // 调试日志
                MiniSDK.d(TAG, "custom_event_H5_LOG_MSG: $params")
            }
            event == "custom_event_jsError" -> {
                // jsError 上报
                app.track.onServiceJsError(params)
            }
            event == "custom_event_vConsoleHide" -> {
                app.onServiceCustomEvent(event, params)
            }
            event.contains("custom_event_canvas") -> {
                // SERVICE CANVAS 消息
                onEventAppDataChanged(event, params, viewIds)
            }
            event.startsWith("custom_event_") -> {
                onEventAppDataChanged(event, params, viewIds)
            }
            else -> {
                // Names without the prefix are only logged and reach no page.
                MiniSDK.e(TAG, "publish: $event, please use 'custom_event_' prefix with it.")
            }
        }
    }

    /**
     * 引擎启动初始化业务线程
     */
    private fun onEventServiceReady(params: String?) {
        // 纪录引擎启动初始化业务线程执行完成
        app.track.timeline.appServiceEnd = SystemClock.elapsedRealtime()
        // 初始化全局配置
        app.appConfig.initConfig(params)
        // 发送service ready事件
        app.onServiceReady()
    }

    /**
     * The viewIds string is turned into page ids by toIntArray before it is handed to the app's
     * page subscribers.
     */
    private fun onEventAppDataChanged(event: String, params: String?, viewIds: String?) {
        app.notifyPageSubscribeHandler(event, params, viewIds.toIntArray())
    }

}
