package com.tormeria.module.data.sync

/**
 * 补充睡眠 辅助类
 *
 * @param dayNo 那天的00:00的13位时间戳
 * @param appTime app本地 13位的时间戳
 * @param awakeDuration 清醒时长
 * @param deepDuration 深睡时长
 * @param shallowDuration 浅睡时长
 * @param sumDuration 总睡眠时长
 * @param supplement 是否是补充睡眠
 */
internal data class SupplementSleepDay(
    val appTime: Long,
    val awakeDuration: Int,
    val dayNo: Long,
    val deepDuration: Int,
    val shallowDuration: Int,
    val sumDuration: Int,
    val supplement: Int
)
