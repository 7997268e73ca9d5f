/*
 * Holds two nullable lists of function components, one for device functions and one for
 * third-party functions.
 */
package com.tormeria.common.storage.model

class HomePageFunctionComponentModel {
    var equipmentFunctionList: List<FunctionComponentModel>? = null// 个人中心设备功能
    var functionList: List<FunctionComponentModel>? = null // 个人中心三方能功能
}
