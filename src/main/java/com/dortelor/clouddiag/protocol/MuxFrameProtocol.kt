/*
 * Builds and parses frames that carry payloads for several numbered ports over one byte stream.
 * Each frame has a 6-byte header with a magic nibble, version, flags, port id, a per-port sequence
 * index and the payload length. The encode overloads draw the index from a shared per-port counter
 * unless the caller gives one. The one-shot decoders and StreamDecoder check headers with
 * payloadLength and build frames with decodeAt. StreamDecoder keeps unread bytes between calls, so
 * partial frames can arrive across chunks.
 */
package com.dortelor.clouddiag.protocol

/**
 * Multiplexed serial frame protocol.
 *
 * Frame layout (big-endian):
 *   header(6) + payload(N)
 *     byte0-1: magic(4) + version(3) + flags(3) + portId(6)
 *     byte2-3: vportIndex
 *     byte4-5: payload length
 */
object MuxFrameProtocol {

    const val HEADER_SIZE = 6
    const val MAX_PAYLOAD_LENGTH = 65535
    const val MAX_VPORT_INDEX = 65535
    const val MAGIC = 0x5
    const val VERSION = 1
    /**
     * The flag bit that sits alone in byte 0. Encode rejects it and decoding treats a header
     * carrying it as invalid.
     */
    private const val CRC_FLAG = 0b100

    private val indexLock = Any()
    /**
     * Next sequence index for each of the 64 possible 6-bit port ids. It is read and advanced only
     * under indexLock.
     */
    private val nextIndexes = IntArray(64)

    enum class Port(val id: Int) {
        HSO_LOG(1),
        AT(2),
        WEARABLE_LOG(3)
    }

