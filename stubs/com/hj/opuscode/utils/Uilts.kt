// Stand-in for the opuscode library's com.hj.opuscode.utils.Uilts (not served by any registry): PCM
// samples to bytes.
package com.hj.opuscode.utils

object Uilts {
    /** 16-bit samples as little-endian bytes, as PCM files and AudioTrack take them. */
    @JvmStatic
    fun shortArrayToByteArray(samples: ShortArray): ByteArray {
        val bytes = ByteArray(samples.size * 2)
        for (i in samples.indices) {
            bytes[i * 2] = (samples[i].toInt() and 0xff).toByte()
            bytes[i * 2 + 1] = (samples[i].toInt() shr 8 and 0xff).toByte()
        }
        return bytes
    }
}
