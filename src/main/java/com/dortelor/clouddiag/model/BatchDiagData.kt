/*
 * Holds a batch of diagnostic strings for one device and renders it as JSON text for MQTT through
 * string templating. The device id and items pass through jsonEscape, the data type code is
 * inserted directly, and count is taken from items.size.
 */
package com.dortelor.clouddiag.model

data class BatchDiagData(
    val deviceId: String,
    val dataType: DiagDataType,
    val items: List<String>,
    val priority: DiagPriority = DiagPriority.NORMAL,
    val timestamp: Long = System.currentTimeMillis()
) {
    fun toMqttPayload(): String {
        // An empty list renders as "items": [] with a count of 0.
        val itemsJson = items.joinToString(",") { "\"${jsonEscape(it)}\"" }
        return """
            {
                "device_id": "${jsonEscape(deviceId)}",
                "data_type": "${dataType.code}",
                "priority": ${priority.value},
                "timestamp": $timestamp,
                "batch": true,
                "count": ${items.size},
                "items": [$itemsJson]
            }
        """.trimIndent()
    }

    private fun jsonEscape(s: String): String {
        val sb = StringBuilder()
        for (c in s) {
            when (c) {
                '"' -> sb.append("\\\"")
                '\\' -> sb.append("\\\\")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }
}
