/*
 * Warning payload that also carries a locale; warnInfo is the only field with a default.
 */
package com.tormeria.howear.model.entity.helthwarning

data class HealthWarningSendBean(
    var appTime: Long,
    val hearthType: Int,
    val locale: String,
    var warnInfo: String = "" ,
    var warnTime: Long,
    var warnTye: Int,
    var warnValue: Float
)
