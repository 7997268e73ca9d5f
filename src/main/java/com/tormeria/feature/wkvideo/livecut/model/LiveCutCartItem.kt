/*
 * Pairs a product with a quantity that can change in place for one cart entry.
 */
package com.tormeria.feature.wkvideo.livecut.model

data class LiveCutCartItem(
    val product: LiveCutProduct,
    var count: Int
)
