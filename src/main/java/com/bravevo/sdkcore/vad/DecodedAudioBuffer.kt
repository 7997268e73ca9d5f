/*
 * Holds decoded float samples and a label for the byte layout used.
 */
package com.bravevo.sdkcore.vad

internal data class DecodedAudioBuffer(
    val samples: FloatArray,
    val decodeType: String,
)
