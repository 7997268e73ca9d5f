/*
 * Holds a debug run's text and latency in milliseconds, together with its template id, title,
 * frequency, time of day and prompt.
 */
package com.tormeria.feature.plans.model

data class DebugRunResponse(
    val text: String = "",
    val latencyMs: Long = 0L,
    val templateId: String = "",
    val title: String = "",
    val frequency: String = "",
    val timeOfDay: String = "",
    val prompt: String = ""
)
