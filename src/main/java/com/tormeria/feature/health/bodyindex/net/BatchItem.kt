package com.tormeria.feature.health.bodyindex.net

/** 批量请求中的单项：某日 [dayNo] 的 [indexType] 及其睡眠输入 */
data class BatchItem(
    val dayNo: Int,
    val indexType: String,
    val inputs: SleepInputs,
)
