/*
 * Gives the diabetes follow-up page a strip call that returns MoeAgiThinkingFilter.strip's result
 * for the same content.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

import com.tormeria.module.ai.port.MoeAgiThinkingFilter

/**
 * 糖尿病追问页：委托 [MoeAgiThinkingFilter] 统一解析。
 */
object DiabetesThinkingFilter {
    fun strip(content: String): String = MoeAgiThinkingFilter.strip(content)
}
