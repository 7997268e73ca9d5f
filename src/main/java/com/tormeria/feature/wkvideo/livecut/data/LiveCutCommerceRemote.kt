/*
 * Calls the commerce service held by LiveCutCommerceApiHolder and turns its responses into app
 * models. It returns null when no service is set, the response is unsuccessful or has no data, or
 * the call throws, and callers treat that null as a cue to use local data.
 */
package com.tormeria.feature.wkvideo.livecut.data

import com.tormeria.feature.wkvideo.livecut.api.LiveCutCommerceApiHolder
import com.tormeria.feature.wkvideo.livecut.api.LiveCutCreateOrderRequestDto
import com.tormeria.feature.wkvideo.livecut.api.LiveCutOrderLineRequestDto
import com.tormeria.feature.wkvideo.livecut.model.LiveCutCartItem
import com.tormeria.feature.wkvideo.livecut.model.LiveCutLogisticsNode
import com.tormeria.feature.wkvideo.livecut.model.LiveCutOrder
import com.tormeria.feature.wkvideo.livecut.model.LiveCutProduct

object LiveCutCommerceRemote {
    suspend fun fetchProduct(
        clipId: String,
        title: String,
        buyPath: String
    ): LiveCutProduct? {
        val service = LiveCutCommerceApiHolder.service ?: return null
        return runCatching {
            val response = service.getProduct(
                clipId = clipId,
                title = title,
                buyPath = buyPath
            )
            // runCatching is inline, so this return exits fetchProduct itself with null, not just
            // the lambda. Thrown exceptions also become null through getOrNull.
            if (!response.isSuccess) return null
            val dto = response.data ?: return null
            LiveCutProduct(
                productId = dto.productId,
                clipId = dto.clipId,
                title = dto.title,
                priceFen = dto.priceFen,
                buyPath = dto.buyPath
            )
        }.getOrNull()
    }

    suspend fun createOrder(items: List<LiveCutCartItem>): LiveCutOrder? {
        val service = LiveCutCommerceApiHolder.service ?: return null
        // An empty cart sends no request.
        if (items.isEmpty()) return null
        // Each cart line becomes one request line with its product fields and count.
        val request = LiveCutCreateOrderRequestDto(
            items = items.map {
                LiveCutOrderLineRequestDto(
                    productId = it.product.productId,
                    clipId = it.product.clipId,
                    title = it.product.title,
                    priceFen = it.product.priceFen,
                    buyPath = it.product.buyPath,
                    count = it.count
                )
            }
        )
        return runCatching {
            val response = service.createOrder(request)
            if (!response.isSuccess) return null
            val dto = response.data ?: return null
            // The items come from the caller's cart, not from the response. The order number,
            // total and logistics nodes come from the server.
            LiveCutOrder(
                orderNo = dto.orderNo,
                items = items.map { it.copy() },
                totalFen = dto.totalFen,
                logisticsNodes = dto.logisticsNodes.map { node ->
                    LiveCutLogisticsNode(
                        timeText = node.timeText,
                        statusText = node.statusText
                    )
                }
            )
        }.getOrNull()
    }
}
