package com.tormeria.common.network.entity.glasses

/**
 * Top of the touchpad tree, as [GlassesButtonGroup] is of the keys': the group's picture and its
 * categories (one gesture each: double tap, long press, ...), each with the functions it can do.
 */
data class GlassesTouchGroup(
    val touchType: String? = null,
    val touchDefineImg: String? = null,
    val touchCate: List<Cate> = emptyList()
) {
    data class Cate(
        val buttonKey: String? = null,
        val buttonName: String? = null,
        val touch: List<GlassesOperationItem> = emptyList()
    )
}
