package com.tormeria.common.network.entity.video

/** One level of the video categories: its id and the name the players show for it. */
data class CategoryLevelEntity(
    var levelId: Int = 0,
    var levelName: String? = null
)
