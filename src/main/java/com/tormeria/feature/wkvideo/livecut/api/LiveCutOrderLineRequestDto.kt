/*
 * One order line sent to order creation. It repeats the fields of a product lookup reply and adds
 * a count, with the price kept as integer fen.
 */
package com.tormeria.feature.wkvideo.livecut.api

import com.google.gson.annotations.SerializedName

data class LiveCutOrderLineRequestDto(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("clipId")
    val clipId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("priceFen")
    val priceFen: Int,
    @SerializedName("buyPath")
    val buyPath: String,
    @SerializedName("count")
    val count: Int
)
