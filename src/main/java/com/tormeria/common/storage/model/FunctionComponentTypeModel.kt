/*
 * Groups function components under one device-model type. deepCopy deep-copies each component, so
 * changes to the copy's list or its items do not reach the original.
 */
package com.tormeria.common.storage.model

import com.blankj.utilcode.util.CollectionUtils

/**
 * 设备型号----功能组件
 */
class FunctionComponentTypeModel {
    var id: Int = -1 // 类型id
    var name: String = "" // 类型名称
    var selectType: Int = -1 // 选择模式(0不展示 1单选 2多选)
    var functionList: MutableList<FunctionComponentModel> = ArrayList() // 类型下挂组件
    fun deepCopy(): FunctionComponentTypeModel {
        val functionComponentTypeModel = FunctionComponentTypeModel()
        functionComponentTypeModel.id = id
        functionComponentTypeModel.name = name
        functionComponentTypeModel.selectType = selectType
        // An empty list is replaced with a fresh ArrayList, so the copy never shares the original
        // list.
        functionComponentTypeModel.functionList = if (CollectionUtils.isNotEmpty(functionList)) {
            functionList.map { it.deepCopy() }.toMutableList()
        } else {
            ArrayList()
        }
        return functionComponentTypeModel
    }
}
