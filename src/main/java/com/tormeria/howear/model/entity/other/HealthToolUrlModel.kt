/*
 * Holds one health tool's id, locale, display image, name, type and URL.
 */
package com.tormeria.howear.model.entity.other

data class HealthToolUrlModel(
    var id: Int,
    var locale: String,
    var showImg: String,
    var showName: String,
    var showType: String,
    var showUrl: String
)
