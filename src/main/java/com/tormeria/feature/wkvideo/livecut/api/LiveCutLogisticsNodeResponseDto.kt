/*
 * One logistics entry in the order reply, where both the time and the status arrive as display
 * text.
 */
package com.tormeria.feature.wkvideo.livecut.api

import com.google.gson.annotations.SerializedName

data class LiveCutLogisticsNodeResponseDto(
    @SerializedName("timeText")
    val timeText: String,
    @SerializedName("statusText")
    val statusText: String
)
