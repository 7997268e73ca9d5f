package com.tormeria.howear.model.entity

/**
 * What every reply of the app's server carries besides its data: the code (200 when done) and the
 * message.
 */
open class BaseResponseEntity {
    var code: Int = 0
    var msg: String? = null
}
