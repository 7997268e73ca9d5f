/*
 * Holds a single points value, zero unless it is supplied.
 */
package com.tormeria.common.network.entity.gift

data class MyPointsInfo(
    val points: Int = 0
)
