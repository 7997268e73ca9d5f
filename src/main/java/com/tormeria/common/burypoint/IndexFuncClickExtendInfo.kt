/*
 * Describes a click on a my-app icon by function type, app ID and app name, all mutable, with
 * launch and session IDs passed to BaseExtendInfo; toString prints all five.
 */
package com.tormeria.common.burypoint

// 我的应用icon点击
class IndexFuncClickExtendInfo(
    var type: String,// 功能type
    var myAppId: String,// 我的应用ID
    var my_app_name: String,// 我的应用名称
    launchId: String,
    sessionId: String,
) :
    BaseExtendInfo(launchId, sessionId) {
    override fun toString(): String {
        return "IndexFuncClickExtendInfo(type=$type, myAppId=$myAppId, my_app_name=$my_app_name, launchId=$launchId, sessionId=$sessionId)"
    }
}
