package com.tormeria.feature.health.bloodGlucose.diabetes

/**
 * 糖尿病风险分析：AI 完整报告访问与 VIP 产品化开关
 */
object DiabetesReportAccess {

    /**
     * 是否要求 AI Vip 才能查看「完整风险结果」与 AI 问答。
     */
    private const val REQUIRE_AI_VIP_FOR_REPORT = false

    /**
     * This returns true on every call, so the unlock overlay and the free tag always stay hidden.
     */
    fun isFullReportUnlocked(): Boolean {
        return true
    }
}
