package com.tormeria.common.utils

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Recorded PCM (16 kHz, mono, 16 bit, the rate AudioUtil measures) made playable as a wav file.
 */
object PcmUtils {

    /** Writes the wav header and the PCM of pcmPath to wavPath; false when either file fails. */
    @JvmStatic
    fun pcmToWav(pcmPath: String, wavPath: String): Boolean = try {
        val pcm = File(pcmPath).readBytes()
        FileOutputStream(wavPath).use {
            it.write(wavHeader(pcm.size))
            it.write(pcm)
        }
        true
    } catch (e: Exception) {
        false
    }

    private fun wavHeader(dataSize: Int): ByteArray {
        val sampleRate = 16000
        val channels = 1
        val bits = 16
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + dataSize); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(channels.toShort())
            putInt(sampleRate); putInt(sampleRate * channels * bits / 8)
            putShort((channels * bits / 8).toShort()); putShort(bits.toShort())
            put("data".toByteArray()); putInt(dataSize)
        }.array()
    }
}
