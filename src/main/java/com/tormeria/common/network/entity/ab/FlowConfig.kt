package com.tormeria.common.network.entity.ab

/**
 * 流量配置
 * @param blacklist •【可选】黑名单规则
 * @param whitelist •【可选】白名单规则列表
 * @param normalTraffic •【必选】普通流量规则
 */
data class FlowConfig(
    val blacklist: Rule? = null,
    val whitelist: List<Rule>? = null,
    val normalTraffic: List<Rule>
)
