/*
 * Bundles one family member's health and location readings into a holder whose fields are all
 * nullable.
 */
package com.tormeria.howear.model.entity.family

/**
 * Step, calorie and distance start at zero, while heart rate, pressure, oxygen, sleep and weight
 * start as null.
 */
data class FamilyHealthModel(
    var userId: Long? = 0L,
    var avatar: String? = null,
    var nickname: String? = null,
    var stepCount: Int? = 0,
    var calorie: Int? = 0,
    var distance: Float? = 0f,
    var heartbeat: Int? = null,
    var pressure: String? = null,
    var oxygen: Int? = null,
    var sleep: Int? = null,
    var weight: Float? = null,
    var longitude: Double? = 0.0,
    var latitude: Double? = 0.0,
)
