/*
 * Pairs a product id with a mutable flag marking whether it is selected.
 */
package com.tormeria.feature.device.adapter

data class DeviceProduct(
    val productId: Int,
    var isSelect: Boolean,
)
