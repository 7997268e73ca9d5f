/*
 * Agent settings nested in Session; fields default to null or an empty list.
 */
package com.tormeria.common.network.entity.oral

data class AgentMemory(
    val persona: String? = null,
    val teachingPrinciples: List<String> = listOf(),
    val correctionStyle: String? = null,
    val languagePolicy: String? = null
)
