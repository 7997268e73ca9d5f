/*
 * Records a past health warning: type codes, message, time and value.
 */
package com.tormeria.howear.model.entity.helthwarning

data class HealthWaringHistoryBean(
    var hearthType: Int,
    var warnInfo: String,
    var warnTime: Long,
    var warnType: Int,
    var warnValue: Float
)
