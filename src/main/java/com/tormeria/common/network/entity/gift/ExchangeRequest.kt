/*
 * Wraps the id of the dial to exchange; unlike the other types here, it has no default.
 */
package com.tormeria.common.network.entity.gift

data class ExchangeRequest(
    val dial_id: Int
)
