package com.tormeria.feature.device.white.record

/** A sleep sound recording: its PCM file, when it was recorded (ms) and its length (s). */
data class SleepRecItem(val path: String, val time: Long, val durationSec: Double)
