package com.tormeria.common.network.entity.glasses

import com.tormeria.common.storage.model.FunctionComponentModel

/**
 * 功能列表结果，内容都是[FunctionComponentModel]
 */
data class GlassesFeatureResult(
    val aiApplicationFunctionList: List<FunctionComponentModel> = emptyList(),//AI应用功能项
    val commonFunctionList: List<FunctionComponentModel> = emptyList(),//常用功能项
)
