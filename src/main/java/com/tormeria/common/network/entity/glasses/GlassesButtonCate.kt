package com.tormeria.common.network.entity.glasses

/**
 *  与[GlassesButtonGroup]配合使用，表示眼镜按键功能分类。举例：双击、三击、长按等。
 */
data class GlassesButtonCate(
    val buttonKey: String?, //分类key
    val buttonName: String?, //分类名称
    val button: List<GlassesOperationItem> = emptyList()  //该分类下的所有功能项
)
