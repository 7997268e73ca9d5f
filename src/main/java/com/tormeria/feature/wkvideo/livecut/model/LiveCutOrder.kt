/*
 * Holds one order's cart items, total in fen, and logistics nodes.
 */
package com.tormeria.feature.wkvideo.livecut.model

data class LiveCutOrder(
    val orderNo: String,
    val items: List<LiveCutCartItem>,
    val totalFen: Int,
    val logisticsNodes: List<LiveCutLogisticsNode>
)
