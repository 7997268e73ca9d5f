/*
 * Gson model of the order-creation reply, holding the order number, the integer total in fen, and
 * the logistics nodes.
 */
package com.tormeria.feature.wkvideo.livecut.api

import com.google.gson.annotations.SerializedName

data class LiveCutCreateOrderResponseDto(
    @SerializedName("orderNo")
    val orderNo: String,
    @SerializedName("totalFen")
    val totalFen: Int,
    @SerializedName("logisticsNodes")
    val logisticsNodes: List<LiveCutLogisticsNodeResponseDto>
)
