package com.tormeria.common.network.entity.video

/**
 * One choice of a video's settings (a category, who may watch it, what it is): its name and id,
 * the choices under it, and whether it is picked on screen.
 */
data class CategoryEntity(
    var levelName: String = "",
    var levelId: Int = 0,
    var childLevel: List<CategoryEntity> = emptyList(),
    var isSelected: Boolean = false
)
