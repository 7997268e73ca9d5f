/*
 * Holds an id defaulting to zero, a name, an image URL, two price strings and an optional
 * DialModel in origin.
 */
package com.tormeria.common.network.entity.device.dial

import com.tormeria.common.network.entity.device.DialModel

data class DialPromoNextDial(
    var id: Int = 0,
    var name: String? = null,
    var imgUrl: String? = null,
    var oldPrice: String? = null,
    var newPrice: String? = null,
    var origin: DialModel? = null
)
