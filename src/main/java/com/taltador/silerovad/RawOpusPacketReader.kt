/*
 * Fills one fixed-size Opus packet from the stream on each read call, rejects Ogg page data,
 * checks the packet's framing and copies it into the caller's buffer. durationSamples parses the
 * leading TOC byte and the frame-count code to get the packet's length in 48 kHz samples. read
 * adds that length to a running total, so presentationTimeUs reports each packet's start time. The
 * timestamp accumulates across calls, so packets must be read in stream order.
 */
package com.taltador.silerovad

import java.io.EOFException
import java.io.InputStream
import java.io.InterruptedIOException
import java.nio.ByteBuffer

/** Reads fixed-size raw Opus packets from a stream. */
class RawOpusPacketReader(
    private val input: InputStream,
    packetSizeBytes: Int,
) {
    init {
        require(packetSizeBytes in 1..65_536) { "packetSizeBytes must be in 1..65536" }
    }

    /**
     * Reused for every packet, so its contents are overwritten on each read.
     */
    private val packet = ByteArray(packetSizeBytes)
    private var samplesRead = 0L
    /**
     * Start time of the packet most recently returned by read, not its end.
     */
    var presentationTimeUs = 0L
        private set

    fun read(buffer: ByteBuffer): Int {
        var filled = 0
        // Loops because InputStream.read may return fewer bytes than asked for. An end of stream
        // before any byte returns -1, but an end partway through a packet throws EOFException.
        while (filled < packet.size) {
            if (Thread.currentThread().isInterrupted) throw InterruptedIOException("Opus check interrupted")
            val count = input.read(packet, filled, packet.size - filled)
            when {
                count < 0 -> if (filled == 0) return -1 else throw EOFException("Incomplete raw Opus packet: $filled of ${packet.size} bytes")
                // A zero count falls back to the single-byte read, which blocks until a byte or
                // end of stream arrives, so the loop still makes progress.
                count == 0 -> {
                    val next = input.read()
                    if (next < 0) if (filled == 0) return -1 else throw EOFException("Incomplete raw Opus packet: $filled of ${packet.size} bytes")
                    packet[filled] = next.toByte()
                    filled++
                }
                else -> filled += count
            }
        }
        require(packet.size < 4 || String(packet, 0, 4) != "OggS") {
            "Ogg container supplied to raw Opus API; use checkOpusFile"
        }
        // Parsed before the buffer is touched, so a malformed packet throws without writing
        // anything or advancing the timestamp, although its bytes have already been consumed from
        // the stream.
        val duration = durationSamples(packet)
        require(buffer.remaining() >= packet.size) { "Opus packet exceeds decoder input capacity" }
        buffer.put(packet)
        // Example: after two 20 ms packets samplesRead is 1920, so the third packet gets 1920 *
        // 1000000 / 48000 = 40000 µs.
        presentationTimeUs = samplesRead * 1_000_000L / 48_000L
        samplesRead += duration
        return packet.size
    }

    companion object {
        internal fun durationSamples(packet: ByteArray): Int {
            require(packet.isNotEmpty()) { "Empty Opus packet" }
            val toc = packet[0].toInt() and 0xFF
            // Bit 7 set selects 2.5, 5, 10 or 20 ms frames: 48000 shl audioSize divided by 400
            // gives 120, 240, 480 or 960 samples.
            val frameSamples = if ((toc and 0x80) != 0) {
                val audioSize = (toc shr 3) and 0x03
                (48_000 shl audioSize) / 400
            } else if ((toc and 0x60) == 0x60) {
                if ((toc and 0x08) != 0) 960 else 480
            } else {
                // The remaining configs give 480, 960 or 1920 samples, with 2880 handled as a
                // special case because 480 shl 3 would give 3840.
                val audioSize = (toc shr 3) and 0x03
                if (audioSize == 3) 2_880 else 480 * (1 shl audioSize)
            }

            var offset = 1
            var end = packet.size
            // Reads a one- or two-byte frame length. Values below 252 stand alone; otherwise the
            // next byte adds four times its value, so 252 followed by 2 means 260.
            fun read81Size(): Int {
                require(offset < end) { "Truncated Opus packet header" }
                val first = packet[offset++].toInt() and 0xFF
                if (first < 252) return first
                require(offset < end) { "Truncated Opus packet header" }
                return first + 4 * (packet[offset++].toInt() and 0xFF)
            }
            fun validate(size: Int) {
                // Each frame must be shorter than 1276 bytes.
                require(size >= 0 && size < 1_276) { "Invalid Opus frame size" }
            }

            // The low two TOC bits choose the layout: one frame, two equal frames, two frames with
            // an explicit first length, or an explicit frame count.
            val frameCount = when (toc and 0x03) {
                0 -> 1.also { validate(end - offset) }
                1 -> 2.also {
                    require((end - offset) % 2 == 0) { "Invalid two-frame CBR Opus packet" }
                    validate((end - offset) / 2)
                }
                2 -> 2.also {
                    val first = read81Size()
                    validate(first)
                    validate(end - offset - first)
                }
                else -> {
                    require(offset < end) { "Truncated Opus packet header" }
                    val framePackets = packet[offset++].toInt() and 0xFF
                    val count = framePackets and 0x3F
                    require(count > 0 && count * frameSamples <= 5_760) { "Invalid Opus packet duration" }
                    // Each padding byte of 255 removes 254 bytes from the end and continues the
                    // chain, while any other value removes that many bytes and stops. For example,
                    // 255 followed by 10 trims 264 bytes.
                    if ((framePackets and 0x40) != 0) do {
                        require(offset < end) { "Truncated Opus packet header" }
                        val padding = packet[offset++].toInt() and 0xFF
                        end -= if (padding == 255) 254 else padding
                        require(end >= offset) { "Invalid Opus padding" }
                    } while (padding == 255)
                    if ((framePackets and 0x80) != 0) {
                        var variableTotal = 0
                        repeat(count - 1) {
                            val size = read81Size()
                            validate(size)
                            variableTotal += size
                        }
                        // The last frame's length is whatever remains after the listed lengths.
                        validate(end - offset - variableTotal)
                    } else {
                        require((end - offset) % count == 0) { "Invalid multi-frame CBR Opus packet" }
                        validate((end - offset) / count)
                    }
                    count
                }
            }
            val total = frameCount * frameSamples
            // 5760 samples is 120 ms at 48 kHz, the largest duration allowed for one packet.
            require(total <= 5_760) { "Opus packet exceeds 120 ms" }
            return total
        }
    }
}
