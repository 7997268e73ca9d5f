/*
 * Holds the QR login data and identifiers; every field after tokenId is optional and defaults to
 * null.
 */
package com.tormeria.common.network.entity.wechat

data class LoginQrCode(
    val qrData: String,
    val uuid: String,
    val tokenId: String,
    val type: String? = null,
    val ipadAppId: String? = null,
    val macAppId: String? = null,
    val qrImgBase64: String? = null,
    val online: Boolean? = null
)
