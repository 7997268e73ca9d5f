package com.tormeria.commponent.module.data

import org.json.JSONObject

/**
 * One point of a health statistics chart: its slot [position] on the x axis and its [values]
 * ("y", "minY", "maxY", ...).
 */
class HealthItem(val position: Float, val values: JSONObject) {

    fun getValueY(key: String): Int = values.optInt(key)

    fun getValueF(key: String): Float = values.optDouble(key, 0.0).toFloat()
}
