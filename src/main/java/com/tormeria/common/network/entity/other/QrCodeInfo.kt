package com.tormeria.common.network.entity.other

/**
 * What the QR query service answers for a help code: a title and the content (type 1 a text to
 * show, else the address of a page).
 */
class QrCodeInfo(
    @JvmField var title: String? = null,
    @JvmField var content: String? = null,
    @JvmField var type: Int = 0
)
