package com.tormeria.common.network.entity.ab

import org.json.JSONObject

/**
 * 实验数据
 * @param domains 流量域配置
 * @param experimentIds 命中的实验ID列表
 * @param experimentConfigs 实验参数配置
 * @param reqTime 请求时间
 */
data class ExperimentEntity(
    val domains: List<Domain>,
    val experimentIds: List<String>,
    val experimentConfigs: JSONObject,
    val reqTime: Long?
)
