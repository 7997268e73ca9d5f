package com.dortelor.clouddiag.model

data class BatchDiagData(
    val deviceId: String,
    val dataType: DiagDataType,
    val items: List<String>,
    val priority: DiagPriority = DiagPriority.NORMAL,
    val timestamp: Long = System.currentTimeMillis()
) {
    fun toMqttPayload(): String {
        // For example, items ["a","b"] give "count": 2 and "items": ["a","b"]. Priority and
        // timestamp are written unquoted, as numbers.
        val itemsJson = items.joinToString(",") { "\"$it\"" }
        return """
            {
                "device_id": "$deviceId",
                "data_type": "${dataType.code}",
                "priority": ${priority.value},
                "timestamp": $timestamp,
                "batch": true,
                "count": ${items.size},
                "items": [$itemsJson]
            }
        """.trimIndent()
    }
}
