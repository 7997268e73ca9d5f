/*
 * Holds a button group's type, image and button categories, empty by default.
 */
package com.tormeria.common.network.entity.glasses

data class GlassesButtonGroup(
    val buttonType: String?, //分组名称
    val buttonDefineImg: String?, //分组图片
    val buttonCate: List<GlassesButtonCate> = emptyList() //按键功能分类列表
)
