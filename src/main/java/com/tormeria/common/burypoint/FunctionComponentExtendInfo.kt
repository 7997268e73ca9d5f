/*
 * Describes a function component popup exposure by component ID and name; both are mutable, so
 * toString shows their current values with the launch and session IDs.
 */
package com.tormeria.common.burypoint

// 功能组件弹窗曝光
class FunctionComponentExtendInfo(
    var componentId: String,// 组件ID
    var componentName: String,// 组件名称
    launchId: String,
    sessionId: String,
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        return "FunctionComponentExtendInfo(componentId=$componentId, componentName=$componentName, launchId=$launchId, sessionId=$sessionId)"
    }

}
