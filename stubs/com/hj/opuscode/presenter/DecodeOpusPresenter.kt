// Stand-in for the opuscode library's com.hj.opuscode.presenter.DecodeOpusPresenter (not served by
// any registry): decodes an Opus file packet by packet (through OpusUtils, which hands on to
// Concentus) and hands each packet's samples to opusDecode, then calls opusDecodeFinish. A stream
// file is what a device streams: raw Opus packets of STREAM_PACKET_SIZE bytes, 16 kHz mono.
// Otherwise each packet is preceded by its length (4 bytes, big-endian).
package com.hj.opuscode.presenter

import com.hj.opuscode.utils.OpusUtils
import java.io.DataInputStream
import java.io.EOFException
import java.io.File

interface DecodeOpusPresenter {

    /** One packet's decoded samples. */
    fun opusDecode(formatShortArray: ShortArray) {}

    /** The whole file is decoded (or decoding was cancelled). */
    fun opusDecodeFinish() {}

    /** Stops a decoding that runs in decodeOpusFile. */
    fun cancelDecode() {
        cancelled.add(this)
    }

    fun decodeOpusFile(filepath: String, isStreamFile: Boolean) {
        readFile(filepath, isStreamFile)
    }

    /** 16-bit little-endian PCM bytes as samples (an odd last byte is dropped). */
    fun byteArrayToShortArray(res: ByteArray?): ShortArray {
        val bytes = res ?: return ShortArray(0)
        return ShortArray(bytes.size / 2) { ((bytes[it * 2].toInt() and 0xff) or (bytes[it * 2 + 1].toInt() shl 8)).toShort() }
    }

    /** Reads and decodes the file at path, calling opusDecode per packet and opusDecodeFinish. */
    fun readFile(path: String?, isStreamFile: Boolean) {
        cancelled.remove(this)
        val file = path?.let { File(it) }
        if (file == null || !file.exists()) {
            opusDecodeFinish()
            return
        }
        val utils = OpusUtils()
        val decoder = utils.createDecoder(SAMPLE_RATE, 1)
        val out = ShortArray(SAMPLE_RATE / 1000 * MAX_FRAME_MS)
        try {
            DataInputStream(file.inputStream().buffered()).use { input ->
                while (!cancelled.contains(this)) {
                    val size = if (isStreamFile) STREAM_PACKET_SIZE else {
                        try { input.readInt() } catch (e: EOFException) { break }
                    }
                    if (size <= 0) break
                    val packet = ByteArray(size)
                    val read = input.read(packet)
                    if (read <= 0) break
                    val samples = utils.decode(decoder, if (read == size) packet else packet.copyOf(read), out)
                    if (samples > 0) opusDecode(out.copyOf(samples))
                    if (read < size) break
                }
            }
        } finally {
            utils.destroyDecoder(decoder)
            cancelled.remove(this)
            opusDecodeFinish()
        }
    }

    companion object {
        const val STREAM_PACKET_SIZE = 80
        private const val SAMPLE_RATE = 16000
        private const val MAX_FRAME_MS = 120
        private val cancelled: MutableSet<DecodeOpusPresenter> = java.util.Collections.synchronizedSet(HashSet())
    }
}
