/*
 * Holds a nullable code, an untyped data payload, message text and a Long time.
 */
package com.tormeria.howear.model.entity.other

data class HttpNotRequestBean(
    var code: Int?,
    var data: Any,
    var msg: String,
    var time: Long
)