    data class Frame(
        val portId: Int,
        val vportIndex: Int,
        val payload: ByteArray,
        val flags: Int,
        val version: Int = VERSION
    ) {
        // Payload is compared by content, not by reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Frame) {
                return false
            }
            return portId == other.portId && vportIndex == other.vportIndex && flags == other.flags &&
                version == other.version && payload.contentEquals(other.payload)
        }

        override fun hashCode(): Int {
            return (((portId * 31 + vportIndex) * 31 + payload.contentHashCode()) * 31 + flags) * 31 + version
        }
    }

    /**
     * The default vportIndex is evaluated here, before delegating, so each call advances the
     * port's counter once. Passing an explicit index leaves the counter unchanged.
     */
    fun encode(
        port: Port,
        payload: ByteArray,
        flags: Int = 0,
        version: Int = VERSION,
        vportIndex: Int = nextVportIndex(port.id)
    ): ByteArray {
        return encode(
            portId = port.id,
            payload = payload,
            flags = flags,
            version = version,
            vportIndex = vportIndex
        )
    }

    fun encode(
        portId: Int,
        payload: ByteArray,
        flags: Int = 0,
        version: Int = VERSION,
        vportIndex: Int = nextVportIndex(portId)
    ): ByteArray {
        require(portId in 0..0b111111) { "portId must fit in 6 bits" }
        require(flags in 0..0b111) { "flags must fit in 3 bits" }
        require(flags and CRC_FLAG == 0) { "crc flag is not supported" }
        require(version in 0..0b111) { "version must fit in 3 bits" }
        require(vportIndex in 0..MAX_VPORT_INDEX) { "vportIndex must fit in 16 bits" }
        require(payload.size <= MAX_PAYLOAD_LENGTH) { "payload length must fit in 16 bits" }

        // Example: Port.AT (id 2), flags 0, version 1, index 0 and a 3-byte payload give the
        // header 0x52 0x02 0x00 0x00 0x00 0x03. The magic 5 is shifted into the high nibble, the
        // version into bits 1 to 3, and the port id into the low six bits of byte 1.
        return ByteArray(HEADER_SIZE + payload.size).also { frame ->
            frame[0] = (
                (MAGIC shl 4) or
                    ((version and 0b111) shl 1) or
                    ((flags shr 2) and 0b1)
                ).toByte()
            frame[1] = (
                (portId and 0b111111) or
                    ((flags and 0b11) shl 6)
                ).toByte()
            frame[2] = ((vportIndex shr 8) and 0xFF).toByte()
            frame[3] = (vportIndex and 0xFF).toByte()
            frame[4] = ((payload.size shr 8) and 0xFF).toByte()
            frame[5] = (payload.size and 0xFF).toByte()
            payload.copyInto(frame, destinationOffset = HEADER_SIZE)
        }
    }

    /**
     * Accepts only a buffer holding exactly one well-formed frame. A short buffer, an invalid
     * header or any extra or missing trailing bytes gives null.
     */
    fun decodeOrNull(data: ByteArray): Frame? {
        if (data.size < HEADER_SIZE) {
            return null
        }
        val payloadLength = payloadLength(data, 0) ?: return null
        if (data.size != HEADER_SIZE + payloadLength) {
            return null
        }
        return decodeAt(data, 0, payloadLength)
    }

    fun decodeAll(data: ByteArray): List<Frame> {
        val frames = mutableListOf<Frame>()
        var offset = 0
        // Bytes with no valid header are skipped one at a time. Scanning stops at the first frame
        // whose declared length runs past the end, so a trailing partial frame is dropped.
        while (offset + HEADER_SIZE <= data.size) {
            val payloadLength = payloadLength(data, offset)
            if (payloadLength == null) {
                offset += 1
                continue
            }
            val frameEnd = offset + HEADER_SIZE + payloadLength
            if (frameEnd > data.size) {
                break
            }
            frames += decodeAt(data, offset, payloadLength)
            offset = frameEnd
        }
        return frames
    }

    fun isCompleteFrameSequence(data: ByteArray): Boolean {
        if (data.isEmpty()) {
            return false
        }
        val frames = decodeAll(data)
        // Any skipped byte or trailing fragment makes the frame sizes add up to less than the
        // input. Example: frames of 6+3 and 6+0 bytes match only a 15-byte input.
        return frames.isNotEmpty() && frames.sumOf { encodedSize(it) } == data.size
    }

    fun encodedSize(frame: Frame): Int = HEADER_SIZE + frame.payload.size

    fun isLikelyFrameStart(data: ByteArray): Boolean {
        if (data.isEmpty()) {
            return false
        }
        val magic = ((data[0].toInt() and 0xFF) shr 4) and 0xF
        return magic == MAGIC
    }

    /**
     * With fewer than a full header's bytes, only the magic nibble can be checked, so an empty
     * array gives false.
     */
    fun hasValidFramePrefix(data: ByteArray): Boolean {
        if (data.size < HEADER_SIZE) {
            return isLikelyFrameStart(data)
        }
        return payloadLength(data, 0) != null
    }

    internal fun resetIndexesForTest() {
        synchronized(indexLock) {
            nextIndexes.fill(0)
        }
    }

    /**
     * Holds unparsed bytes and the last decoded index across accept calls. clear must be called to
     * drop that state when the stream restarts. When resyncToSequentialIndex is false, neither
     * resync search runs.
     */
    class StreamDecoder(
        private val maxBufferedBytes: Int = HEADER_SIZE + MAX_PAYLOAD_LENGTH,
        private val resyncToSequentialIndex: Boolean = false
    ) {
        private var pending = ByteArray(0)
        private var lastVportIndex: Int? = null

        fun accept(data: ByteArray): List<Frame> {
            if (data.isEmpty()) {
                return emptyList()
            }
            pending += data

            val frames = mutableListOf<Frame>()
            var offset = 0
            while (offset + HEADER_SIZE <= pending.size) {
                val payloadLength = payloadLength(pending, offset)
                if (payloadLength == null) {
                    offset += 1
                    continue
                }
                val frameEnd = offset + HEADER_SIZE + payloadLength
                // A second header identical to the current one inside the current frame's span is
                // taken as a restart. The bytes before it are abandoned as a cut-off frame.
                val duplicateOffset = findDuplicateFrameResyncOffset(pending, offset, frameEnd)
                if (duplicateOffset != null) {
                    offset = duplicateOffset
                    continue
                }
                if (frameEnd > pending.size) {
                    // The frame is not complete yet. With resync on, a later complete frame
                    // carrying the next expected index is preferred over waiting. Otherwise the
                    // loop stops and waits for more data.
                    val resyncOffset = findSequentialResyncOffset(pending, offset)
                    if (resyncOffset != null) {
                        offset = resyncOffset
                        continue
                    }
                    break
                }
                val frame = decodeAt(pending, offset, payloadLength)
                frames += frame
                lastVportIndex = frame.vportIndex
                offset = frameEnd
            }

            // Consumed bytes are cut from the front. If nothing was consumed and the buffer
            // exceeds maxBufferedBytes (65541 by default), it is cut back to the next byte whose
            // high nibble is the magic. This keeps an endless unparseable prefix from growing
            // without bound.
            pending = when {
                offset >= pending.size -> ByteArray(0)
                offset > 0 -> pending.copyOfRange(offset, pending.size)
                pending.size > maxBufferedBytes -> keepFromNextMagic(pending)
                else -> pending
            }
            return frames
        }

        fun clear() {
            pending = ByteArray(0)
            lastVportIndex = null
        }

        private fun keepFromNextMagic(data: ByteArray): ByteArray {
            // Starts at 1 because the byte at 0 already failed to yield a frame. Without a later
            // magic nibble, everything is discarded.
            for (index in 1 until data.size) {
                val magic = ((data[index].toInt() and 0xFF) shr 4) and 0xF
                if (magic == MAGIC) {
                    return data.copyOfRange(index, data.size)
                }
            }
            return ByteArray(0)
        }

        private fun findSequentialResyncOffset(data: ByteArray, currentOffset: Int): Int? {
            if (!resyncToSequentialIndex) {
                return null
            }
            // The index wraps like the encoder's counter: after 65535 the expected index is 0.
            // With no frame decoded yet, there is nothing to match.
            val expectedIndex = lastVportIndex?.let { (it + 1) and 0xFFFF } ?: return null
            var offset = currentOffset + 1
            while (offset + HEADER_SIZE <= data.size) {
                val payloadLength = payloadLength(data, offset)
                if (payloadLength != null &&
                    offset + HEADER_SIZE + payloadLength <= data.size &&
                    vportIndex(data, offset) == expectedIndex
                ) {
                    return offset
                }
                offset += 1
            }
            return null
        }

        private fun findDuplicateFrameResyncOffset(
            data: ByteArray,
            currentOffset: Int,
            currentFrameEnd: Int
        ): Int? {
            if (!resyncToSequentialIndex) {
                return null
            }
            // The search is capped at the buffer end, since the current frame may not have fully
            // arrived.
            val searchEnd = minOf(currentFrameEnd, data.size)
            var offset = currentOffset + 1
            while (offset + HEADER_SIZE <= searchEnd) {
                if (payloadLength(data, offset) != null && headersMatch(data, currentOffset, offset)) {
                    return offset
                }
                offset += 1
            }
            return null
        }

        private fun headersMatch(data: ByteArray, firstOffset: Int, secondOffset: Int): Boolean {
            for (index in 0 until HEADER_SIZE) {
                if (data[firstOffset + index] != data[secondOffset + index]) {
                    return false
                }
            }
            return true
        }
    }

    /**
     * Validates a header and returns its declared payload length, or null. Only VERSION is
     * accepted, a set CRC flag is rejected, and port id 0 is rejected. It reads bytes
     * offset..offset+5, so callers must ensure a full header remains.
     */
    private fun payloadLength(data: ByteArray, offset: Int): Int? {
        val byte0 = data[offset].toInt() and 0xFF
        val byte1 = data[offset + 1].toInt() and 0xFF
        if (((byte0 shr 4) and 0xF) != MAGIC) {
            return null
        }
        if (((byte0 shr 1) and 0b111) != VERSION) {
            return null
        }
        val flags = ((byte0 and 0b1) shl 2) or ((byte1 shr 6) and 0b11)
        if (flags and CRC_FLAG != 0) {
            return null
        }
        if ((byte1 and 0b111111) == 0) {
            return null
        }
        return ((data[offset + 4].toInt() and 0xFF) shl 8) or
            (data[offset + 5].toInt() and 0xFF)
    }

    /**
     * Callers must have checked the header and confirmed that the whole payload is in range. The
     * payload is copied, so later changes to the buffer do not affect the frame.
     */
    private fun decodeAt(data: ByteArray, offset: Int, payloadLength: Int): Frame {
        val byte0 = data[offset].toInt() and 0xFF
        val byte1 = data[offset + 1].toInt() and 0xFF
        return Frame(
            portId = byte1 and 0b111111,
            vportIndex = vportIndex(data, offset),
            payload = data.copyOfRange(offset + HEADER_SIZE, offset + HEADER_SIZE + payloadLength),
            flags = ((byte0 and 0b1) shl 2) or ((byte1 shr 6) and 0b11),
            version = (byte0 shr 1) and 0b111
        )
    }

    private fun vportIndex(data: ByteArray, offset: Int): Int {
        return ((data[offset + 2].toInt() and 0xFF) shl 8) or
            (data[offset + 3].toInt() and 0xFF)
    }

    /**
     * Returns the current index and then advances it, wrapping 65535 back to 0. Each port counts
     * independently, so the first frame on each port gets index 0.
     */
    private fun nextVportIndex(portId: Int): Int {
        require(portId in 0..0b111111) { "portId must fit in 6 bits" }
        synchronized(indexLock) {
            val index = nextIndexes[portId]
            nextIndexes[portId] = (index + 1) and MAX_VPORT_INDEX
            return index
        }
    }
}
