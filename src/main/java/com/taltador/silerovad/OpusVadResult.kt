/*
 * Immutable summary of speech detection with peak probability, frame counts and duration.
 */
package com.taltador.silerovad

data class OpusVadResult(
    val hasSpeech: Boolean,
    val maxProbability: Float,
    val frameCount: Long,
    val speechFrameCount: Long,
    val durationMs: Long
)
