/*
 * Wraps a single QR code string for a user as its only field.
 */
package com.tormeria.common.network.entity.wechat

data class UserQrCode(
    val qrCode: String
)
