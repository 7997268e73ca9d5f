package com.tormeria.module.tts.lfa.bean

/**
 * One entry of the transcription's lattice: its best path as a JSON string of its own, read as a
 * [Section] (Data.getResult).
 */
data class Base(
    val json_1best: String,
)
