/*
 * Holds the selected function list and the list offered for choosing; either list may be null.
 */
package com.tormeria.common.network.entity.glasses

import com.tormeria.common.storage.model.FunctionComponentModel

data class GlassesFunctionResult(
    val selectedFunctionList: List<FunctionComponentModel>?, //选中设置的功能项列表
    val optionalFunctionList: List<FunctionComponentModel>? //可供选择的功能项列表
)
