/*
 * Keeps the cart in an in-memory list and derives products, totals and orders from it locally.
 * Checkout snapshots the cart, prices it, builds simulated logistics times and then empties it.
 */
package com.tormeria.feature.wkvideo.livecut.data

import com.tormeria.feature.wkvideo.livecut.model.LiveCutCartItem
import com.tormeria.feature.wkvideo.livecut.model.LiveCutLogisticsNode
import com.tormeria.feature.wkvideo.livecut.model.LiveCutOrder
import com.tormeria.feature.wkvideo.livecut.model.LiveCutProduct
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.absoluteValue

/**
 * 直播切片带货的轻量本地仓储：提供商品、购物车、结算与物流数据。
 */
object LiveCutCommerceStore {

    /**
     * Each product id appears at most once here, because repeat adds raise the existing line's
     * count.
     */
    private val cartStore = mutableListOf<LiveCutCartItem>()

    /**
     * The price is 1990 plus the clip id hash's absolute value mod 5000. For example, a hash of
     * 12345 gives 1990 + 2345 = 4335 fen. A blank title gets a default.
     */
    fun buildProduct(clipId: String, title: String, buyPath: String): LiveCutProduct {
        // Stable pseudo price derived from the clip id
        val priceFen = 1990 + (clipId.hashCode().absoluteValue % 5000)
        return LiveCutProduct(
            productId = "product_$clipId",
            clipId = clipId,
            title = title.ifBlank { "直播切片同款商品" },
            priceFen = priceFen,
            buyPath = buyPath
        )
    }

    fun addToCart(product: LiveCutProduct) {
        val index = cartStore.indexOfFirst { it.product.productId == product.productId }
        if (index >= 0) {
            val old = cartStore[index]
            old.count = old.count + 1
        } else {
            cartStore.add(LiveCutCartItem(product = product, count = 1))
        }
    }

    /**
     * Copies are returned so that callers' lists don't see later count changes made in place by
     * addToCart.
     */
    fun getCartItems(): List<LiveCutCartItem> = cartStore.map { it.copy() }

    fun clearCart() {
        cartStore.clear()
    }

    fun getTotalFen(): Int = cartStore.sumOf { it.product.priceFen * it.count }

    fun checkout(): LiveCutOrder? {
        if (cartStore.isEmpty()) return null
        val items = cartStore.map { it.copy() }
        val orderNo = "LC" + System.currentTimeMillis() + UUID.randomUUID().toString().take(4)
        val total = items.sumOf { it.product.priceFen * it.count }
        val now = Date()
        val dateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
        // The logistics times are now, two hours later and one day later; for example, 10:00 gives
        // 12:00 and then 10:00 the next day.
        val nodes = listOf(
            LiveCutLogisticsNode(dateFormat.format(now), "订单已创建，等待商家发货"),
            LiveCutLogisticsNode(dateFormat.format(Date(now.time + 2 * 60 * 60 * 1000)), "商品已出库，运输中"),
            LiveCutLogisticsNode(dateFormat.format(Date(now.time + 24 * 60 * 60 * 1000)), "包裹派送中")
        )
        // The cart is cleared only after the items are snapshotted, so the order keeps its lines.
        cartStore.clear()
        return LiveCutOrder(
            orderNo = orderNo,
            items = items,
            totalFen = total,
            logisticsNodes = nodes
        )
    }
}
