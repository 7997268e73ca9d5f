package com.tormeria.common.network.entity.aipay

/** One thing energy can be spent on: its picture and name. */
class AiEnergyPrivilege(
    var icon: String? = null,
    var ruleContentTypeName: String = ""
)
