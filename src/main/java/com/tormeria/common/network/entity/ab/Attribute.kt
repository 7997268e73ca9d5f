package com.tormeria.common.network.entity.ab

/**
 * 属性配置
 * @param type 属性类型
 * @param content 属性内容
 * @param args 属性参数
 */
data class Attribute(
    val type: String,
    val content: String,
    val args: List<Any>?
)
