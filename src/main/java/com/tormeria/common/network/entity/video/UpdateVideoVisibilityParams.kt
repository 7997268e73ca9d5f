package com.tormeria.common.network.entity.video

/** Who may watch one of the user's videos ("public" or "self"). */
data class UpdateVideoVisibilityParams(
    val categoryId: Int,
    val categoryVisibility: String
)
