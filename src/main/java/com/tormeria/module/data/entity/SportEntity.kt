/*
 * Holds one sport record: fixed numeric totals plus JSONArray and JSONObject series fields, each
 * of which defaults to its own new empty instance when left out.
 */
package com.tormeria.module.data.entity

import org.json.JSONArray
import org.json.JSONObject

/**
 * Only id, time, syncState and updateTime are var, so only these can be reassigned after
 * construction; the JSON fields are val references, but their contents can still be changed.
 */
data class SportEntity(
    var id: Long = 0L,
    val uid: Int,
    val mac: String = "",
    var time: Long,
    val type: Int,
    val distance: Int,
    val step: Int,
    val duration: Long,
    val kcal: Float,
    val altitudes: JSONArray = JSONArray(),
    val paces: JSONArray = JSONArray(),
    val heartRates: JSONArray = JSONArray(),
    val locations: JSONArray = JSONArray(),
    val stepFrequencs: JSONArray = JSONArray(),
    val seconds: JSONArray = JSONArray(),
    val courseRecord: JSONObject = JSONObject(),
    val expand: JSONObject = JSONObject(),
    var syncState: Int,
    var updateTime: Long
) {
}
