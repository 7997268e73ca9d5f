/*
 * Gson model of the product lookup reply. Its fields match an order line's, so a line can be built
 * from it plus a count.
 */
package com.tormeria.feature.wkvideo.livecut.api

import com.google.gson.annotations.SerializedName

data class LiveCutProductResponseDto(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("clipId")
    val clipId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("priceFen")
    val priceFen: Int,
    @SerializedName("buyPath")
    val buyPath: String
)
