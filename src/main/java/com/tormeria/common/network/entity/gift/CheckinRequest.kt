/*
 * Pairs a point id with a latitude and longitude, all required with no defaults.
 */
package com.tormeria.common.network.entity.gift

data class CheckinRequest(
    val point_id: Long,
    val latitude: Double,
    val longitude: Double
)
