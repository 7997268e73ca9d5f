/*
 * Holds one track point's position, time, speed, altitude and accuracy, plus two unit flags.
 * toJson writes these under keys equal to the field names.
 */
package com.tormeria.commponent.module.sport

import org.json.JSONException
import org.json.JSONObject

/**
 * 一条运动轨迹的点。
 */
class OssLocationEntity {
    /**
     * 纬度
     */
    private var latitude = 0.0

    /**
     * 经度
     */
    private var longitude = 0.0

    /**
     * 时间
     */
    private var timeStamp: Long = 0

    /**
     * 速度
     */
    private var speed = 0f

    /**
     * 海拔
     */
    private var altitude = 0.0

    /**
     * 精度
     */
    private var accuracy = 0f

    /**
     * 是否是公里单位
     */
    private val isKM: Any = false

    /**
     * 是否是英里单位
     */
    private val isMile: Any = isKM

    fun toJson(): JSONObject {
        val jb = JSONObject()
        try {
            jb.apply {
                put("latitude", latitude)
                put("longitude", longitude)
                put("timeStamp", timeStamp)
                put("speed", speed)
                put("altitude", altitude)
                put("accuracy", accuracy)
                // The flags are typed Any, so each is written as true only when it holds Int 1 or
                // Boolean true. isMile copies isKM at construction, so as declared both come out
                // false.
                put("isKM", isKM == 1 || isKM == true)
                put("isMile", isMile == 1 || isMile == true)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jb
    }
}
