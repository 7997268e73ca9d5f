/*
 * Holds a sleep detail view's values in one immutable data class, so each change makes a new copy
 * with some fields replaced.
 */
package com.tormeria.feature.health.sleep

/**
 * Every property has a default, so a no-argument instance is an empty state with hasData false and
 * all minutes and percentages zero.
 */
data class SleepDetailUi(
    val tab: Int = 0,
    val hasData: Boolean = false,
    val hour: Int = 0,
    val minute: Int = 0,
    val dateLabel: String = "",
    val showTimeline: Boolean = true,
    val fallDate: String = "",
    val fallClock: String = "",
    val wakeDate: String = "",
    val wakeClock: String = "",
    val segments: List<SleepSegment> = emptyList(),
    val bars: List<SleepBar> = emptyList(),
    val showScore: Boolean = true,
    val score: Int = 0,
    val beatText: String = "",
    val copy: String = "",
    val deepMin: Int = 0,
    val lightMin: Int = 0,
    val awakeMin: Int = 0,
    val deepPercent: Int = 0,
    val lightPercent: Int = 0,
    val awakePercent: Int = 0,
    val nightStatus: String = "",
    val nightStatusColor: Long = 0xFF75D26D
)
