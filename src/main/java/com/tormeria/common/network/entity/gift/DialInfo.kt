/*
 * Describes one dial's listing data; every field has a default, so Kotlin also gives it a
 * no-argument constructor.
 */
package com.tormeria.common.network.entity.gift

data class DialInfo(
    val id: Int = 0,
    val name: String = "",
    val img_url: String = "",
    val price: Double = 0.0,
    val bonus_price: Int = 0,
    val type: Int = 1,
    val described: String = "",
    val down_num: Int = 0,
    val exchanged: Boolean = false
)
