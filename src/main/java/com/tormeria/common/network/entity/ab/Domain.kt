package com.tormeria.common.network.entity.ab

import org.json.JSONObject

/**
 * 流量域配置
 * @param id 流量域ID
 * @param name 流量域名
 * @param type 流量域类型
 * @param flowConfig 流量域的流量配置
 * @param layers 流量域中包含的分层
 * @param experimentConfigs 流量域中包含的实验配置
 */
data class Domain(
    val id: String,
    val name: String,
    val type: String,
    val flowConfig: FlowConfig,
    val layers: Any?,
    val experimentConfigs: JSONObject
)
