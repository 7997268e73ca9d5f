package com.tormeria.feature.sport.trail

/**
 * What a track replay (the map fragments' trail handlers) reports to its screen: the point starts
 * moving, it passes the fastest speed (1), highest heart rate (2) or highest cadence (3) label,
 * and the replay ends.
 */
interface DynamicCallback {
    fun onStartMove()

    fun onAnimEnd()

    fun onStartLabelAnim(type: Int)
}
