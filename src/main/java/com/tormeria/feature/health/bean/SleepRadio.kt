package com.tormeria.feature.health.bean

/**
 * One row of the sleep detail list: [sleepType] 0 is the total (minutes), 1 light, 2 deep, 3 REM
 * and 4 awake (percentages of the night) and 17 the naps (minutes); [isDay] tells a single night
 * from a daily average; [showMore] shows the row's arrow to its article.
 */
data class SleepRadio(
    val isDay: Boolean,
    val sleepType: Int,
    val titleValue: Int,
    val desc: String?,
    val showMore: Boolean = true
)
