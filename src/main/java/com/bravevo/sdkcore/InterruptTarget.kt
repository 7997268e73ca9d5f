/*
 * Interrupt targets, each serialized under its lowercase SerialName rather than the constant name.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class InterruptTarget {
    @SerialName("tts") TTS,
    @SerialName("asr") ASR,
    @SerialName("all") ALL,
}
