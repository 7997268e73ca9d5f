package com.tormeria.common.network.entity.ab

import com.google.gson.annotations.SerializedName

/**
 * 流量规则，由属性、运算符和值组成
 * @param attribute 属性配置
 * @param operatorSymbol 判断符号
 * @param value 属性配置的值
 */
data class Rule(
    val attribute: Attribute,
    @SerializedName("operator") val operatorSymbol: String,
    val value: Any
)
