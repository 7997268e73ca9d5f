/*
 * Describes a warning rule by name and type, with min and max warning values, a duration and a
 * times count.
 */
package com.tormeria.howear.model.entity.helthwarning

data class WarningRuleBean(
    val ruleName: String,
    var ruleType: Int,
    val maxWarnVal: Float,
    val minWarnVal: Float,
    var duration: Int,
    var times: Int
)
