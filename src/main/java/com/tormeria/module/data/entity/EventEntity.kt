package com.tormeria.module.data.entity

import org.json.JSONObject

/**
 * Each instance gets its own empty defaultValue, but copy() shares it, and equals compares
 * JSONObject by reference, not content.
 */
data class EventEntity(
    var id: Long = 0,
    val brand: String,
    val model: String,
    var versionSdk: Int,
    var optKey: String,
    var optType: Int,
    var otherValue: String,
    var timeStamp: Long,
    var create_time: String,
    var userId: Int,
    val userName: String,
    val cityName: String,
    var provinceName: String,
    var deviceNumber: String,
    var remainIntegral: Int,
    var residenceTime: Long,
    var app_version: String,
    var os_type: Int,
    val areaType: Int,
    var countryName: String,
    var countryCode: String,
    var provinceCode: String,
    var cityCode: String,
    var defaultValue: JSONObject = JSONObject()
)
