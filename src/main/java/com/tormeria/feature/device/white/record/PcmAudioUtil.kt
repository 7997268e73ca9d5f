package com.tormeria.feature.device.white.record

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.math.abs

/**
 * The sleep sound recordings' raw PCM: 16000 Hz, mono, signed 16-bit little-endian (the form the
 * recorder writes and the MP3 encoding of the record page reads), and the MP3 of 32 kbit/s that a
 * selection becomes on the speaker.
 */
object PcmAudioUtil {
    const val SAMPLE_RATE = 16000
    private const val BYTES_PER_SEC = SAMPLE_RATE * 2
    private const val MP3_BYTES_PER_SEC = 32_000 / 8

    fun pcmDurationSec(bytes: Long): Double = bytes.toDouble() / BYTES_PER_SEC

    /** The byte offset of [sec] in the PCM, on a whole sample. */
    fun secToPcmByte(sec: Double): Long = (sec * BYTES_PER_SEC).toLong() and 1L.inv()

    /** The size of [sec] seconds as the page's 32 kbit/s MP3. */
    fun predictedMp3Bytes(sec: Double): Long = (sec * MP3_BYTES_PER_SEC).toLong()

    /** The longest selection whose MP3 fits the speaker's [singleSize] bytes; 0 while unknown. */
    fun maxTrimSec(singleSize: Int): Double =
        if (singleSize <= 0) 0.0 else singleSize.toDouble() / MP3_BYTES_PER_SEC

    /** [points] peaks (0..1) of the PCM, each the loudest sample of its stretch of the file. */
    fun readWaveform(path: String, points: Int): FloatArray {
        val peaks = FloatArray(points)
        val samples = File(path).length() / 2
        if (samples <= 0 || points <= 0) return peaks
        try {
            RandomAccessFile(path, "r").use { f ->
                val buf = ByteArray(8192)
                var i = 0L
                while (i < samples) {
                    val n = minOf(buf.size.toLong(), (samples - i) * 2).toInt()
                    f.readFully(buf, 0, n)
                    for (k in 0 until n step 2) {
                        val sample = (buf[k].toInt() and 0xFF) or (buf[k + 1].toInt() shl 8)
                        val p = (i * points / samples).toInt()
                        peaks[p] = maxOf(peaks[p], abs(sample) / 32768f)
                        i++
                    }
                }
            }
        } catch (e: IOException) {
            return FloatArray(points)
        }
        return peaks
    }

    /** Writes the PCM between [startSec] and [endSec] of [src] to [dst]; the bytes written, 0 on failure. */
    fun trimPcm(src: String, dst: String, startSec: Double, endSec: Double): Long {
        val length = File(src).length()
        val from = secToPcmByte(startSec).coerceIn(0, length)
        val to = secToPcmByte(endSec).coerceIn(from, length)
        return try {
            RandomAccessFile(src, "r").use { input ->
                FileOutputStream(dst).use { out ->
                    input.seek(from)
                    val buf = ByteArray(8192)
                    var left = to - from
                    while (left > 0) {
                        val n = input.read(buf, 0, minOf(buf.size.toLong(), left).toInt())
                        if (n <= 0) break
                        out.write(buf, 0, n)
                        left -= n
                    }
                    to - from - left
                }
            }
        } catch (e: IOException) {
            0L
        }
    }
}
