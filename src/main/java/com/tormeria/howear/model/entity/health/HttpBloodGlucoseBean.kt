/*
 * Carries one glucose reading with its app time and a numeric type code.
 */
package com.tormeria.howear.model.entity.health

data class HttpBloodGlucoseBean(
    var appTime: Long,
    var glucose: Float,
    var type: Int
)
