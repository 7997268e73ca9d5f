package com.tormeria.feature.health.bodyindex.net

/** 日卡片：恢复/训练（可空）+ 同步标签 */
data class HealthIndexDay(
    val dayNo: Int,
    val recovery: ScoreItem?,
    val strain: ScoreItem?,
    val syncLabel: String,
    /** 同步时刻 `HH:mm`，无则为空 */
    val syncClock: String? = null,
)
