package com.tormeria.feature.health.dashboard

/**
 * One dimension a scene's score weighs: its icon, its name and its share of the score ("30%").
 */
data class HdDim(
    val icon: String,
    val nameRes: Int,
    val weight: String
)
