package com.tormeria.feature.sport.bean

/**
 * One piece of a replayed track, in drawing order: its length in metres and whether it is the
 * dashed gap between two recorded segments. The replay starts a new line once the growing one is
 * this long.
 */
data class TrailLineBean(
    val distance: Double,
    val isDotted: Boolean = false
)
