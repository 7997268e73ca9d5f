/*
 * Holds the product id that one device product row is built from.
 */
package com.tormeria.howear.view.device.adapter

data class DeviceProduct(
    val productId: Int
)
