/*
 * Picks remote commerce results when they arrive and falls back to the local store otherwise, for
 * both product lookup and checkout.
 */
package com.tormeria.feature.wkvideo.livecut.data

import com.tormeria.feature.wkvideo.livecut.api.LiveCutCommerceApiHolder
import com.tormeria.feature.wkvideo.livecut.model.LiveCutOrder
import com.tormeria.feature.wkvideo.livecut.model.LiveCutProduct

object LiveCutCommerceCoordinator {
    suspend fun refreshProduct(
        clipId: String,
        title: String,
        buyPath: String
    ): LiveCutProduct {
        val local = LiveCutCommerceStore.buildProduct(clipId, title, buyPath)
        // A null remote result covers a missing service, an unsuccessful or empty response, or a
        // thrown error; the locally priced product is used instead.
        return LiveCutCommerceRemote.fetchProduct(clipId, title, buyPath) ?: local
    }

    suspend fun checkoutCurrentCart(): LiveCutOrder? {
        val items = LiveCutCommerceStore.getCartItems()
        if (items.isEmpty()) return null
        if (!LiveCutCommerceApiHolder.isRemoteEnabled()) {
            return LiveCutCommerceStore.checkout()
        }
        val order = LiveCutCommerceRemote.createOrder(items)
        if (order != null) {
            // The store's checkout clears its own cart, so only the remote path needs this call.
            LiveCutCommerceStore.clearCart()
            return order
        }
        return LiveCutCommerceStore.checkout()
    }
}
