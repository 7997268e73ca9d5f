// Stand-in for the opuscode library's com.hj.opuscode.utils.OpusUtils (a native Opus codec, not
// served by any registry): decoders are handed on to Concentus, a pure-Java Opus decoder from Maven
// Central. A decoder is a handle (a number above 0); 0 is no decoder.
package com.hj.opuscode.utils

import io.github.jaredmdobson.concentus.OpusDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class OpusUtils {

    /** A decoder for the given sample rate and channel count, or 0 if they are not supported. */
    fun createDecoder(sampleRate: Int, channels: Int): Long {
        val decoder = runCatching { OpusDecoder(sampleRate, channels) }.getOrNull() ?: return 0L
        val handle = nextHandle.incrementAndGet()
        decoders[handle] = Entry(decoder, channels)
        return handle
    }

    /**
     * Decodes one Opus packet into out (interleaved 16-bit samples) and returns the number of
     * samples written, or a negative number on failure.
     */
    fun decode(decoder: Long, packet: ByteArray, out: ShortArray): Int {
        val entry = decoders[decoder] ?: return -1
        if (packet.isEmpty()) return 0
        return try {
            val frameSize = out.size / entry.channels
            entry.decoder.decode(packet, 0, packet.size, out, 0, frameSize, false) * entry.channels
        } catch (e: Exception) {
            -1
        }
    }

    fun destroyDecoder(decoder: Long) {
        decoders.remove(decoder)
    }

    private class Entry(val decoder: OpusDecoder, val channels: Int)

    companion object {
        private val decoders = ConcurrentHashMap<Long, Entry>()
        private val nextHandle = AtomicLong(0)
    }
}
