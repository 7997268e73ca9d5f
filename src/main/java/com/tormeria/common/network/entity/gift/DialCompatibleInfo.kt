/*
 * Holds a single compatibility flag, which is false unless a value is supplied.
 */
package com.tormeria.common.network.entity.gift

data class DialCompatibleInfo(
    val compatible: Boolean = false
)
