/*
 * Groups the shared user, device, location, network and app fields into one mutable data class, so
 * equals, hashCode, copy and toString cover all twenty properties.
 */
package com.tormeria.common.burypoint

/**
 * Every property is a required, non-null constructor argument with no default.
 */
data class CommonInfo(
    var userId: String,
    var eId: String,
    var appVersion: String,
    var areaType: String,
    var country: String,
    var city: String,
    var province: String,
    var longitude: Double,
    var latitude: Double,
    var ip: String,
    var networkType: String,
    var model: String,
    var os: String,
    var osVersion: String,
    var businessType: String,
    var channelId: String,
    var appId: String,
    var expIds: String,
    var currentMemory: Double,
    var totalMemory: Double
)
