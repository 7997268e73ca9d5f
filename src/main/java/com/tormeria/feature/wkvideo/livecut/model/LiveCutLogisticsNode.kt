/*
 * Pairs a display time with a status text for one logistics entry.
 */
package com.tormeria.feature.wkvideo.livecut.model

data class LiveCutLogisticsNode(
    val timeText: String,
    val statusText: String
)
