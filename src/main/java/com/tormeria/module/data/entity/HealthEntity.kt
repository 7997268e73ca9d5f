/*
 * Holds one health reading from a user's watch, with the reading and extra data as JSON, plus its
 * sync state.
 */
package com.tormeria.module.data.entity

import org.json.JSONObject

/**
 * Only id has a default, so every other field must be passed when creating an instance.
 */
data class HealthEntity(
    var id: Long = 0,
    var time: Long,
    /** 用户ID */
    val uid: Int,
    /** 手表MAC */
    val mac: String,
    /** 健康类型 */
    var type: Int,
    /** 健康数据 */
    var value: JSONObject,
    /** 其余数据 */
    val otherValue: JSONObject,
    /** 同步状态 */
    var syncState: Int,
    /** 更新时间 */
    var updateTime: Long
)
