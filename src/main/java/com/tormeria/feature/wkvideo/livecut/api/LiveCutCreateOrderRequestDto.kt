/*
 * Gson request body for order creation, which wraps the order lines under "items".
 */
package com.tormeria.feature.wkvideo.livecut.api

import com.google.gson.annotations.SerializedName

data class LiveCutCreateOrderRequestDto(
    @SerializedName("items")
    val items: List<LiveCutOrderLineRequestDto>
)
