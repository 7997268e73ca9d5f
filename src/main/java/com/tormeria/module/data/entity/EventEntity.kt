package com.tormeria.module.data.entity

import org.json.JSONObject

/**
 * Every field has a default, so an entity can be made empty and filled in (EventDataServiceImpl).
 * Each instance gets its own empty defaultValue, but copy() shares it, and equals compares
 * JSONObject by reference, not content.
 */
data class EventEntity(
    var id: Long = 0,
    var brand: String = "",
    var model: String = "",
    var versionSdk: Int = 0,
    var optKey: String = "",
    var optType: Int = 0,
    var otherValue: String = "",
    var timeStamp: Long = 0,
    var create_time: String = "",
    var userId: Int = 0,
    var userName: String = "",
    var cityName: String = "",
    var provinceName: String = "",
    var deviceNumber: String = "",
    var remainIntegral: Int = 0,
    var residenceTime: Long = 0,
    var app_version: String = "",
    var os_type: Int = 0,
    var areaType: Int = 0,
    var countryName: String = "",
    var countryCode: String = "",
    var provinceCode: String = "",
    var cityCode: String = "",
    var defaultValue: JSONObject = JSONObject()
)
