package com.tormeria.common.network.entity.aipay

// AI 积分规则
data class AiEnergyRule(
    val ruleContentType: Int,//	是	规则类型：1场景 2文档
    val chargeType: Int,//	是	计费类型：1次 2Tokens
    val chargeUnit: Int,//	是	计费单位：1万 2百万
    val chargeUnitPrice: Int	//是 计费单位：积分数/计费单位
)
