package com.tormeria.feature.health.bean

/**
 * One stage of the sleep distribution list: its type (1 light, 2 deep, 3 REM, 4 awake, 17 nap)
 * and its length in minutes.
 */
data class SleepBean(val sleepType: Int, val sleepDuration: Int)
